/*
 * Writes a list as an item count followed by the items' bytes. Every item is encoded by the
 * serializer of the first item's class, and the items are buffered in a separate stream before
 * being appended. Reading takes the count and decodes that many items with one serializer, looked
 * up from the class it is given. readField lets a handler method found on the parent read the
 * field; otherwise it passes fieldType(field) to read. Any failure is logged and the field value
 * comes back null.
 */
package unnamed;

import android.util.Log;

import com.peltafen.android.serializer.model.ByteStream;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class ListSerializer extends TypeSerializer
{
    @Override
    public <T> void write(T value, ByteStream stream, Annotation... annotations)
    {
        List<?> list = null;
        int length = 0;

        // A null list is written with a count of zero, the same as an empty list, and nothing
        // follows the count.
        if (value == null)
        {
            length = 0;
        }
        else
        {
            list = (List<?>) value;
            length = list.size();
        }

        write(length, stream, annotations);

        if (list != null && length > 0)
        {
            final ByteStream byteSt = ByteStream.create();
            TypeSerializer typeSer = null;
            Object item = null;

            for (int i = 0; i < length; i++)
            {
                item = list.get(i);

                if (item == null)
                {
                    // A null item is refused because it has no class from which to pick a
                    // serializer.
                    throw new IllegalArgumentException("Item in List is null with position: " + i);
                }

                // the serializer of the first item is used for all items
                if (typeSer == null)
                {
                    typeSer = getSerializer(item.getClass());
                }

                if (typeSer == null)
                {
                    throw new IllegalArgumentException("TypeSerializer is not registry: " + item.getClass());
                }

                // Each item gets no annotations, so hints placed on the list field do not reach
                // its items.
                typeSer.write(item, byteSt, new Annotation[0]);
            }

            // The items land in the output only after all of them are encoded, so an exception
            // partway through leaves the count written with no item bytes.
            stream.writeBytes(byteSt.toByteArray());
        }
    }

    @Override
    public Object read(Class<?> cls, ByteStream stream, Annotation... annotations)
    {
        // Example: a count of 3 makes the loop call typeSer.read three times, and each call
        // consumes that item's bytes in turn.
        final int length = readLength(stream, annotations);
        final List<Object> list = new ArrayList<Object>();
        final TypeSerializer typeSer = getSerializer(cls);

        for (int i = 0; i < length; i++)
        {
            list.add(typeSer.read(cls, stream, new Annotation[0]));
        }

        return list;
    }

    @Override
    public Object readField(Field field, ByteStream stream, Object parent)
    {
        Object value = null;

        try
        {
            // An empty or exhausted stream leaves the value null, so the caller keeps the field as
            // it was.
            if (stream != null && !stream.isEnd())
            {
                final Method handler = findMethod(field, parent);

                if (handler != null)
                {
                    // The handler is invoked on the parent with the stream as its only argument,
                    // and its return value becomes the field value.
                    value = handler.invoke(parent, stream);
                }
                else
                {
                    value = read(fieldType(field), stream, field.getAnnotations());
                }
            }
            else
            {
                Log.d("TypeSerializer", "ListSerializer not data to deserialize with field: " + field.getName() + "; Class: " + parent.getClass().getName());
            }
        }
        catch (Exception e)
        {
            Log.d("TypeSerializer", "", e);
        }

        return value;
    }
}
