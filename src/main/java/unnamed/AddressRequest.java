/*
 * Asks the server for the address at a map point and reports it to an EventListener.
 * requestAddress records the request code and location, packs the coordinates and passes them to
 * ApiRequest.execute. The background RequestTask later calls onSuccess with the response bytes, or
 * with null on any failure. onSuccess turns the bytes into an Address named from the record's
 * display text and tagged with the stored location.
 */
package unnamed;

import com.peltafen.android.serializer.model.ByteStream;
import com.peltafen.parcelable.Address;
import com.google.android.gms.maps.model.LatLng;

public class AddressRequest extends ApiRequest {	
	/**
	 * Receives the result; it is separate from ApiRequest's listener, which the no-argument super
	 * constructor leaves null.
	 */
	private EventListener callback;
	private int requestCode;
	private LatLng location;
	
	public AddressRequest(EventListener callback) {
		this.callback = callback;
	}
	
	/**
	 * Both fields are kept because onSuccess needs them; a second call before the first finishes
	 * overwrites them.
	 */
	public void requestAddress(int requestCode, LatLng location) {		
		this.location = location;
		this.requestCode  = requestCode;
		// Two 4-byte floats fill the 8-byte buffer, and the cast drops the coordinates to float
		// precision.
		ByteStream byteStream = ByteStream.allocate(8);
		byteStream.writeFloat((float)location.latitude);
		byteStream.writeFloat((float)location.longitude);	
		byte[] data = byteStream.toByteArray();
		super.execute(data);
	}

	@Override
	public void onSuccess(byte[] response) {
		Address address = null;
		if (response != null) {
			AddressRecord addressRecord = SerializerHelper.deserialize(AddressRecord.class, response);
			address = new Address();
			address.name = CollectionUtils.cutAfterThirdComma(addressRecord.toDisplayString());
			address.location = this.location;		
		}
		// A null response, which is also how ApiRequest.onError reports failures, reaches the
		// callback as a null address.
		callback.onEvent(requestCode, address);
	}

	public void setRequestCode(int requestCode) {
		this.requestCode = requestCode;
	}
	
	public ApiEndpoint resolveEndpoint() {
		return ApiEndpoint.GET_ADDRESS;
	}

    @Override
    public Endpoint getEndpoint() {
        return resolveEndpoint();
    }
}
