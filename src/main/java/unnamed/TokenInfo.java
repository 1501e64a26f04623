/*
 * Wraps a single token string at PropertyField index 0.
 */
package unnamed;

public class TokenInfo {
	
	@PropertyField(index = 0)
	public String token;

}
