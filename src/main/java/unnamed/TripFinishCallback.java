/*
 * Contract for the trip-finish screen, which is shown, hidden, bound to its root view and a
 * padding controller, and told of address picks, map readiness and pair selection, change and
 * update events.
 */
package unnamed;

import android.view.View;

import com.peltafen.base.map.MapLoadedCallback;
import com.peltafen.parcelable.Address;
import com.peltafen.sdriver.main.common.OnPairChangedListener;
import com.peltafen.sdriver.main.common.OnPairSelectedListener;
import com.peltafen.sdriver.main.common.OnPairUpdatedListener;

public interface TripFinishCallback extends MapLoadedCallback, OnPairChangedListener, OnPairSelectedListener, OnPairUpdatedListener {
    void onShow();

    void onAddressSelected(Address address);

    void bindFinishView(MapPaddingController controller, View finishView);

    void onHide();
}
