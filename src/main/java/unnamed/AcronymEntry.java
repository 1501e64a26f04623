/*
 * Holds data only; the PropertyField index on each field gives its place in the wire form.
 */
package unnamed;

/**
 * A short word and what text-to-speech reads for it (synced, kept in {@link AcronymTable}).
 * Wire form (DriverSync): 0 String shortWord, 1 String fullWord.
 */
public class AcronymEntry {
	@PropertyField(index = 0)
	public String shortWord;

	@PropertyField(index = 1)
	public String fullWord;
}
