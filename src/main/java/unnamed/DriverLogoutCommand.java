/*
 * Logout request of type DRIVER_LOGOUT answered by ACK_LOGOUT, normally filled by create() from a
 * UserProfile.
 */
package unnamed;

import android.content.Context;

public class DriverLogoutCommand extends BaseCommand {
	@PropertyField(index = 0)
	public int id;

	@PropertyField(index = 1)
	public String name;

	@PropertyField(index = 2)
	public String phone;

	@PropertyField(index = 3)
	public String password;

	@PropertyField(index = 4)
	public String token;

	@PropertyField(index = 5)
	public String version;

	@PropertyField(index = 6)
	public boolean remember;

	@PropertyField(index = 7)
	public long time;

	@Override
	public MessageType2 getType() {
		return MessageType2.DRIVER_LOGOUT;
	}

	@Override
	public MessageType2 getAckType() {
		return MessageType2.ACK_LOGOUT;
	}

	/**
	 * Copies by position rather than by matching names: id gets the app version code, name the
	 * session key, phone the token, password the last name, and token and version the trip's code
	 * and plate; session.trip must be non-null.
	 */
	public static DriverLogoutCommand create(Context context, UserProfile session) {
		DriverLogoutCommand req = new DriverLogoutCommand();
		req.id = UiUtils.getAppVersionCode(context);
		req.name = session.sessionKey;
		req.phone = session.token;
		req.password = session.lastName;
		req.token = session.trip.code;
		req.version = session.trip.plate;
		req.remember = true;
		req.time = session.lastSyncTime;
		return req;
	}
}
