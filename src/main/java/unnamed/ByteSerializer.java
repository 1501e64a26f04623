/*
 * Single-byte serializer that ignores annotations; write unboxes, so the value must be a non-null
 * Byte, and read returns whatever byte comes next.
 */
package unnamed;

import com.peltafen.android.serializer.model.ByteStream;

import java.lang.annotation.Annotation;

/**
 * One byte as-is.
 */
public class ByteSerializer extends TypeSerializer
{
    @Override
    public <T> void write(T value, ByteStream stream, Annotation... annotations)
    {
        stream.writeByte((Byte) value);
    }

    @Override
    public Object read(Class<?> cls, ByteStream stream, Annotation... annotations)
    {
        return stream.readByte();
    }
}
