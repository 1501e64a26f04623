/*
 * The two calculateFare overloads are told apart by argument type, float metres versus int money,
 * so a cast decides which one runs.
 */
package unnamed;

/**
 * How a trip's price is computed from its distance (metres) and waiting time (seconds).
 */
public interface PriceRule {

	/**
	 * The fare of a distance.
	 */
	int calculateFare(float distance);

	/**
	 * An amount of money rounded the way the meter rounds.
	 */
	int calculateFare(int amount);

	int distanceFare(float distance);

	int waitingFee(int waitSeconds);
}
