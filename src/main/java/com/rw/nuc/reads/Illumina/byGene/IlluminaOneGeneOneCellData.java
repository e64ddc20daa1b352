package com.rw.nuc.reads.Illumina.byGene;

import it.unimi.dsi.fastutil.longs.LongOpenHashSet;

/**
 * The UMIs of one gene (or one genomic region) in one cell.
 */
public class IlluminaOneGeneOneCellData extends LongOpenHashSet {
}
