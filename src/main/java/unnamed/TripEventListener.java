/*
 * Callback set implemented by the passenger screen. accept returns a boolean for each new
 * Location, and the other three methods return nothing.
 */
package unnamed;

import android.location.Location;
import android.view.View;

/**
 * Trip events for the in-car passenger screen: blackbox status, finish views, fee id changes and
 * location filtering.
 */
public interface TripEventListener {

    void onBlackboxStatus(int status);

    void setupFinishViews(View contentView);

    void onFeeIdChanged(int feeId);

    boolean accept(Location newLocation);
}
