package com.peltafen.sdriver.main;

import android.location.Location;

/**
 * <p>Decides whether a location update is accepted.
 */
public interface LocationFilter {

    /**
     * <p>Chấp nhận cập nhật nếu trả về true</p>
     */
    boolean accept(int activityId, Location location);
}
