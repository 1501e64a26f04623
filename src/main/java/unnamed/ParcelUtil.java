/*
 * Copies an object's fields to and from an Android Parcel by reflection, walking the list that
 * SerializerHelper.getFields gives for the object's class. A Parcel holds values by position, so
 * readFromParcel must see fields in the same order and of the same types as writeToParcel did.
 * Fields of types not handled are skipped on both sides. Any exception is logged and stops the
 * walk, leaving the later fields unwritten or unread.
 */
package unnamed;

import android.os.Parcel;

import com.google.android.gms.maps.model.LatLng;

import java.lang.reflect.Field;

public class ParcelUtil {
    public static <T> void writeToParcel(T object, Parcel parcel, int flags) {
        try {
            for (Field field : SerializerHelper.getFields(object.getClass())) {
                Class<?> cls = field.getType();
                field.setAccessible(true);
                Object value = field.get(object);
                // isAssignableFrom on a primitive class is true only for that same primitive, so
                // each branch matches one field type. A boolean is written as one byte, 1 or 0.
                if (cls.isAssignableFrom(boolean.class)) {
                    parcel.writeByte((byte) (((Boolean) value) ? 1 : 0));
                } else if (cls.isAssignableFrom(byte.class)) {
                    parcel.writeByte((byte) value);
                } else if (cls.isAssignableFrom(short.class)) {
                    // A short is widened to an int here and narrowed back on read.
                    parcel.writeInt((short) value);
                } else if (cls.isAssignableFrom(int.class)) {
                    parcel.writeInt((int) value);
                } else if (cls.isAssignableFrom(long.class)) {
                    parcel.writeLong((long) value);
                } else if (cls.isAssignableFrom(float.class)) {
                    parcel.writeFloat((float) value);
                } else if (cls.isAssignableFrom(double.class)) {
                    parcel.writeDouble((double) value);
                } else if (cls.isAssignableFrom(String.class)) {
                    if (value != null) {
                        parcel.writeString(value.toString());
                    } else {
                        // Null is written as an empty string, so it reads back as "" and not as
                        // null.
                        parcel.writeString("");
                    }
                } else if (cls.isAssignableFrom(LatLng.class)) {
                    // A null position is written as 0,0 and reads back as that point, not as null.
                    if(value == null) value = new LatLng(0,0);
                    parcel.writeParcelable((LatLng)value, flags);
                }
                else if (cls.isEnum()) {
                    // A null enum is written as a null Serializable, so the reader gets null back.
                    if (value != null) {
                        parcel.writeSerializable((Enum<?>) value);
                    } else {
                        parcel.writeSerializable(null);
                    }
                }
            }
        } catch (Exception e) {
            ErrorLogger.log("", e);
        }
    }

    public static <T> void writeToParcel(T object, Parcel parcel) {
        writeToParcel(object, parcel, 0);
    }

    public static <T> void readFromParcel(Parcel parcel, T object) {
        try {
            // Reads values back in the same field order and with the same type branches as
            // writeToParcel.
            for (Field field : SerializerHelper.getFields(object.getClass())) {
                Class<?> cls = field.getType();
                if (cls.isAssignableFrom(boolean.class)) {
                    // Any nonzero byte reads as true.
                    field.setBoolean(object, parcel.readByte() > 0 ? true : false);
                } else if (cls.isAssignableFrom(byte.class)) {
                    field.setByte(object, parcel.readByte());
                } else if (cls.isAssignableFrom(short.class)) {
                    field.setShort(object, (short) parcel.readInt());
                } else if (cls.isAssignableFrom(int.class)) {
                    field.setInt(object, parcel.readInt());
                } else if (cls.isAssignableFrom(long.class)) {
                    field.setLong(object, parcel.readLong());
                } else if (cls.isAssignableFrom(float.class)) {
                    field.setFloat(object, parcel.readFloat());
                } else if (cls.isAssignableFrom(double.class)) {
                    field.setDouble(object, parcel.readDouble());
                } else if (cls.isAssignableFrom(String.class)) {
                    // A String is stored even in a field typed Object or CharSequence.
                    field.set(object, parcel.readString());
                } else if (cls.isAssignableFrom(LatLng.class)) {
                    field.set(object, parcel.readParcelable(LatLng.class.getClassLoader()));
                }else if (cls.isEnum()) {
                    // Returns the enum written by writeSerializable, or null if null was written.
                    field.set(object, parcel.readSerializable());
                }
            }
        } catch (Exception e) {
            ErrorLogger.log("", e);
        }
    }
}
