/*
 * Each constant bundles a wire code, the class a received body is read into, a cipher mode and a
 * connection type. A received header code is mapped with fromCode, and the getters then tell how
 * to decipher the body and what to read it into. Outgoing frames take their header value from
 * getCode.
 */
package unnamed;

/**
 * The message types of the dispatch server's TCP protocol ({@link Packet2}, "$DATA" frames), with
 * the code written in the frame header, the class a received body is read into, and the cipher
 * mode of the body. (The blackbox protocol has its own {@link MessageType}.)
 * <p>
 * Decision D1, shared with the stand-in server:
 * <ul>
 * <li>Server to client codes are 26xx; the thirteen that the handlers name (ACK_LOGIN 2600 ...
 * ACK_RELOGIN 2698) keep their values, the others were given free 26xx numbers.</li>
 * <li>Client to server codes are 62xx, with the last two digits of the reply they wait for
 * (DRIVER_LOGIN 6200 / ACK_LOGIN 2600); a client answer to a server push takes the push's digits
 * (ACK_ALERT 6219 / ALERT 2619).</li>
 * <li>Every server to client type has a handler class, even those that carry no body
 * (INVOKE_RELOGIN), because {@link Packet2} drops types without one; client to server types
 * have none.</li>
 * <li>The login handshake (DRIVER_LOGIN, ACK_LOGIN, RELOGIN, ACK_RELOGIN, INVOKE_RELOGIN) is
 * ciphered without the session key, since it is what hands the key over; every other type uses
 * {@link SessionKeyType#SESSION_KEY}.</li>
 * </ul>
 */
public enum MessageType2 {
	/**
	 * Fallback for unmatched codes, with code 0 and a null handler class.
	 */
	UNKNOW(0, null, SessionKeyType.NONE),

	// server -> client
	ACK_LOGIN(2600, TripDetail.class, SessionKeyType.NONE),
	/**
	 * Only this constant and UPDATE_STATE pass ConnectionType.LOOPER.
	 */
	ACK_UPDATE_STATE(2601, StatusFlags.class, SessionKeyType.SESSION_KEY, ConnectionType.LOOPER),
	NEW_TRIP(2602, TripInfo.class, SessionKeyType.SESSION_KEY),
	ACK_CONFIRM_TRIP(2603, TextPayload.class, SessionKeyType.SESSION_KEY),
	ACK_DRIVER_GONE(2604, TokenData.class, SessionKeyType.SESSION_KEY),
	/**
	 * Codes are not contiguous: gaps such as 2605, 2606 and 2608 have no constant and map to
	 * UNKNOW.
	 */
	CONFIRM_DONE(2607, ResponseInfo.class, SessionKeyType.SESSION_KEY),
	ACK_DRIVER_CANCEL(2610, CommentPayload.class, SessionKeyType.SESSION_KEY),
	ACK_MISS_TRIP(2611, CodeInfo.class, SessionKeyType.SESSION_KEY),
	ACK_RESET_SOURCE(2612, TokenData.class, SessionKeyType.SESSION_KEY),
	ACK_DRIVER_INIT_TRIP(2613, ReceiptInfo.class, SessionKeyType.SESSION_KEY),
	ACK_DRIVER_CMD(2614, StatsInfo.class, SessionKeyType.SESSION_KEY),
	ALERT(2619, ReasonInfo.class, SessionKeyType.SESSION_KEY),
	OPERATOR_CANCEL(2620, ParcelData.class, SessionKeyType.SESSION_KEY),
	OPERATOR_CATCHED(2621, TokenData.class, SessionKeyType.SESSION_KEY),
	OPERATOR_CONFIRM_DONE(2622, StatusData.class, SessionKeyType.SESSION_KEY),
	OPERATOR_CMD(2623, ReplyData.class, SessionKeyType.SESSION_KEY),
	MISS_CAR(2624, IdNamePair.class, SessionKeyType.SESSION_KEY),
	REMOVE_BOOK(2625, PairData.class, SessionKeyType.SESSION_KEY),
	SEND_NEWS(2626, ContactData.class, SessionKeyType.SESSION_KEY),
	OPERATOR_LOGOUT(2627, ActionData.class, SessionKeyType.SESSION_KEY),
	REQUEST_SEND_LOG(2628, WrapperData.class, SessionKeyType.SESSION_KEY),
	AROUND_TRIP(2629, PlaceInfo.class, SessionKeyType.SESSION_KEY),
	ACK_UPDATE_LINEUP_STATE(2630, ItemList.class, SessionKeyType.SESSION_KEY),
	ACK_CREATE_GUEST_BOOK(2631, ResultInfo.class, SessionKeyType.SESSION_KEY),
	ACK_ALERT_SOS(2632, AlertInfo.class, SessionKeyType.SESSION_KEY),
	FORWARD_TEXT(2642, TokenInfo.class, SessionKeyType.SESSION_KEY),
	ACK_INVITE(2647, NoteInfo.class, SessionKeyType.SESSION_KEY),
	INVOKE_RELOGIN(2693, Object.class, SessionKeyType.NONE),
	ACK_LOGOUT(2696, ConfirmInfo.class, SessionKeyType.SESSION_KEY),
	ACK_RELOGIN(2698, ReloginInfo.class, SessionKeyType.NONE),

