/*
 * Wraps the list of map markers deserialized from a marker-list reply, such as the one
 * DriverInLotTask receives.
 */
package unnamed;

public class MarkerListResponse {

    @PropertyField
    public com.peltafen.android.serializer.model.ArrayListStream<MapMarkerInfo> markers;

}
