/*
 * Pairs an integer id with a float weight; DoneCommand fills these from fee entries.
 */
package unnamed;

public class RouteItem {
	@PropertyField
	public int id;

	@PropertyField(index = 1)
	public float weight;

	public RouteItem(int id, float weight) {
		this.id = id;
		this.weight = weight;
	}
}
