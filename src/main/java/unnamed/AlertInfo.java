/*
 * Pairs an alert message with its AlertType, indexed from 1 rather than 0.
 */
package unnamed;

public class AlertInfo {
	@PropertyField(index = 1)
	public String message;
	
	@PropertyField(index = 2)
	public AlertType alertType;
}
