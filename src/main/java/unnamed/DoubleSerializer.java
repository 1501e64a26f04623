/*
 * Writes and reads one double through the stream's own 8-byte methods, and read returns it boxed
 * as a Double.
 */
package unnamed;

import com.peltafen.android.serializer.model.ByteStream;

import java.lang.annotation.Annotation;

/**
 * IEEE 754 double, 8 bytes.
 */
public class DoubleSerializer extends TypeSerializer
{
    @Override
    public <T> void write(T value, ByteStream stream, Annotation... annotations)
    {
        // Unboxing needs a non-null Double; a value of any other type fails the cast.
        stream.writeDouble((Double) value);
    }

    @Override
    public Object read(Class<?> cls, ByteStream stream, Annotation... annotations)
    {
        return stream.readDouble();
    }
}
