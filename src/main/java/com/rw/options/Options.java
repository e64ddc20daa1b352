package com.rw.options;

import it.unimi.dsi.fastutil.longs.LongHash;

public class Options {
    public static LongHash.Strategy CURRENT_HASHING_STRATEGY = null;
    /**
     * A 1000-slot table grows at about 660 entries.
     */
    public static float DEFAULT_LOAD_FACTOR = 0.66f;
    public static final boolean useEmptyDropsForGenomicRegions = false; // should we use emptyDrops for barcode detection in windows of the genome?
}
