/*
 * Relogin request of type RELOGIN answered by ACK_RELOGIN; the constructor sets the inherited
 * state to RELOGIN, so getMode reports RELOGIN until reset() returns it to NONE. The two create()
 * factories fill it from a UserProfile, optionally with a TripSession.
 */
package unnamed;

import com.peltafen.sdriver.main.common.TripStatus;

public class ReloginCommand extends BaseCommand {
	public static final int MAX_RETRY_COUNT = 3;
	public static final int DEFAULT_TIMEOUT = 10;
	public int retry;

	@PropertyField(index = 0)
	public String userId;

	@PropertyField(index = 1)
	public String name;

	@PropertyField(index = 2)
	public String phone;

	@PropertyField(index = 3)
	public String plate;

	@PropertyField(index = 4)
	public byte status;

	@PropertyField(index = 5)
	public boolean sync;

	@PropertyField(index = 6)
	public String note = "";

	@PropertyField(index = 7)
	public String time;

	@PropertyField(index = 8)
	public String type;

	public ReloginCommand() {
		state = ReloginMode.RELOGIN;
	}

	@Override
	public MessageType2 getType() {
		return MessageType2.RELOGIN;
	}

	@Override
	public MessageType2 getAckType() {
		return MessageType2.ACK_RELOGIN;
	}

	public static ReloginCommand create(UserProfile session, TripSession trip, boolean sync) {
		ReloginCommand r = new ReloginCommand();
		r.userId = session.sessionKey;
		r.name = session.token;
		r.phone = session.lastName;
		r.sync = sync;
		r.plate = session.trip.plate;
		// A null or cancelled trip falls back to WAITING, leaving note empty and type null;
		// otherwise status, note and type come from the trip.
		if (trip != null && !trip.isCancelled()) {
			// The status code is narrowed to a byte, keeping only its low 8 bits.
			r.status = (byte) trip.status.getCode();
			r.note = trip.tripNote;
			r.type = trip.tripCode;
		} else {
			r.status = (byte) TripStatus.WAITING.getCode();
		}
		r.retry = 1;
		r.debug = false;
		r.time = PreferenceStore.getRfId();
		return r;
	}

	/**
	 * Same as the trip overload with no trip: status is always WAITING.
	 */
	public static ReloginCommand create(UserProfile session, boolean sync) {
		ReloginCommand r = new ReloginCommand();
		r.userId = session.sessionKey;
		r.name = session.token;
		r.phone = session.lastName;
		r.sync = sync;
		r.plate = session.trip.plate;
		r.status = (byte) TripStatus.WAITING.getCode();
		r.retry = 1;
		r.debug = false;
		r.time = PreferenceStore.getRfId();
		return r;
	}

	@Override
	public int getTimeout() {
		return DEFAULT_TIMEOUT;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public void setStatus(TripStatus ts) {
		// A null status is stored as the NONE code.
		status = (byte) (ts != null ? ts : TripStatus.NONE).getCode();
	}
}
