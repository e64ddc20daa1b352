/*
 * Serves per-barcode cell data either from the inherited barcode map or from one chromosome's data
 * limited to chosen windows, through a single get call.
 */
package com.rw.nuc.reads.global;

import com.rw.nuc.reads.Illumina.BarcodesMap;
import com.rw.nuc.reads.Illumina.byGene.IlluminaOneGeneOneCellData;
import com.rw.nuc.reads.Illumina.byRegion.OneChromosome;

import java.util.List;

public class BarCodeUmiDataGeneOrRegion extends BarcodesMap {

    private final List<Integer> windowIndiceList;
    private final OneChromosome chromosomeData;

    public BarCodeUmiDataGeneOrRegion(List<Integer> windowIndiceList, OneChromosome chromosomeData) {
        this.windowIndiceList = windowIndiceList;
        this.chromosomeData = chromosomeData;
    }

    @Override
    public IlluminaOneGeneOneCellData get(long barcode) {
        // Only a null window list selects the inherited map; any other list, even an empty one, is
        // passed to the chromosome data.
        if (windowIndiceList == null) {
            // This covers the case where a gene was set
            return super.get(barcode);
        } else {
            return chromosomeData.getUMIsforBarcodeAndRegion(barcode, windowIndiceList);
        }
    }

}
