/*
 * Encodes a Float as one float through ByteStream and decodes it back. write casts the value, so a
 * value of another type throws ClassCastException.
 */
package unnamed;

import com.peltafen.android.serializer.model.ByteStream;

import java.lang.annotation.Annotation;

public class FloatSerializer extends TypeSerializer
{
    @Override
    public <T> void write(T value, ByteStream stream, Annotation... annotations)
    {
        stream.writeFloat((Float) value);
    }

    @Override
    public Object read(Class<?> cls, ByteStream stream, Annotation... annotations)
    {
        return stream.readFloat();
    }
}
