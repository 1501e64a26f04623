/*
 * Serializer for ArrayMap. write sends the entry count through the inherited int path, then each
 * key and value through the serializer chosen for its runtime class. read and readField share
 * readMap, which reads the count with readLength, creates the map through createMap so a subclass
 * can change its type, and reads that many key/value pairs with serializers picked from the
 * declared classes.
 */
package unnamed;

import android.support.v4.util.ArrayMap;

import com.peltafen.android.serializer.model.ByteStream;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;

/**
 * A count, then per entry the key and the value, each by its own class. Read as a field, the
 * key and value classes are the field's type arguments; read alone, keys are Strings.
 */
public class ArrayMapSerializer extends TypeSerializer
{
    @Override
    public <T> void write(T value, ByteStream stream, Annotation... annotations)
    {
        ArrayMap<?, ?> map = (ArrayMap<?, ?>) value;
        // A null map is written as a count of 0, so it reads back as an empty map, not null.
        int size = map == null ? 0 : map.size();
        write(size, stream, annotations);
        for (int i = 0; i < size; i++)
        {
            Object key = map.keyAt(i);
            Object item = map.valueAt(i);
            // Entries get empty annotations, so the caller's annotations shape only the count;
            // keys and values must be non-null, because their class picks the serializer.
            getSerializer(key.getClass()).write(key, stream, new Annotation[0]);
            getSerializer(item.getClass()).write(item, stream, new Annotation[0]);
        }
    }

    @Override
    public Object read(Class<?> cls, ByteStream stream, Annotation... annotations)
    {
        return readMap(String.class, cls, stream, annotations);
    }

    @Override
    public Object readField(Field field, ByteStream stream, Object parent) throws Exception
    {
        if (stream == null || stream.isEnd())
        {
            return null;
        }
        Class<?>[] types = typeArguments(field);
        // String keys are the fallback when the field does not have exactly two type arguments or
        // its key argument is unknown.
        Class<?> keyClass = types.length == 2 && types[0] != null ? types[0] : String.class;
        return readMap(keyClass, fieldType(field), stream, field.getAnnotations());
    }

    protected ArrayMap<Object, Object> createMap(int size)
    {
        return new ArrayMap<>(size);
    }

    private Object readMap(Class<?> keyClass, Class<?> valueClass, ByteStream stream, Annotation[] annotations)
    {
        int size = readLength(stream, annotations);
        // A negative count yields an empty map with capacity 0, and the loop reads nothing.
        ArrayMap<Object, Object> map = createMap(Math.max(size, 0));
        TypeSerializer keys = getSerializer(keyClass);
        TypeSerializer values = getSerializer(valueClass);
        for (int i = 0; i < size; i++)
        {
            Object key = keys.read(keyClass, stream, new Annotation[0]);
            map.put(key, values.read(valueClass, stream, new Annotation[0]));
        }
        return map;
    }
}
