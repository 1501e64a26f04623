/*
 * Builds the trip-count request from a UserProfile. timestamp starts as the last login time
 * adjusted by the stored delta and converted to seconds, and clientTime stays 0 until
 * setClientTime is called.
 */
package unnamed;

import android.support.annotation.NonNull;

public class TripCountRequest {

    @PropertyField(index = 0)
    public String driverId;

    @PropertyField(index = 1)
    public String token;

    @PropertyField(index = 2)
    public int vehicleType;

    @PropertyField(index = 3)
    public long timestamp;

    @PropertyField(index = 4)
    public long clientTime;

    public TripCountRequest(@NonNull UserProfile user) {
        driverId = user.email;
        token = user.lastName;
        vehicleType = user.trip.type;
        // For example, lastLoginTime 5,000,000 ms and a delta of 2,500 ms give 5,002,500 / 1000 =
        // 5,002 seconds, with the remainder truncated.
        timestamp = (user.lastLoginTime + PreferenceStore.getDeltaTime()) / 1000L;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setClientTime(long clientTime) {
        this.clientTime = clientTime;
    }
}
