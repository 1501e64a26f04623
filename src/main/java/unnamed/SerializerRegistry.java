/*
 * Maps each supported class to the serializer that encodes it, filled once in the constructor.
 * Because it is a ConcurrentHashMap, lookups and later puts may run from several threads. The keys
 * are exact classes: primitives and their boxed forms each get an entry with a separate serializer
 * instance of the same type. List, SparseArray and ArrayMap are keyed by those classes themselves.
 * A single entry under Enum serves every enum type.
 */
package unnamed;

import android.support.v4.util.ArrayMap;
import android.util.SparseArray;

import com.peltafen.android.serializer.model.ArrayListStream;
import com.peltafen.android.serializer.model.ArrayMapStream;
import com.peltafen.android.serializer.model.PackedDateTime;
import com.google.android.gms.maps.model.LatLng;

import java.util.Date;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

final class SerializerRegistry extends ConcurrentHashMap<Class<?>, TypeSerializer>
{
    private static final long serialVersionUID = 1L;

    SerializerRegistry()
    {
        super();

        //========== Simple Types ==================================

        put(boolean.class, new BooleanSerializer());
        put(Boolean.class, new BooleanSerializer());

        put(byte.class, new ByteSerializer());

        // byte[] has its own array serializer rather than being treated as a list of Byte.
        put(byte[].class, new ByteArraySerializer());

        put(Byte.class, new ByteSerializer());

        put(short.class, new ShortSerializer());
        put(Short.class, new ShortSerializer());

        put(int.class, new IntegerSerializer());
        put(Integer.class, new IntegerSerializer());

        put(long.class, new LongSerializer());
        put(Long.class, new LongSerializer());

        put(float.class, new FloatSerializer());
        put(Float.class, new FloatSerializer());

        put(double.class, new DoubleSerializer());
        put(Double.class, new DoubleSerializer());

        put(String.class, new StringSerializer());

        // LatLng values are stored as two floats by LatLngSerializer.
        put(LatLng.class, new LatLngSerializer());


        //========== Complex Types ==================================
        put(PackedDateTime.class, new SixByteIdSerializer());
        put(Date.class, new DateSerializer());

        put(List.class, new ListSerializer());
        put(SparseArray.class, new SparseArraySerializer());
        put(ArrayMap.class, new ArrayMapSerializer());

        put(ArrayMapStream.class, new ArrayMapStreamSerializer());
        // ArrayListStream is keyed to ModelSerializer, not to the List entry.
        put(ArrayListStream.class, new ModelSerializer());

        // shared serializer for all enum types
        put(Enum.class, new EnumSerializer());
    }
}
