package unnamed;

/**
 * How a trip's price is computed from its distance (metres) and waiting time (seconds).
 */
public interface PriceRule {

	/**
	 * The fare charged for an amount, rounded the way the meter rounds.
	 */
	int calculateFare(float amount);

	int distanceFare(float distance);

	int waitingFee(int waitSeconds);
}
