/*
 * Boolean serializer that hands both directions to the stream's boolean methods and ignores the
 * annotations.
 */
package unnamed;

import com.peltafen.android.serializer.model.ByteStream;

import java.lang.annotation.Annotation;

/**
 * One byte, 1 for true; any positive byte reads as true.
 */
public class BooleanSerializer extends TypeSerializer
{
    @Override
    public <T> void write(T value, ByteStream stream, Annotation... annotations)
    {
        // The value must be a non-null Boolean, since it is unboxed.
        stream.writeBoolean((Boolean) value);
    }

    @Override
    public Object read(Class<?> cls, ByteStream stream, Annotation... annotations)
    {
        return stream.readBoolean();
    }
}
