/*
 * Request payload for an article count; CountArticleRequest fills userId, timestamp and token and
 * leaves flag at 0.
 */
package unnamed;

public class CountArticleParams {
	@PropertyField(index = 0)
	public int userId;
	@PropertyField(index = 1)
	public long timestamp;
	@PropertyField(index = 2)
	public String token;
	@PropertyField(index = 3)
	public byte flag;
}
