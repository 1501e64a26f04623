/*
 * Common base for command messages: each subclass must name its MessageType2 and may override the
 * acknowledgement type, timeout and relogin mode. Callers attach a callback filter, a result
 * listener and a send locator; reset() drops only the callback and mode state, while clear() also
 * detaches the locator and listener.
 */
package unnamed;

public abstract class BaseCommand {
	public static final int MEDIUM_TIMEOUT = 10;
	public static final int SHORT_TIMEOUT = 5;
	public static final int LONG_TIMEOUT = 20;
	public boolean debug = false;
	public boolean finished;
	protected ReloginMode state = ReloginMode.NONE;
	private SendListener locator;
	private CommandFilter callback;
	private CommandListener listener;

	public abstract MessageType2 getType();

	/**
	 * Null unless a subclass overrides it with a reply type.
	 */
	public MessageType2 getAckType() {
		return null;
	}

	public ReloginMode getMode() {
		return state;
	}

	public int getErrorCode() {
		return StringResourceIds.not_server_infor;
	}

	public int getRetryCount() {
		return 5;
	}

	/**
	 * Returns 10, equal to MEDIUM_TIMEOUT.
	 */
	public int getTimeout() {
		return 10;
	}

	public synchronized long getTime() {
		return PreferenceStore.getServerTime();
	}

	public CommandFilter getCallback() {
		return callback;
	}

	public void setCallback(CommandFilter callback) {
		this.callback = callback;
	}

	public CommandListener getListener() {
		return listener;
	}

	public void setListener(CommandListener listener) {
		this.listener = listener;
	}

	public void reset() {
		callback = null;
		state = ReloginMode.NONE;
	}

	public SendListener getLocator() {
		return locator;
	}

	public void setLocator(SendListener locator) {
		this.locator = locator;
	}

	public void clear() {
		reset();
		locator = null;
		listener = null;
	}
}
