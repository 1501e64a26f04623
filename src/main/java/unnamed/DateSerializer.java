/*
 * Round-trips a Date through one 8-byte long, so the value is kept to the millisecond and read
 * back as a new Date.
 */
package unnamed;

import com.peltafen.android.serializer.model.ByteStream;

import java.lang.annotation.Annotation;
import java.util.Date;

/**
 * A Date as int64 milliseconds since 1970.
 */
public class DateSerializer extends TypeSerializer
{
    @Override
    public <T> void write(T value, ByteStream stream, Annotation... annotations)
    {
        // The value must be a Date; any other type fails the cast with ClassCastException.
        stream.writeLong(((Date) value).getTime());
    }

    @Override
    public Object read(Class<?> cls, ByteStream stream, Annotation... annotations)
    {
        return new Date(stream.readLong());
    }
}
