/*
 * Gathers counters while SAM records are processed and prints them as a tab-separated summary.
 * Reads are identified by a 64-bit hash of the first space-separated token of their name, so a
 * read that maps to several places is counted once. ReadsHaveGene records whether any record of a
 * read had a gene, and each UMIstat counts distinct reads; callers increment the public int
 * counters directly. setN10xSelectedCells must be called before printStats whenever a UMIstat
 * holds reads, since the per-cell lines unbox that Integer.
 */
package stats;

import com.google.common.hash.HashFunction;
import com.google.common.hash.Hashing;

import it.unimi.dsi.fastutil.longs.Long2ObjectOpenHashMap;
import it.unimi.dsi.fastutil.longs.LongOpenHashSet;

import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.text.DecimalFormat;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.stream.Collectors;

public class IlluminaParseStats {
	
	private static final boolean doExtensiveStats = true;
	
	/**
	 * Guava's default SipHash-2-4 key is fixed, so the same read name yields the same long on
	 * every call.
	 */
	private static final HashFunction STRING_TO_LONG_HASHFUNCTION = Hashing.sipHash24(); // 64-bit hash of read names

	/**
	 * No fraction digits and default half-even rounding, so 1234567 prints as "1,234,567" and 12.5
	 * prints as "12".
	 */
	public static final DecimalFormat DEC_FORMATTER = new DecimalFormat("###,###,###,###,###");
	
	/**
	 * Stays null until the setter runs.
	 */
	private Integer n10xSelectedCells;	
	
	public int samsWithGene = 0, samsWithoutGene = 0, samsWithMultipleGenes = 0, discarded = 0; // a single read (can be paired) in the SAM, a single line in the SAM
	public int unmapped = 0,  noCellBC = 0, noUMI = 0;
	public UMIstat umisWithGene = new UMIstat(), umisWithGenomicRegion = new UMIstat();
	public final ReadsHaveGene readsHaveGene = new ReadsHaveGene();
	
	public void setN10xSelectedCells(Integer n10xSelectedCells) {
		this.n10xSelectedCells = n10xSelectedCells;
	}
	
	public class UMIstat { // single read identifier (each read could have several occurrences if it aligns to several genes/regions)
		public int umis = 0;
		LongOpenHashSet seenReads = new LongOpenHashSet();
		public void add(String readName) { // only the hash of the read name (first space-separated token) is kept
				// Only the first token is hashed, so "r1 1:N" and "r1 2:N" count as one read.
				long readNameHash = getHashCode(readName.split(" ")[0]);
				// A repeated hash returns before the increment, so umis always equals the size of
				// seenReads.
				if (seenReads.contains(readNameHash)) // the read has an additional mapping location
					return;
				seenReads.add(readNameHash);
				++umis;
		}
	}
	
	/**
	 * Hashes the UTF-16 bytes of the text; both inner classes pass only the read name's first
	 * token.
	 */
	public static long getHashCode(CharSequence text) {
		return STRING_TO_LONG_HASHFUNCTION.hashString(text, StandardCharsets.UTF_16).asLong();
	}

	public class ReadsHaveGene extends Long2ObjectOpenHashMap<AtomicBoolean> {
		
		public void addRead(String readName, boolean hasGene) {
			long readNameHash = getHashCode(readName.split(" ")[0]);
			if (!containsKey(readNameHash))
				put(readNameHash, new AtomicBoolean(hasGene));
			else {
				AtomicBoolean b = get(readNameHash);
				// ORs in the new flag, so once any record of the read has a gene the value stays
				// true: false then true gives true.
				b.getAndSet(b.get() | hasGene);
			}
		}
	}

	public void printStats(PrintStream out) {
		
		out.println("Reads:\t" + DEC_FORMATTER.format(readsHaveGene.size()));

		// count reads with and without an assigned gene
		if (doExtensiveStats && readsHaveGene != null) {
			// Groups the flags into true and false counts; a key is missing when no read has that
			// value, hence the null checks below.
			Map<Boolean, Long> readsGenes = readsHaveGene.long2ObjectEntrySet().stream().collect(Collectors.groupingBy(c -> c.getValue().get(), Collectors.counting()));
			int readsWithGene = (int) (readsGenes.get(true) != null ? readsGenes.get(true) : 0);
			int readsWithoutGene = (int) (readsGenes.get(false) != null ? readsGenes.get(false) : 0);
			out.println("Reads with gene:\t" + DEC_FORMATTER.format(readsWithGene));
			out.println("Reads without gene:\t" + DEC_FORMATTER.format(readsWithoutGene));
		}
		
		// The total is the sum of these two counters only; discarded and unmapped records are
		// counted separately.
		out.println("SAM records:\t" + DEC_FORMATTER.format(samsWithGene+samsWithoutGene));
		out.println("SAM records with at least one gene:\t" + DEC_FORMATTER.format(samsWithGene));
		out.println("SAM records with multiple genes:\t" + DEC_FORMATTER.format(samsWithMultipleGenes));
		out.println("SAM records without gene:\t" + DEC_FORMATTER.format(samsWithoutGene));
		out.println("Discarded SAM entries (no cellBC or UMI or unmapped): " + DEC_FORMATTER.format(discarded));
		out.println("Unmapped:\t" + DEC_FORMATTER.format(unmapped));
		
		// Printed only when at least one read was added; for example 5,000 UMIs over 400 cells
		// gives 12.5, printed as "12".
		if (umisWithGene != null && !umisWithGene.seenReads.isEmpty())
			out.println("UMIs associated with genes:\t" + DEC_FORMATTER.format(umisWithGene.umis) + "\t=> " + DEC_FORMATTER.format(((float)umisWithGene.umis/ n10xSelectedCells)) + " UMIs/cell");
		if (umisWithGenomicRegion != null && !umisWithGenomicRegion.seenReads.isEmpty())
			out.println("UMIs associated with genomic regions:\t" + DEC_FORMATTER.format(umisWithGenomicRegion.umis) + "\t=> " + DEC_FORMATTER.format(((float)umisWithGenomicRegion.umis/ n10xSelectedCells)) + " UMIs/cell");
	}
}
