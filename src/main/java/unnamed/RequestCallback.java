package unnamed;

import android.content.Context;

/**
 * Callback interface on {@link Request}
 */
public interface RequestCallback
{
	/**
	 * @param context
	 *            - the context this operation run on.
	 */
	boolean shouldCancel(Context context);

	/**
	 * Asked after a failure whether the request should be sent again.
	 */
	boolean shouldRetry(Context context);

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
