/*
 * Fluent builder: each setter stores one value and returns this, so calls chain before build().
 */
package unnamed;

import com.google.android.gms.maps.model.LatLng;

public class ConfirmTripBuilder {
	String key;
    public TripState2 state;
    boolean flag;
    LatLng location;
    int level;
    /**
     * Starts at ConfirmTripCommand.DEFAULT_COUNT (20), which the built command returns as its
     * timeout unless setCount changes it.
     */
    int count = ConfirmTripCommand.DEFAULT_COUNT;
    
    public ConfirmTripBuilder setState(TripState2 state) {
    	this.state = state;
    	return this;
    }
    
    public ConfirmTripBuilder setLocation(LatLng location) {
    	this.location = location;
    	return this;
    }
    
    public ConfirmTripBuilder setCount(int count) {
    	this.count = count;
    	return this;
    }
    
    public ConfirmTripBuilder setLevel(int level) {
    	this.level = level;
    	return this;
    }
    
    public ConfirmTripBuilder setKey(String key) {
    	this.key = key;
    	return this;
    }
    
    public ConfirmTripBuilder setFlag(boolean flag) {
    	this.flag = flag;
    	return this;
    }
    
    /**
     * setState must be called first: the command reads state.ordinal(), so a null state throws
     * NullPointerException.
     */
    public ConfirmTripCommand build() {
    	return new ConfirmTripCommand(this);
    }
}
