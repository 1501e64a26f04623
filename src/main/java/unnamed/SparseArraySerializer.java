/*
 * Writes and reads SparseArray fields. The count follows the field's width rules from
 * TypeSerializer, while keys are always four bytes.
 */
package unnamed;

import android.util.SparseArray;

import com.peltafen.android.serializer.model.ByteStream;

import java.lang.annotation.Annotation;

/**
 * A count, then per entry an int32 key and the value (read as the declared element class).
 */
public class SparseArraySerializer extends TypeSerializer
{
    @Override
    public <T> void write(T value, ByteStream stream, Annotation... annotations)
    {
        SparseArray<?> array = (SparseArray<?>) value;
        // A null array is written as an empty one, with count zero.
        int size = array == null ? 0 : array.size();
        write(size, stream, annotations);
        for (int i = 0; i < size; i++)
        {
            stream.writeInt(array.keyAt(i));
            Object item = array.valueAt(i);
            // Items are written by their own runtime class with default annotations, so nested
            // counts inside them use the two-byte default.
            getSerializer(item.getClass()).write(item, stream, new Annotation[0]);
        }
    }

    @Override
    public Object read(Class<?> cls, ByteStream stream, Annotation... annotations)
    {
        int size = readLength(stream, annotations);
        // A signed count can read negative, e.g. 0xFFFF under SIGNED_16 gives -1. The capacity is
        // then clamped to zero and the loop runs no times.
        SparseArray<Object> array = new SparseArray<>(Math.max(size, 0));
        // cls is the element class the caller passed (fieldType of the field), not SparseArray.
        TypeSerializer serializer = getSerializer(cls);
        for (int i = 0; i < size; i++)
        {
            int key = stream.readInt();
            array.put(key, serializer.read(cls, stream, new Annotation[0]));
        }
        return array;
    }
}