	// client -> server
	DRIVER_LOGIN(6200, null, SessionKeyType.NONE),
	UPDATE_STATE(6201, null, SessionKeyType.SESSION_KEY, ConnectionType.LOOPER),
	CONFIRM_TRIP(6203, null, SessionKeyType.SESSION_KEY),
	DRIVER_GONE(6204, null, SessionKeyType.SESSION_KEY),
	CATCHED_USER(6205, null, SessionKeyType.SESSION_KEY),
	DONE(6207, null, SessionKeyType.SESSION_KEY),
	ACK_CONFIRM_DONE(6208, null, SessionKeyType.SESSION_KEY),
	DRIVER_CANCEL(6210, null, SessionKeyType.SESSION_KEY),
	MISS_TRIP(6211, null, SessionKeyType.SESSION_KEY),
	RESET_SOURCE(6212, null, SessionKeyType.SESSION_KEY),
	DRIVER_INIT_TRIP(6213, null, SessionKeyType.SESSION_KEY),
	DRIVER_CMD(6214, null, SessionKeyType.SESSION_KEY),
	ACK_ALERT(6219, null, SessionKeyType.SESSION_KEY),
	CONFIRM_REMOVE_BOOK(6225, null, SessionKeyType.SESSION_KEY),
	UPDATE_LINEUP_STATE(6230, null, SessionKeyType.SESSION_KEY),
	CREATE_GUEST_BOOK(6231, null, SessionKeyType.SESSION_KEY),
	ALERT_SOS(6232, null, SessionKeyType.SESSION_KEY),
	INVITE(6247, null, SessionKeyType.SESSION_KEY),
	DRIVER_LOGOUT(6296, null, SessionKeyType.SESSION_KEY),
	RELOGIN(6298, null, SessionKeyType.NONE);

	/**
	 * Must be unique per constant, because fromCode returns the first match in declaration order
	 * and a repeated code would hide the later constant.
	 */
	private final int code;
	private final Class<?> handlerClass;
	private final SessionKeyType sessionKeyMode;
	private final ConnectionType connectionType;

	/**
	 * Most constants use this form and get ConnectionType.NORMAL.
	 */
	MessageType2(int code, Class<?> handlerClass, SessionKeyType sessionKeyMode) {
		this(code, handlerClass, sessionKeyMode, ConnectionType.NORMAL);
	}

	MessageType2(int code, Class<?> handlerClass, SessionKeyType sessionKeyMode, ConnectionType connectionType) {
		this.code = code;
		this.handlerClass = handlerClass;
		this.sessionKeyMode = sessionKeyMode;
		this.connectionType = connectionType;
	}

	/**
	 * Unknown codes give UNKNOW, whose null handler class makes the packet be dropped.
	 */
	public static MessageType2 fromCode(int code) {
		// Linear scan over the 51 constants; values() returns a fresh copy of the array on each
		// call.
		for (MessageType2 type : values()) {
			if (type.code == code) {
				return type;
			}
		}
		return UNKNOW;
	}

	public int getCode() {
		return code;
	}

	public Class<?> getHandlerClass() {
		return handlerClass;
	}

	/**
	 * NONE for the login handshake and for UNKNOW, SESSION_KEY for all other constants.
	 */
	public SessionKeyType getSessionKeyMode() {
		return sessionKeyMode;
	}

	public ConnectionType getConnectionType() {
		return connectionType;
	}
}
