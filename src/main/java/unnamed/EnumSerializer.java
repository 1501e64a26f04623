/*
 * Stores an enum by its ordinal in 1, 2 or 4 bytes. The width comes from a DataTypeHint on the
 * enum class if there is one, otherwise from the field's annotations through the inherited
 * dataType helper. Any data type other than the 8-bit and 32-bit ones uses 16 bits.
 */
package unnamed;

import android.renderscript.Element;

import com.peltafen.android.serializer.model.ByteStream;

import java.lang.annotation.Annotation;

/**
 * An enum as its ordinal, in the width of the enum type's {@link DataTypeHint}, else of the
 * field's dataType; null is written as 0 and an unknown ordinal reads as null.
 */
public class EnumSerializer extends TypeSerializer
{
    @Override
    public <T> void write(T value, ByteStream stream, Annotation... annotations)
    {
        // Null is stored as ordinal 0, which reads back as the first constant, not as null.
        int ordinal = value == null ? 0 : ((Enum<?>) value).ordinal();
        // A null value has no class to look up, so only the field's annotations pick its width.
        Element.DataType type = value == null ? dataType(annotations) : width(((Enum<?>) value).getDeclaringClass(), annotations);
        switch (type)
        {
            case SIGNED_8:
            case UNSIGNED_8:
                stream.writeByte((byte) ordinal);
                break;
            case SIGNED_32:
            case UNSIGNED_32:
                stream.writeInt(ordinal);
                break;
            default:
                stream.writeShort((short) ordinal);
                break;
        }
    }

    @Override
    public Object read(Class<?> cls, ByteStream stream, Annotation... annotations)
    {
        int ordinal;
        switch (width(cls, annotations))
        {
            case SIGNED_8:
            case UNSIGNED_8:
                // The mask reads the byte as unsigned: ordinal 200 is written as -56 and read back
                // as 200.
                ordinal = stream.readByte() & 0xFF;
                break;
            case SIGNED_32:
            case UNSIGNED_32:
                ordinal = stream.readInt();
                break;
            default:
                ordinal = stream.readShort() & 0xFFFF;
                break;
        }
        Object[] constants = cls.getEnumConstants();
        // An ordinal past the last constant, or a negative 32-bit value, gives null.
        return ordinal >= 0 && ordinal < constants.length ? constants[ordinal] : null;
    }

    private static Element.DataType width(Class<?> enumClass, Annotation[] annotations)
    {
        DataTypeHint hint = enumClass.getAnnotation(DataTypeHint.class);
        return hint != null ? hint.dataType() : dataType(annotations);
    }
}
