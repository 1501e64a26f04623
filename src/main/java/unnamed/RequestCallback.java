package unnamed;

import android.content.Context;

/**
 * Callback interface on {@link Request}
 */
public interface RequestCallback
{
	/**
	 * Called each time the request is sent; the result is not used.
	 */
	boolean onStart(Context context);

	/**
	 * @param context
	 *            - the context this operation run on.
	 * @return true when the request is no longer wanted: it is not sent and its reply is dropped.
	 */
	boolean isCancelled(Context context);

	/**
	 * @param context
	 *            - the context this operation run on.
	 * @param errorType
	 *            - type of the error occurred.
	 * @param expectedAckType
	 *            - the message type that was expected.
	 */
	void onError(Context context, ErrorType errorType, MessageType expectedAckType);

	/**
	 * @param context
	 *            - the context this operation run on.
	 * @param message
	 *            - the received packet.
	 */
	void onSuccess(Context context, Packet message);
}
