/*
 * Shared base and lookup point of the binary serializers. getSerializer picks a subclass by class
 * and falls back to ObjectSerializer, and each subclass implements write and read for one value.
 * SerializerHelper.setFieldValue reads field by field through readField, and getFields supplies
 * those fields in wire order, cached per class. The count width and the readOnly flag always come
 * from the first PropertyField among the annotations passed down.
 */
package unnamed;

import android.renderscript.Element;
import android.support.v4.util.ArrayMap;
import android.util.SparseArray;

import com.peltafen.android.serializer.model.ByteStream;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Base of the binary serializers: writes and reads one value of a type, and holds the lookups
 * they share (serializer per class, annotated fields of a class, lengths).
 * <p>
 * Decision D2 (wire format), shared with the stand-in server; all numbers little-endian:
 * <ul>
 * <li>An object is its {@link PropertyField} fields back to back, ordered by index, super- and
 * subclass fields merged; no tags, names or lengths. Reading stops early, leaving the remaining
 * fields as they are, when the data ends (trailing fields may be left out); version is not
 * checked either way.</li>
 * <li>A null field of a concrete non-enum type is written as a new instance (LatLng as 0,0).</li>
 * <li>Counts of List, SparseArray and maps, and the length of a byte[], take the width of the
 * field's PropertyField dataType: SIGNED_8 1 byte, SIGNED_16 (default) 2, SIGNED_32 4, SIGNED_64
 * 8. A byte[] field with readOnly is the rest of the data, without a length.</li>
 * <li>An enum is its ordinal, as wide as the {@link DataTypeHint} on the enum type, or else as
 * the field's dataType (default SIGNED_16, 2 bytes); null is written as 0, an unknown ordinal
 * reads as null.</li>
 * <li>A nested object is written inline like any object; list items likewise, each by its own
 * class (items are read as the declared element class).</li>
 * <li>SparseArray: count, then per entry int32 key and value. ArrayMap / ArrayMapStream: count,
 * then per entry key and value. Date: int64 milliseconds since 1970.</li>
 * </ul>
 */
public abstract class TypeSerializer
{
    private static final ObjectSerializer OBJECT_SERIALIZER = new ObjectSerializer();
    private static final SerializerRegistry REGISTRY = new SerializerRegistry();
    /**
     * Caches each class's sorted field list. The concurrent map lets several threads fill it, and
     * a race only computes the same array twice.
     */
    private static final Map<Class<?>, Field[]> FIELDS = new ConcurrentHashMap<>();

    public abstract <T> void write(T value, ByteStream stream, Annotation... annotations);

    public abstract Object read(Class<?> cls, ByteStream stream, Annotation... annotations);

    /**
     * Writes a count or length in the width the annotations give.
     */
    public void write(int length, ByteStream stream, Annotation... annotations)
    {
        // Example: a count of 5 takes two bytes under the default SIGNED_16 and four under
        // SIGNED_32.
        switch (dataType(annotations))
        {
            case SIGNED_8:
            case UNSIGNED_8:
                stream.writeByte((byte) length);
                break;
            case SIGNED_32:
            case UNSIGNED_32:
                stream.writeInt(length);
                break;
            case SIGNED_64:
            case UNSIGNED_64:
                stream.writeLong(length);
                break;
            default:
                // UNSIGNED_16 and any width not listed also fall here, as two bytes.
                stream.writeShort((short) length);
                break;
        }
    }

    public int readLength(ByteStream stream, Annotation[] annotations)
    {
        // Unlike write, reading tells signed from unsigned: one byte 0xC8 reads as -56 under
        // SIGNED_8 but as 200 under UNSIGNED_8.
        switch (dataType(annotations))
        {
            case SIGNED_8:
                return stream.readByte();
            case UNSIGNED_8:
                return stream.readByte() & 0xFF;
            case SIGNED_32:
            case UNSIGNED_32:
                return stream.readInt();
            case SIGNED_64:
            case UNSIGNED_64:
                return (int) stream.readLong();
            case UNSIGNED_16:
                return stream.readShort() & 0xFFFF;
            default:
                return stream.readShort();
        }
    }

    /**
     * Reads the value of a field of parent; null when the data has ended, which leaves the field
     * as it is. A handler method named by the field's PropertyField.method reads it instead.
     */
    public Object readField(Field field, ByteStream stream, Object parent) throws Exception
    {
        // A null stream is treated like one that has ended.
        if (stream == null || stream.isEnd())
        {
            return null;
        }
        final Method handler = findMethod(field, parent);
        if (handler != null)
        {
            // The handler receives the stream and must consume exactly its field's bytes, since
            // the next field is read from where it stops.
            return handler.invoke(parent, stream);
        }
        // The serializer was picked by the field's declared type, but read gets fieldType. A
        // SparseArray field therefore reaches SparseArraySerializer.read with its element class,
        // while the field's annotations carry the count width.
        return read(fieldType(field), stream, field.getAnnotations());
    }

