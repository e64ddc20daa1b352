/*
 * Checks both lookup modes: with a null window list a barcode is answered from the object's own
 * entries, and with window indices it is answered from the chromosome's windows.
 */
package com.rw.nuc.reads.global;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.rw.nuc.reads.Illumina.BarcodesMap;
import com.rw.nuc.reads.Illumina.byGene.IlluminaOneGeneOneCellData;
import com.rw.nuc.reads.Illumina.byRegion.OneChromosome;

import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;

class BarCodeUmiDataGeneOrRegionTest {

    private static IlluminaOneGeneOneCellData umis(long... values) {
        IlluminaOneGeneOneCellData data = new IlluminaOneGeneOneCellData();
        for (long value : values)
            data.add(value);
        return data;
    }

    /**
     * Windows 0, 1 and 2 each hold cell 1 with UMIs 10+w and 20+w; only window 2 also holds cell
     * 2, with UMI 99.
     */
    private static OneChromosome chromosome() {
        OneChromosome chromosome = new OneChromosome();
        for (int window = 0; window < 3; window++) {
            BarcodesMap cells = new BarcodesMap();
            cells.put(1L, umis(10 + window, 20 + window));
            chromosome.put(window, cells);
        }
        chromosome.get(2).put(2L, umis(99));
        return chromosome;
    }

    @Test
    void servesFromOwnMapOrFromListedWindows() {
        BarCodeUmiDataGeneOrRegion byGene = new BarCodeUmiDataGeneOrRegion(null, chromosome());
        byGene.put(1L, umis(7));
        byGene.put(2L, umis(8, 9));
        assertEquals(Set.of(8L, 9L), byGene.get(2L));

        BarCodeUmiDataGeneOrRegion byRegion = new BarCodeUmiDataGeneOrRegion(List.of(0, 2, 5), chromosome());
        byRegion.put(1L, umis(7));
        // Window 5 is absent and adds nothing; windows 0 and 2 give 10, 20 and 12, 22, and the 7
        // put under cell 1 is not returned.
        assertEquals(Set.of(10L, 20L, 12L, 22L), byRegion.get(1L));
        assertEquals(Set.of(99L), byRegion.get(2L));
    }

    @Test
    void cellInNoListedWindowGetsNothing() {
        BarCodeUmiDataGeneOrRegion byRegion = new BarCodeUmiDataGeneOrRegion(List.of(0, 1), chromosome());
        byRegion.put(2L, umis(8));
        // Cell 2 is only in window 2, so windows 0 and 1 give an empty set, not null, and the 8
        // put here is not used.
        assertTrue(byRegion.get(2L).isEmpty());
    }
}
