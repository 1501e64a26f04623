package unnamed;

/**
 * Wire order follows the indices. flag is never set here, so it is sent as 0.
 */
public class CountArticleParams {
	@SerialField(index = 0)
	public int userId;
	@SerialField(index = 1)
	public long timestamp;
	@SerialField(index = 2)
	public String token;
	@SerialField(index = 3)
	public byte flag;
}
