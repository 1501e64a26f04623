/*
 * Turns an object into bytes by walking the fields returned by getFields and handing each value to
 * the serializer registered for that field's type. It rebuilds an object by calling its
 * no-argument constructor and reading the same fields back in the same order. Write and read must
 * see the same field list, because the bytes hold only the values, with no field names. In
 * toBytes, boxed values and strings bypass the field walk. Failures during the walk are logged,
 * not thrown: writing stops at the failing field, and reading returns null.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.util.Log;

import com.peltafen.android.serializer.model.ByteStream;
import com.google.android.gms.maps.model.LatLng;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public class ObjectSerializer extends TypeSerializer
{
    @Override
    public <T> void write(T value, ByteStream stream, Annotation... annotations)
    {

        // A null root value is refused outright; null fields inside it are handled in the loop
        // below.
        if (value == null)
        {
            throw new IllegalArgumentException("serialized value is null");
        }

        if (stream == null)
        {
            stream = ByteStream.create();
        }

        try
        {
            final Class<?> cls = value.getClass();
            final Field[] fields = getFields(cls);

            for (final Field field : fields)
            {
                // setAccessible allows private fields to be read. The catch sits outside the loop,
                // so one failing field drops every later field from the output.
                field.setAccessible(true);

                Object val = field.get(value);
                final Class<?> fieldCls = field.getType();

                // null fields of concrete, non-enum types are written as a default instance
                if (val == null && !fieldCls.isInterface() && !Modifier.isAbstract(fieldCls.getModifiers())
                        && !fieldCls.isEnum())
                {
                    if (fieldCls.equals(LatLng.class))
                    {
                        val = new LatLng(0, 0);
                    }
                    else
                    {
                        // newInstance needs an accessible no-argument constructor; without one the
                        // exception is logged and no further fields are written.
                        val = fieldCls.newInstance();
                    }
                }

                if (fieldCls.isEnum())
                {
                    // All enum fields share the serializer registered under Enum. A null goes as the
                    // first constant, so it is written in the enum's own width, as it is read.
                    getSerializer(Enum.class).write(val != null ? val : fieldCls.getEnumConstants()[0], stream, field.getAnnotations());
                }
                else
                {
                    // Non-enum fields look up the serializer by their declared type, not by the
                    // runtime class of their value.
                    getSerializer(fieldCls).write(val, stream, field.getAnnotations());
                }
            }
        }
        catch (final Exception e)
        {
            Log.d("TypeSerializer", "", e);

        }
    }

    /**
     * Picks the serializer by the value's runtime class, so an Integer goes to IntegerSerializer
     * as the registry maps it. A null value throws NullPointerException on getClass.
     */
    public <T> void write(T value, ByteStream stream)
    {
        getSerializer(value.getClass()).write(value, stream, new Annotation[0]);
    }

    /**
     * Example: toBytes(5) takes the boxed branch and returns IntegerSerializer's bytes; an object
     * with two int fields returns their two encodings back to back.
     */
    public <T> byte[] toBytes(T value)
    {

        if (value == null)
        {
            throw new IllegalArgumentException("serialized value is null");
        }
        final ByteStream stream = ByteStream.create();
        final Class<?> cls = value.getClass();

        // Primitives, their boxed forms and strings go through their own serializer rather than
        // field-by-field reflection.
        if (cls.isPrimitive() || cls == String.class || cls == Integer.class || cls == Long.class
                || cls == Short.class || cls == Byte.class || cls == Float.class || cls == Double.class
                || cls == Boolean.class || cls == Character.class)
        {
            write(value, stream);
        }
        else
        {
            write(value, stream, new Annotation[0]);
        }

        return stream.toByteArray();
    }

    @Override
    public Object read(Class<?> cls, ByteStream stream, Annotation... annotations)
    {
        if (stream == null || stream.isEnd())
        {
            throw new IllegalArgumentException("deserialized Buffer is empty: " + cls);
        }

        Object obj = null;
        try
        {
            // Needs a no-argument constructor. If that constructor or fill fails, null is
            // returned.
            obj = cls.newInstance();

            obj = fill(obj, stream, annotations);
        }
        catch (final Exception e)
        {
            Log.d("TypeSerializer", "", e);
        }

        return obj;
    }

    public Object read(@NonNull Class<?> cls, @NonNull byte[] bytes, Annotation... annotations)
    {
        // The annotations given here are not forwarded; an empty array is passed instead.
        return read(cls, ByteStream.wrap(bytes), new Annotation[0]);
    }

    public Object fill(Object obj, ByteStream stream, Annotation... annotations)
    {
        try
        {
            if (stream == null || stream.isEnd())
            {
                Log.d("TypeSerializer", "deserialize Buffer is empty: " + obj.getClass().getName());

                obj = null;
            }
            else
            {
                // Fields come from the same getFields call used when writing, so values are
                // consumed in the order they were written.
                final Class<?> cls = obj.getClass();
                final Field[] fields = getFields(cls);
                Object val;

                for (final Field field : fields)
                {
                    field.setAccessible(true);

                    // Enum fields read through the same shared Enum-keyed serializer that wrote
                    // them.
                    if (field.getType().isEnum())
                    {
                        val = getSerializer(Enum.class).readField(field, stream, obj);
                    }
                    else
                    {
                        val = getSerializer(field.getType()).readField(field, stream, obj);
                    }

                    // A null from readField, for example when the stream ran out, leaves the field
                    // at the value the constructor gave it.
                    if (val != null)
                    {
                        field.set(obj, val);
                    }
                }
            }
        }
        catch (final Exception e)
        {
            Log.d("TypeSerializer", "", e);
            obj = null;
        }

        return obj;
    }
}
