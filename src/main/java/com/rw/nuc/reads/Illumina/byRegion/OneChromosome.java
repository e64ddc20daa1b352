/*
 * Maps genome window indices to the cells seen in each window, and merges one cell's UMIs over a
 * list of windows into a new set.
 */
package com.rw.nuc.reads.Illumina.byRegion;

import com.rw.nuc.reads.Illumina.BarcodesMap;
import com.rw.nuc.reads.Illumina.byGene.IlluminaOneGeneOneCellData;

import it.unimi.dsi.fastutil.ints.Int2ObjectOpenHashMap;

import java.util.List;

/**
 * One chromosome's region data: genome window index to the cells seen in that window.
 */
public class OneChromosome extends Int2ObjectOpenHashMap<BarcodesMap> {

    public IlluminaOneGeneOneCellData getUMIsforBarcodeAndRegion(long barcode, List<Integer> windowIndices) {
        IlluminaOneGeneOneCellData umis = new IlluminaOneGeneOneCellData();
        for (int windowIndex : windowIndices) {
            BarcodesMap window = get(windowIndex);
            // An absent window or absent cell is skipped, not an error, so indices 0, 2, 5 with no
            // window 5 still merge windows 0 and 2.
            IlluminaOneGeneOneCellData cellUmis = window == null ? null : window.get(barcode);
            if (cellUmis != null)
                umis.addAll(cellUmis);
        }
        // A fresh set is returned; a UMI found in several windows appears once.
        return umis;
    }
}
