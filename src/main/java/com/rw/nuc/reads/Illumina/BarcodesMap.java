/*
 * Long-keyed fastutil hash map from cell barcode to that cell's UMI set, created at fastutil's
 * default size with the load factor from Options.
 */
package com.rw.nuc.reads.Illumina;

import com.rw.nuc.reads.Illumina.byGene.IlluminaOneGeneOneCellData;
import com.rw.options.Options;

import it.unimi.dsi.fastutil.Hash;
import it.unimi.dsi.fastutil.longs.Long2ObjectOpenHashMap;

/**
 * Cell barcode to that cell's UMIs.
 */
public class BarcodesMap extends Long2ObjectOpenHashMap<IlluminaOneGeneOneCellData> {

    public BarcodesMap() {
        super(Hash.DEFAULT_INITIAL_SIZE, Options.DEFAULT_LOAD_FACTOR);
    }
}
