/*
 * Two calculation modes, ESTIMATE and PAYMENT, with no type hint annotation.
 */
package unnamed;

public enum CalcMode {
	ESTIMATE, PAYMENT;
}
