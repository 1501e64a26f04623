/*
 * Failure kinds passed to RequestCallback.onError: NONE, TIMEOUT and INVALIDE.
 */
package unnamed;

public enum ErrorType
{
	NONE,
	TIMEOUT,
	INVALIDE
}
