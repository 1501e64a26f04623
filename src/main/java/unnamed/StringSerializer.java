/*
 * Encodes a string through writeStringObject and decodes it through readString. write passes the
 * value uncast, so the stream's own handling decides what non-strings become.
 */
package unnamed;

import com.peltafen.android.serializer.model.ByteStream;

import java.lang.annotation.Annotation;

public class StringSerializer extends TypeSerializer
{
    @Override
    public <T> void write(T value, ByteStream stream, Annotation... annotations)
    {
        stream.writeStringObject(value);
    }

    @Override
    public Object read(Class<?> cls, ByteStream stream, Annotation... annotations)
    {
        return stream.readString();
    }
}
