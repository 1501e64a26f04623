/*
 * Base for outgoing requests: a fixed request id, no expected reply type unless a subclass names
 * one, a 2000 ms default timeout and a callback slot.
 */
package unnamed;

public abstract class BaseRequest implements Request
{
	/** ms */
	private static final int DEFAULT_TIMEOUT = 2 * 1000;

	private RequestCallback	callback;
	public int				sequence	= 0;
	public boolean			acknowledged;

	@Override
	public int getRequestId()
	{
		return 1234;
	}

	public MessageType getAckType()
	{
		return null;
	}

	public int getTimeout()
	{
		return DEFAULT_TIMEOUT;
	}

	public RequestCallback getCallback()
	{
		return callback;
	}

	public void setCallback(RequestCallback callback)
	{
		this.callback = callback;
	}
}
