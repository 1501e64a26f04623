/*
 * Static facade over the serializers. serialize and deserializeInto go through one shared
 * ObjectSerializer, deserialize picks the serializer registered for the class, and setFieldValue
 * reads one field through the serializer for its type.
 */
package unnamed;

import com.peltafen.android.serializer.model.ByteStream;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;

/**
 * Entry point of the binary serializer (format: see {@link TypeSerializer}).
 */
public class SerializerHelper
{
    private static final ObjectSerializer SERIALIZER = new ObjectSerializer();

    public static byte[] serialize(Object value)
    {
        return SERIALIZER.toBytes(value);
    }

    @SuppressWarnings("unchecked")
    public static <T> T deserialize(Class<T> cls, byte[] bytes)
    {
        // Empty annotations mean that counts and enum ordinals at the top level use the default
        // widths.
        return (T) TypeSerializer.getSerializer(cls).read(cls, ByteStream.wrap(bytes), new Annotation[0]);
    }

    /**
     * Fills target from bytes; null when there are no bytes.
     */
    @SuppressWarnings("unchecked")
    public static <T> T deserializeInto(T target, byte[] bytes)
    {
        return (T) SERIALIZER.fill(target, ByteStream.wrap(bytes));
    }

    public static Field[] getFields(Class<?> cls)
    {
        return TypeSerializer.getFields(cls);
    }

    /**
     * Reads the value of one field of model from the stream and sets it.
     */
    public static void setFieldValue(Field field, Object model, ByteStream in, Annotation annotation) throws Exception
    {
        Class<?> type = field.getType();
        // Every enum type is routed to the serializer registered for Enum.class.
        Object value = TypeSerializer.getSerializer(type.isEnum() ? Enum.class : type).readField(field, in, model);
        // A null result means the data ended, so the field keeps the value it already has.
        if (value != null)
        {
            field.set(model, value);
        }
    }
}
