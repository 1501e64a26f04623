/*
 * Holds a login response: a LoginResult status, session name and key, token, and trip, vehicle and
 * driver details under indexes 0 to 20, including a checksum. isChecksumValid adds the session key
 * bytes as unsigned values, compares the total with checksum and logs a mismatch.
 */
package unnamed;

public class TripDetail {

	@PropertyField(index = 0)
	public LoginResult status;

	@PropertyField(index = 1)
	public String sessionName;

	@PropertyField(index = 2)
	public byte[] sessionKey;

	@PropertyField(index = 3)
	public String token;

	@PropertyField(index = 4)
	public int code;

	@PropertyField(index = 5)
	public float rate;

	@PropertyField(index = 6)
	public long startTime;

	@PropertyField(index = 7)
	public String plate;

	@PropertyField(index = 8)
	public long endTime;

	@PropertyField(index = 9)
	public int seats;

	@PropertyField(index = 10)
	public int size;

	@PropertyField(index = 11)
	public int level;

	@PropertyField(index = 12)
	public byte flags;

	@PropertyField(index = 13)
	public int count;

	@PropertyField(index = 14)
	public String driverName;

	@PropertyField(index = 15)
	public String driverPhone;

	@PropertyField(index = 16)
	public int rating;

	@PropertyField(index = 17)
	public String address;

	@PropertyField(index = 18)
	public byte mode;

	@PropertyField(index = 19)
	public int checksum;

	@PropertyField(index = 20)
	public int version;
	
	public boolean isChecksumValid() {
		boolean ok = false;
		int sum = 0;
		// A null or empty key yields false without logging, whatever checksum holds.
		if  (sessionKey != null && sessionKey.length != 0) {
			for (int i = 0; i < sessionKey.length; i++) {
				// Example: key {10, -56} sums 10 + 200 = 210, so checksum has to be 210.
				sum += (int) sessionKey[i] & 0xFF;
			}

			// Same sum as ReloginInfo.verifyChecksum, but checked against this object's own
			// checksum field.
			ok = (sum == checksum);

			if (!ok) {
				ErrorLogger.log("isCheckSumSessionKey sum = " + sum + "; checksumSessionKey = " + this.checksum);
			}
		}

		return ok;
	}

}
