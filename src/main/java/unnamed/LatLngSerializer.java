/*
 * Encodes a LatLng as two floats, latitude then longitude, and reads them back in the same order.
 */
package unnamed;

import com.peltafen.android.serializer.model.ByteStream;
import com.google.android.gms.maps.model.LatLng;

import java.lang.annotation.Annotation;

public class LatLngSerializer extends TypeSerializer
{
    @Override
    public <T> void write(T value, ByteStream stream, Annotation... annotations)
    {
        // A null or non-LatLng value is written as 0,0 rather than rejected.
        LatLng latLng = value != null && value instanceof LatLng ? (LatLng) value : new LatLng(0, 0);

        // Narrowing each double to float keeps about seven significant digits, so coordinates lose
        // precision on the round trip.
        stream.writeFloat((float) latLng.latitude);
        stream.writeFloat((float) latLng.longitude);
    }

    @Override
    public Object read(Class<?> cls, ByteStream stream, Annotation... annotations)
    {
        // Java evaluates arguments left to right, so the first float read becomes the latitude,
        // which matches the write order.
        return new LatLng(stream.readFloat(), stream.readFloat());
    }
}
