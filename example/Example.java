/*
 * Fills parse statistics by hand and prints their report, then builds one cell's UMIs by gene and
 * across three genome windows and prints both lookups.
 */
import com.rw.nuc.reads.Illumina.BarcodesMap;
import com.rw.nuc.reads.Illumina.byGene.IlluminaOneGeneOneCellData;
import com.rw.nuc.reads.Illumina.byRegion.OneChromosome;
import com.rw.nuc.reads.global.BarCodeUmiDataGeneOrRegion;

import stats.IlluminaParseStats;

import java.util.List;

public class Example {

    public static void main(String[] args) {
        // Parse statistics, as the SAM parser fills them.
        IlluminaParseStats stats = new IlluminaParseStats();
        // Reads are counted by the name before the space, so read1 and read2 make two reads, one
        // with a gene; with one selected cell the gene UMI line shows 1 UMIs/cell.
        stats.readsHaveGene.addRead("read1 1:N", true);
        stats.readsHaveGene.addRead("read2 1:N", false);
        stats.umisWithGene.add("read1 1:N");
        stats.samsWithGene = 1;
        stats.samsWithoutGene = 1;
        stats.setN10xSelectedCells(1);
        stats.printStats(System.out);

        // One cell's UMIs by gene, then by the genomic windows 0 and 1.
        IlluminaOneGeneOneCellData geneUmis = new IlluminaOneGeneOneCellData();
        geneUmis.add(100L);
        OneChromosome chromosome = new OneChromosome();
        for (int window = 0; window < 3; window++) {
            IlluminaOneGeneOneCellData windowUmis = new IlluminaOneGeneOneCellData();
            windowUmis.add(200L + window);
            chromosome.put(window, new BarcodesMap());
            chromosome.get(window).put(42L, windowUmis);
        }
        BarCodeUmiDataGeneOrRegion byGene = new BarCodeUmiDataGeneOrRegion(null, chromosome);
        byGene.put(42L, geneUmis);
        // Built with null, a lookup answers from the entry put here (100). Built with windows 0
        // and 1, it answers from those windows, as the tests expect, giving 200 and 201 but not
        // 202.
        BarCodeUmiDataGeneOrRegion byRegion = new BarCodeUmiDataGeneOrRegion(List.of(0, 1), chromosome);
        System.out.println("Cell 42 by gene:\t" + byGene.get(42L));
        System.out.println("Cell 42 by windows 0, 1:\t" + byRegion.get(42L));
    }
}
