/*
 * The constants carry no fields; the reason is told only by which constant is chosen.
 */
package unnamed;

/**
 * Why a {@link ServiceException} was raised.
 */
public enum ErrorCode {
	/** The server answered nothing (empty body, or no attempt left). */
	NO_RESULT_ERROR,
	/** The connection must be renewed with a relogin. */
	INVOKE_RELOGIN,
	TIMEOUT_CONNECTION,
	INVALIDE_VALUE,
	REFUSE_CONNECTION
}
