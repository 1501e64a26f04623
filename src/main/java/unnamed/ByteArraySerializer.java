/*
 * Byte array serializer whose length prefix goes through the inherited int write and readLength,
 * so the prefix width follows the same annotations.
 */
package unnamed;

import com.peltafen.android.serializer.model.ByteStream;

import java.lang.annotation.Annotation;

/**
 * A length (width from the field's dataType, 2 bytes by default) and the bytes; a readOnly field
 * is the rest of the data without a length.
 */
public class ByteArraySerializer extends TypeSerializer
{
    @Override
    public <T> void write(T value, ByteStream stream, Annotation... annotations)
    {
        byte[] bytes = (byte[]) value;
        if (!isReadOnly(annotations))
        {
            // A null array writes a length of 0; readOnly skips the prefix, so a readOnly array
            // has to be the last item in the data.
            write(bytes == null ? 0 : bytes.length, stream, annotations);
        }
        stream.writeBytes(bytes);
    }

    @Override
    public Object read(Class<?> cls, ByteStream stream, Annotation... annotations)
    {
        if (isReadOnly(annotations))
        {
            // With no length to read, everything left in the stream is taken.
            return stream.remainingBytes();
        }
        return stream.readBytes(readLength(stream, annotations));
    }
}
