/*
 * Looks up a short place description for a map point through the LOCATION_INFO endpoint. The point
 * is packed as in AddressRequest, but the resulting Address is named with toShortString, and null
 * is also reported when the record cannot be decoded.
 */
package unnamed;

import com.peltafen.android.serializer.model.ByteStream;
import com.peltafen.parcelable.Address;
import com.google.android.gms.maps.model.LatLng;

public class LocationInfoRequest extends ApiRequest {	
	private EventListener callback;
	private int requestCode;
	private LatLng location;
	
	public LocationInfoRequest(EventListener callback) {
		this.callback = callback;
	}	
	
	/**
	 * The code and location are stored for onSuccess; the coordinates are sent as two floats in 8
	 * bytes.
	 */
	public void requestLocationInfo(int requestCode, LatLng location) {
		this.requestCode = requestCode;
		this.location = location;
		ByteStream byteStream = ByteStream.allocate(8);
		byteStream.writeFloat((float)location.latitude);
		byteStream.writeFloat((float)location.longitude);	
		byte[] data = byteStream.toByteArray();	
		super.execute(data);
	}

	@Override
	public void onSuccess(byte[] response) {		
		Address address = null;
		// A null here also covers every failure, since ApiRequest.onError passes null.
		if (response == null){
			callback.onEvent(requestCode, null);
			return;
		}
		AddressRecord addressRecord = SerializerHelper.deserialize(AddressRecord.class, response);
		if (addressRecord == null) {
			callback.onEvent(requestCode, null);
			return;
		}
		address = new Address();
		// Gives at most three parts, for example "Số 12, A, B".
		address.name = addressRecord.toShortString();
		address.location = this.location;		
		callback.onEvent(requestCode, address);		
	}
	
	public ApiEndpoint resolveEndpoint() {		
		return ApiEndpoint.LOCATION_INFO;
	}

    @Override
    public Endpoint getEndpoint() {
        return resolveEndpoint();
    }
}