    public static TypeSerializer getSerializer(Class<?> cls)
    {
        TypeSerializer serializer = REGISTRY.get(cls);
        // Enums without their own entry share the serializer registered for Enum.class.
        if (serializer == null && cls.isEnum())
        {
            serializer = REGISTRY.get(Enum.class);
        }
        // Any class with no registered serializer is treated as an object made of PropertyField
        // fields.
        return serializer != null ? serializer : OBJECT_SERIALIZER;
    }

    /**
     * The PropertyField fields of cls and its superclasses, ordered by index.
     */
    @SuppressWarnings("unchecked")
    public static Field[] getFields(Class<?> cls)
    {
        Field[] fields = FIELDS.get(cls);
        if (fields == null)
        {
            List<Field> list = new ArrayList<>();
            // Walks up to, but not including, Object, so inherited PropertyField fields join the
            // subclass's own before sorting.
            for (Class<?> c = cls; c != null && c != Object.class; c = c.getSuperclass())
            {
                for (Field field : c.getDeclaredFields())
                {
                    if (field.isAnnotationPresent(PropertyField.class))
                    {
                        // Made accessible once here, so reads and writes can set private fields.
                        field.setAccessible(true);
                        list.add(field);
                    }
                }
            }
            fields = list.toArray(new Field[list.size()]);
            // Sorting merges super- and subclass fields into one index order; the comparator is
            // given cls.
            Arrays.sort(fields, new PropertyIndexComparator(cls));
            FIELDS.put(cls, fields);
        }
        return fields;
    }

    /**
     * The method of parent named by the field's PropertyField.method, or null.
     */
    public static Method findMethod(Field field, Object parent)
    {
        PropertyField property = field.getAnnotation(PropertyField.class);
        // An empty method name means no handler, and a null parent cannot have one.
        if (property == null || parent == null || property.method().value().isEmpty())
        {
            return null;
        }
        Method method = CollectionUtils.findAnnotatedMethod(parent.getClass(), property.method().value());
        if (method != null)
        {
            method.setAccessible(true);
        }
        return method;
    }

    /**
     * The element class for a List, SparseArray or map field (its last type argument), else the
     * field's own class.
     */
    public static Class<?> fieldType(Field field)
    {
        // Example: SparseArray<AnswerOption> gives AnswerOption, Map<String, Integer> gives
        // Integer, and a raw List gives List itself.
        Class<?> type = field.getType();
        if (Collection.class.isAssignableFrom(type) || Map.class.isAssignableFrom(type)
                || SparseArray.class.isAssignableFrom(type) || ArrayMap.class.isAssignableFrom(type))
        {
            Class<?>[] arguments = typeArguments(field);
            // A last argument that is a wildcard or type variable is null here, so the field's own
            // class is used.
            if (arguments.length > 0 && arguments[arguments.length - 1] != null)
            {
                return arguments[arguments.length - 1];
            }
        }
        return type;
    }

    /**
     * The class type arguments of a generic field, null for those that are not classes.
     */
    public static Class<?>[] typeArguments(Field field)
    {
        Type generic = field.getGenericType();
        if (!(generic instanceof ParameterizedType))
        {
            return new Class<?>[0];
        }
        Type[] arguments = ((ParameterizedType) generic).getActualTypeArguments();
        Class<?>[] classes = new Class<?>[arguments.length];
        for (int i = 0; i < arguments.length; i++)
        {
            if (arguments[i] instanceof Class)
            {
                classes[i] = (Class<?>) arguments[i];
            }
            else if (arguments[i] instanceof ParameterizedType)
            {
                // A nested generic keeps only its raw class: List<List<String>> yields List.
                classes[i] = (Class<?>) ((ParameterizedType) arguments[i]).getRawType();
            }
        }
        return classes;
    }

    protected static Element.DataType dataType(Annotation[] annotations)
    {
        if (annotations != null)
        {
            for (Annotation annotation : annotations)
            {
                if (annotation instanceof PropertyField)
                {
                    // The first PropertyField found decides; any further ones are not looked at.
                    return ((PropertyField) annotation).dataType();
                }
            }
        }
        // With no PropertyField, as for list items written with empty annotations, the two-byte
        // default applies.
        return Element.DataType.SIGNED_16;
    }

    protected static boolean isReadOnly(Annotation[] annotations)
    {
        if (annotations != null)
        {
            for (Annotation annotation : annotations)
            {
                if (annotation instanceof PropertyField)
                {
                    // Same first-PropertyField rule as dataType; without one, nothing is
                    // read-only.
                    return ((PropertyField) annotation).readOnly();
                }
            }
        }
        return false;
    }
}
