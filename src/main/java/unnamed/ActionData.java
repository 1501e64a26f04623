/*
 * Pairs a key string with an ActionType, tagged as property fields 0 and 1.
 */
package unnamed;

public class ActionData {
	@PropertyField(index = 0)
	public String key;
	
	@PropertyField(index = 1)
	public ActionType action;
}
