/*
 * Checks the text report of IlluminaParseStats line by line: how mate-suffixed reads and UMIs are
 * counted, how SAM totals add up, and when UMI lines appear.
 */
package stats;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;

class IlluminaParseStatsTest {

	private static String[] report(IlluminaParseStats stats) {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		stats.printStats(new PrintStream(bytes, true));
		// Splitting on any line break keeps the check independent of the platform's line
		// separator.
		return bytes.toString().split("\\R");
	}

	@Test
	void reportsCountedReadsRecordsAndUmis() {
		IlluminaParseStats stats = new IlluminaParseStats();
		// The two r1 mates count as one read with gene, since one has a gene: 3 reads, 2 with gene
		// (r1, r3), 1 without (r2).
		stats.readsHaveGene.addRead("r1 1:N", false);
		stats.readsHaveGene.addRead("r1 2:N", true);
		stats.readsHaveGene.addRead("r2", false);
		stats.readsHaveGene.addRead("r3", true);
		// Both r1 mates give one UMI, so 2 UMIs over 2 cells is 1 per cell.
		stats.umisWithGene.add("r1 1:N");
		stats.umisWithGene.add("r1 2:N");
		stats.umisWithGene.add("r3");
		// SAM records is 3 + 2; the multiple-genes count is not added in.
		stats.samsWithGene = 3;
		stats.samsWithoutGene = 2;
		stats.samsWithMultipleGenes = 1;
		stats.discarded = 4;
		stats.unmapped = 5;
		stats.setN10xSelectedCells(2);

		assertArrayEquals(new String[] {
				"Reads:\t3",
				"Reads with gene:\t2",
				"Reads without gene:\t1",
				"SAM records:\t5",
				"SAM records with at least one gene:\t3",
				"SAM records with multiple genes:\t1",
				"SAM records without gene:\t2",
				"Discarded SAM entries (no cellBC or UMI or unmapped): 4",
				"Unmapped:\t5",
				"UMIs associated with genes:\t2\t=> 1 UMIs/cell" }, report(stats));
	}

	@Test
	void umiLinesAreLeftOutWhenEmptyAndRoundHalfEven() {
		IlluminaParseStats stats = new IlluminaParseStats();
		// With no UMIs, both UMI lines are left out.
		assertEquals(9, report(stats).length);

		for (String read : new String[] { "a", "b", "c", "d", "e" })
			stats.umisWithGenomicRegion.add(read);
		// 5 UMIs over 2 cells is 2.5, shown as 2.
		stats.setN10xSelectedCells(2);
		String[] lines = report(stats);
		assertEquals("UMIs associated with genomic regions:\t5\t=> 2 UMIs/cell", lines[lines.length - 1]);
	}
}
