/*
 * Static helpers for three jobs. The first is converting LatLng to and from "lat,lng" text. The
 * second is turning simple values into bytes and scrambling byte arrays with a repeating key. The
 * third is collecting fields, with their JsonKey annotations, from a class and its superclasses by
 * reflection. The scramble helpers are paired: decrypt reads the layout that encrypt writes.
 */
package unnamed;

import android.text.TextUtils;

import com.peltafen.android.serializer.model.ByteStream;
import com.google.android.gms.maps.model.LatLng;

import java.lang.reflect.Field;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

public class LocationConverter {
    /**
     * Uses Java's default double text, for example "10.5,106.7", which parseLatLng reads back.
     * Null gives "".
     */
    public static String latLngToString(LatLng latLng) {
        String text = "";
        if (latLng != null) {
            text = latLng.latitude + "," + latLng.longitude;
        }
        return text;
    }

    /**
     * Any malformed input, such as a missing comma or non-numeric text, is logged and gives null.
     * Null or empty input also gives null.
     */
    public static LatLng parseLatLng(String strPoint) {
        LatLng point = null;
        if (strPoint != null && !strPoint.isEmpty()) {
            try {
                String[] data = strPoint.split(",");
                double lat = Double.parseDouble(data[0]);
                double lng = Double.parseDouble(data[1]);
                point = new LatLng(lat, lng);
            } catch (Exception e) {
                ErrorLogger.log(e);
            }
        }
        return point;
    }

    /**
     * Booleans become one byte, 1 or 0. Strings use the platform default charset. Integers and
     * Longs take 4 and 8 bytes written by Utils. A byte[] is returned as the same array. Any other
     * type, or null, gives null.
     */
    public static byte[] toBytes(Object value) {
        byte[] datas = null;
        if (value instanceof Boolean) {
            datas = new byte[1];
            datas[0] = (byte) (!(Boolean) value ? 0 : 1);
        } else if (value instanceof String) {
            datas = ((String) value).getBytes();
        } else if (value instanceof Integer) {
            datas = new byte[4];
            Utils.writeInt(datas, (Integer) value, 0);
        } else if (value instanceof Long) {
            datas = new byte[8];
            Utils.writeLong(datas, (Long) value, 0);
        } else if (value instanceof byte[]) {
            datas = (byte[]) value;
        }
        return datas;
    }

    /**
     * crypt_key must not be empty, because its length is the modulus. The payload array is changed
     * in place.
     */
    public static byte[] encrypt(byte[] payload, byte[] crypt_key) {
        // The key offset is 0 to 126 and is stored in the output, so decrypt can rebuild the same
        // key index.
        byte key = randomKey();
        int keyLen = crypt_key.length;
        for (int i = 0; i < payload.length; i++) {
            byte c = payload[i];
            // Each byte is XORed with the key byte at (i + offset) mod key length. With offset 3
            // and a 10-byte key, byte 0 uses key[3] and byte 7 uses key[0]. XOR undoes itself, so
            // decrypt uses the same loop.
            payload[i] = (byte) (c ^ crypt_key[(i + key) % keyLen]);
        }
        // The output layout is 5 random bytes, the XORed payload, then 1 offset byte, so it is
        // always 6 bytes longer than the input.
        ByteStream b = ByteStream.allocate(5 + payload.length + 1);
        b.writeBytes(createRandomBytes());
        b.writeBytes(payload);
        b.writeByte(key);
        return b.toByteArray();
    }

    public static byte[] decrypt(byte[] payload, byte[] crypt_key) {
        ByteStream b = ByteStream.wrap(payload);
        b.advance(5);
        // Skips the 5 leading bytes and takes everything except the final offset byte. The input
        // must be at least 6 bytes long.
        byte[] encryptPayload = b.readBytes(payload.length - 6);
        byte key = payload[payload.length - 1];
        int keyLen = crypt_key.length;
        for (int i = 0; i < encryptPayload.length; i++) {
            byte c = encryptPayload[i];
            encryptPayload[i] = (byte) (c ^ crypt_key[(i + key) % keyLen]);
        }
        return encryptPayload;
    }

    /**
     * Produces the 5 filler bytes placed in front of the payload, each from 0 to 254.
     */
    private static byte[] createRandomBytes() {
        Random random = new SecureRandom();
        byte[] randomBytes = new byte[5];
        for (int i = 0; i < randomBytes.length; i++) {
            randomBytes[i] = (byte) random.nextInt(0xFF);
        }
        return randomBytes;
    }

    private static byte randomKey() {
        return (byte) new SecureRandom().nextInt(0x7f);
    }

    /**
     * Format tọa độ: lat,lon
     *
     * @param point Location
     * @return String
     */
    public static String formatLatLng(LatLng point) {
        String latlng = "";
        if (point != null) {
            latlng = point.latitude + "," + point.longitude;
        }
        return latlng;
    }

    /**
     * Behaves like parseLatLng but throws NumberFormatException on malformed input instead of
     * returning null. Null or empty input still returns null.
     */
    public static LatLng parseLatLngStrict(String strPoint) {
        LatLng point = null;
        if (strPoint != null && !strPoint.isEmpty()) {
            try {
                String[] data = strPoint.split(",");
                Double lat = Double.valueOf(data[0]);
                Double lng = Double.valueOf(data[1]);
                point = new LatLng(lat, lng);
            } catch (Exception e) {
                throw new NumberFormatException();
            }
        }
        return point;
    }

    /**
     * Random tạo 1 key mã hóa
     *
     * @return String
     */
    public static String createCryptKey() {
        Random random = new SecureRandom();
        // The length ranges from 256 to 1024, and each character has a code from 48 to 127.
        int sz = 256 + random.nextInt(769);
        StringBuilder s = new StringBuilder(sz);
        for (int i = 0; i < sz; i++) {
            s.append((char) (48 + random.nextInt(80)));
        }
        return s.toString();
    }

    /**
     * Keeps only fields whose JsonKey is marked required and has a non-empty label, including
     * fields inherited from superclasses.
     */
    public static List<Field> getAnnotatedFields(Class<?> T) {
        List<Field> allFields = getAllFields(T);
        List<Field> annotated = new ArrayList<>();
        JsonKey jsonKey;
        for (Field field : allFields) {
            jsonKey = field.getAnnotation(JsonKey.class);
            if (jsonKey != null && jsonKey.required() && !TextUtils.isEmpty(jsonKey.label())) {
                annotated.add(field);
            }
        }
        return annotated;
    }

    /**
     * Collects the class's own declared fields first, then each superclass's fields, stopping
     * before Object. A null class gives null.
     */
    public static List<Field> getAllFields(Class<?> T) {
        List<Field> fieldList = null;
        if (T != null) {
            fieldList = new ArrayList<>(Arrays.asList(T.getDeclaredFields()));
            Class<?> parent = T.getSuperclass();
            // isAssignableFrom(Object.class) is true only for Object itself here, so this stops
            // the walk at the root class.
            while (parent != null && !parent.isInterface() && !parent.isAssignableFrom(Object.class)) {
                fieldList.addAll(Arrays.asList(parent.getDeclaredFields()));
                parent = parent.getSuperclass();
            }
        }
        return fieldList;
    }
}
