/*
 * Overrides only the map factory, so the format of ArrayMapSerializer stays as it is and only the
 * object built on read changes.
 */
package unnamed;

import android.support.v4.util.ArrayMap;

import com.peltafen.android.serializer.model.ArrayMapStream;

/**
 * {@link ArrayMapSerializer} that reads into an {@link ArrayMapStream}.
 */
public class ArrayMapStreamSerializer extends ArrayMapSerializer
{
    @Override
    protected ArrayMap<Object, Object> createMap(int size)
    {
        return new ArrayMapStream<>(size);
    }
}
