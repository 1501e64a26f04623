/*
 * Encodes a PackedDateTime as a fixed six-byte block.
 */
package unnamed;

import com.peltafen.android.serializer.model.ByteStream;
import com.peltafen.android.serializer.model.PackedDateTime;

import java.lang.annotation.Annotation;

public class SixByteIdSerializer extends TypeSerializer
{
    @Override
    public <T> void write(T value, ByteStream stream, Annotation... annotations)
    {
        if (value != null && value instanceof PackedDateTime)
        {
            stream.writeBytes(((PackedDateTime) value).getBytes());
        }
        else
        {
            // A null or foreign value becomes six zero bytes, keeping the width the reader
            // expects.
            stream.writeBytes(new byte[6]);
        }
    }

    @Override
    public Object read(Class<?> cls, ByteStream stream, Annotation... annotations)
    {
        // Always consumes exactly six bytes, whatever was written.
        return new PackedDateTime(stream.readBytes(6));
    }
}
