/*
 * Decoded reply to CountArticleRequest: a count and a long value, at PropertyField indices 0 and
 * 1.
 */
package unnamed;

public class CountArticleResponse {
	@PropertyField(index = 0)
	public int count;
	@PropertyField(index = 1)
	public long lastUpdated;
}
