package unnamed;

import android.location.Location;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import com.google.android.gms.maps.model.LatLng;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.charset.Charset;
import java.text.Collator;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Static helpers for formatting times, distances, numbers and phone numbers, parsing with zero
 * fallback, coordinate checks and reflective object dumps.
 */
public final class CollectionUtils {

    public static final String SECOND_SUFFIX = " Gi\u00e2y ";
    public static final String HOUR_SUFFIX = " gi\u1edd ";
    public static final String MINUTE_SUFFIX = " ph\u00fat ";

    /**
     * Negative values clamp to zero, so -5 gives "00"; values of 100 or more are not cut, so 123
     * gives "123".
     */
    public static String formatTwoDigits(int value) {
        if (value < 0) {
            value = 0;
        }
        return value < 10 ? "0" + value : String.valueOf(value);
    }

    /**
     * Same output as formatTwoDigits: negatives become "00" and single digits get a leading zero.
     */
    public static String padTwoDigits(int value) {
        if (value < 0) {
            value = 0;
        }
        return value < 10 ? "0" + value : String.valueOf(value);
    }

    /**
     * Below 1000 the meters are truncated, so 999.9 gives "999 Met"; from 1000 up it shows
     * kilometers to two decimals, so 1234.5 gives "1.23 Kilomet".
     */
    public static String formatDistance(double value) {
        if (value < 0d) {
            value = 0;
        }
        return value >= 1000d ? String.format(Locale.US, "%.2f", value / 1000d) + " Kilomet" : String.valueOf((int) value) + " Met";
    }

    /**
     * Zero parts are left out, so 3605 gives "01 giờ 05 Giây " and 0 or a negative value gives an
     * empty string.
     */
    public static String formatDurationVi(int numSecs) {
        StringBuilder bdr = new StringBuilder();
        int hour = numSecs / 3600;
        if (hour > 0) {
            bdr.append(formatTwoDigits(hour));
            bdr.append(HOUR_SUFFIX);
        }

        int min = numSecs % 3600 / 60;
        if (min > 0) {
            bdr.append(formatTwoDigits(min));
            bdr.append(MINUTE_SUFFIX);
        }

        int sec = numSecs % 3600 % 60;
        if (sec > 0) {
            bdr.append(formatTwoDigits(sec));
            bdr.append(SECOND_SUFFIX);
        }

        return bdr.toString();
    }

    public static String formatTime(Date d) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
        return simpleDateFormat.format(d);
    }

    /**
     * Quy ước 00:00:00 nếu giá trị truyền vào &lt;= 0.
     *
     * @param numSecs Số giây
     * @return chuỗi hh:mm:ss, ví dụ 00:00:00, hoac 01:02:03.
     */
    public static String formatSeconds(int numSecs) {
        // Negative input is not rejected here; padTwoDigits turns each negative part into "00".
        // For example 3723 gives "01:02:03".
        StringBuilder sb = new StringBuilder();
        sb.append(padTwoDigits(numSecs / 3600) + ":");
        int secsLeft = numSecs % 3600;
        sb.append(padTwoDigits(secsLeft / 60) + ":");
        sb.append(padTwoDigits(secsLeft % 60));
        return sb.toString();
    }

    /**
     * Chuyển đổi số giây sang phút
     *
     * @param numSecs Số giây
     * @return số phút của numSecs giây
     */
    public static String formatMinutes(int numSecs) {
        // Integer division truncates, so 119 seconds gives "1".
        return "" + numSecs / 60;
    }

    public static String formatDateTimeCompact(long millis) {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm-dd/MM/yyyy", Locale.getDefault());
        return sdf.format(millis);
    }

    public static String formatDateTimeSpaced(long millis) {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm - dd/MM/yyyy", Locale.getDefault());
        return sdf.format(millis);
    }

    public static String removeNonAscii(String nonAscii) {
        // Accented letters are dropped rather than mapped to a base letter, so "Hà" becomes "H".
        String ascii = nonAscii.replaceAll("[^\\p{ASCII}]", "");
        return ascii;
    }

    /**
     * Kilometers spanned by one degree of arc on a sphere; distanceKm multiplies a degree
     * difference by it.
     */
    static final double KM_PER_DEGREE = 111.19492664455873;

    /**
     * Khoảng cách gps hai điểm, đơn vị là mét
     *
     * @param p1 điểm gps 1
     * @param p2 điểm gps 2
     * @return khoảng cách hai điểm, đơn vị là mét; 0 nếu một trong hai điểm null.
     */
    public static double distanceBetween(LatLng p1, LatLng p2) {
        if (p1 == null || p2 == null) {
            return 0;
        }
        Location loc1 = new Location("point A");
        loc1.setLatitude(p1.latitude);
        loc1.setLongitude(p1.longitude);

        Location loc2 = new Location("point B");
        loc2.setLatitude(p2.latitude);
        loc2.setLongitude(p2.longitude);

        // Uses the platform's ellipsoid distance in meters, unlike distanceKm, which is a flat
        // approximation in kilometers.
        return loc2.distanceTo(loc1);
    }

    /**
     * Integer division: a zero divisor throws ArithmeticException and the result truncates toward
     * zero.
     */
    public static int divide(int value, int args) {
        return value / args;
    }

    /**
     * Tăng dần
     *
     * @param a số 1
     * @param b số 2
     * @return a < b: -1, a > b: 1, a = b: 0
     */
    public static int compareAscending(@NonNull Number a, @NonNull Number b) {
        // Both sides are compared as doubles, so a Long and a Double with the same value compare
        // equal; NaN is neither less nor greater and so yields 0.
        double ad = a.doubleValue();
        double bd = b.doubleValue();
        return ad < bd ? -1 : ad > bd ? 1 : 0;
    }

    /**
     * Giảm dần
     *
     * @param a số 1
     * @param b số 2
     * @return a < b: 1, a > b: -1, a = b: 0
     */
    public static int compareDescending(@NonNull Number a, @NonNull Number b) {
        double ad = a.doubleValue();
        double bd = b.doubleValue();
        return ad < bd ? 1 : ad > bd ? -1 : 0;
    }

    /**
     * So sánh hai chuỗi theo locale mặc định
     *
     * @param vi1 chuỗi 1
     * @param vi2 chuỗi 2
     * @return số âm: chuỗi 1 đứng trước chuỗi 2, số dương: chuỗi 1 đứng sau chuỗi 2, 0 nếu cùng vị trí
     */
    public static int compareVietnamese(String vi1, String vi2) {
        // A new Collator for the device locale is made on each call, so the sort order follows the
        // user's locale.
        Collator collator = Collator.getInstance(Locale.getDefault());
        return collator.compare(vi1, vi2);
    }

    /**
     * Thay các khoảng trắng liên tiếp bằng %20
     *
     * @param simpleString chuỗi thường
     * @return chuỗi đã được thay khoảng trắng
     */
    public static String encodeSpaces(String simpleString) {
        // Non-ASCII characters are removed first, so any run of spaces left next to them is
        // collapsed into a single "%20".
        String ascii = removeNonAscii(simpleString);
        return ascii.replaceAll("( )+", "%20");
    }

    /**
     * Tạo id ngẫu nhiên từ UUID, dài 20 đến 30 ký tự
     *
     * @return random id string
     */
    public static String randomId() {
        String uuid = UUID.randomUUID().toString();
        // nextInt(11) gives 0 to 10, so the length is 20 to 30; a UUID string has 36 characters,
        // so it is always truncated.
        int news = 20 + new Random().nextInt(31 - 20);
        if (uuid.length() > news)
            uuid = uuid.substring(0, news);
        return uuid;
    }

    /**
     * Chuẩn hoá số điện thoại: bỏ mã quốc gia 84 và bảo đảm bắt đầu bằng 0.
     *
     * @param phone số điện thoại
     * @return số điện thoại đã được chuẩn hoá
     */
    public static String normalizePhone(String phone) {
        // Only prefixes with these exact total lengths are stripped: "+84912345678" (12) becomes
        // "0912345678". Any other input just gets a leading "0" if it lacks one; a null phone
        // throws.
        if (phone.startsWith("+849") && phone.length() == 12) {
            phone = phone.substring(3);
        } else if (phone.startsWith("+841") && phone.length() == 13) {
            phone = phone.substring(3);
        } else if (phone.startsWith("849") && phone.length() == 11) {
            phone = phone.substring(2);
        } else if (phone.startsWith("841") && phone.length() == 12) {
            phone = phone.substring(2);
        }
        phone = phone.startsWith("0") ? phone : "0" + phone;
        return phone;
    }

    /**
     * @param phone sdt
     * @return true nếu là số điện thoại hợp lệ (09 và 8 chữ số, hoặc 01 và 9 chữ số)
     */
    public static boolean isValidPhone(String phone) {
        boolean check = false;
        try {
            // Accepts 10-digit numbers starting with 09 or 11-digit numbers starting with 01; a
            // null phone throws inside the try and yields false.
            Pattern p = Pattern.compile("^09\\d{8}$|^01\\d{9}$");
            Matcher m = p.matcher(phone);
            check = m.matches();
        } catch (Exception e) {
            check = false;
        }
        return check;
    }

    public static boolean isValidPhoneAnyFormat(String phone) {
        // Normalizes first, so "+84912345678" and "912345678" both validate as "0912345678".
        phone = normalizePhone(phone);
        return isValidPhone(phone);
    }

    /**
     * Email
     *
     * @param email email string
     * @return true nếu là chuỗi email
     */
    public static boolean isValidEmail(String email) {
        if (email == null || email.length() == 0)
            return false;

        Pattern p = Pattern.compile("^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@"
                + "[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$");
        Matcher m = p.matcher(email);

        //matches for full e-mail, find for sub e-mail string
        return m.matches();
    }

    /**
     * Kiểm tra chuỗi ký tự
     *
     * @param string chuỗi cần kiểm tra
     * @return true nếu chỉ gồm chữ cái và khoảng trắng
     */
    public static boolean isAlphabetic(String string) {
        // "+" needs one or more letters or whitespace; an empty string fails, and a null string
        // throws.
        return Pattern.compile("^[a-zA-Z\\s]+").matcher(string).matches();
    }

    /**
     * Chuyển đổi số mili giây sang chuỗi HH:mm:ss
     *
     * @param millis số mili giây
     * @return hh:mm:ss, 00:00:00 nếu truyền vào 0
     * @see #formatSeconds(int)
     */
    public static String formatMillisHms(long millis) {
        // Hours are not wrapped at 24, so 90000000 ms gives "25:00:00".
        int hrs = (int) (millis / (1000 * 60 * 60));
        int min = (int) ((millis % (1000 * 60 * 60)) / (1000 * 60));
        int sec = (int) (((millis % (1000 * 60 * 60)) % (1000 * 60)) / 1000);
        return padTwoDigits(hrs) + ":" + padTwoDigits(min) + ":" + padTwoDigits(sec);
    }

    /**
     * Chuyển đổi số giây sang chuỗi HH:mm:ss
     *
     * @param secs đơn vị seconds!
     * @return hh:mm:ss, 00:00:00 nếu truyền vào 0.
     * @see #formatMillisHms(long)
     */
    public static String formatSecondsHms(long secs) {
        // Same layout as formatMillisHms, but the input is in seconds; 3661 gives "01:01:01".
        int hrs = (int) (secs / (3600));
        int min = (int) ((secs % (3600)) / (60));
        int sec = (int) (((secs % (3600)) % (60)));
        return padTwoDigits(hrs) + ":" + padTwoDigits(min) + ":" + padTwoDigits(sec);
    }

    public static boolean isFiniteFloat(float d) {
        return !Float.isNaN(d) && !Float.isInfinite(d);
    }

    /**
     * Kiểm tra tọa độ hợp lệ
     *
     * @param latlng tọa độ
     * @return true nếu vĩ độ và kinh độ là số hữu hạn, false nếu ngược lại
     */
    public static boolean isValidLatLng(LatLng latlng) {
        // Doubles are narrowed to float before the check, so values beyond float range count as
        // infinite.
        return (latlng != null) && isFiniteFloat((float) latlng.latitude) && isFiniteFloat((float) latlng.longitude);
    }

    /**
     * Kiểm tra tọa độ rỗng
     *
     * @param latLng toạ độ cần kiểm tra
     * @return true nếu null hoặc vĩ độ, kinh độ bằng 0
     */
    public static boolean isEmptyLatLng(LatLng latLng) {
        // True when either coordinate is zero, so points on the equator or prime meridian count as
        // empty.
        return latLng == null || latLng.latitude == 0 || latLng.longitude == 0;
    }

    /**
     * Kiểm tra vị trí trống
     *
     * @param location vị trí cần kiểm tra
     * @return true nếu null hoặc vĩ độ, kinh độ bằng 0
     */
    public static boolean isEmptyLocation(Location location) {
        return location == null || location.getLatitude() == 0 || location.getLongitude() == 0;
    }

    /**
     * Kiểm tra tọa độ giống nhau
     *
     * @param one tọa độ 1
     * @param two tọa độ 2
     * @return true nếu cả hai khác null và giống nhau
     */
    public static boolean isSameLatLng(LatLng one, LatLng two) {
        // Exact double equality: coordinates differing only by rounding are not the same.
        return one != null && two != null && one.latitude == two.latitude && one.longitude == two.longitude;
    }

    /**
     * Kiểm tra 2 ngày <code>Calendar</code> cùng ngày
     *
     * @param c1 calendar 1
     * @param c2 calendar 2
     * @return true nếu cùng 1 ngày
     */
    public static boolean isSameDay(Calendar c1, Calendar c2) {
        // The MONTH check is redundant once YEAR and DAY_OF_YEAR match; both calendars must be
        // non-null.
        return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR) && c1.get(Calendar.DAY_OF_YEAR) == c2.get(Calendar.DAY_OF_YEAR)
                && c1.get(Calendar.MONTH) == c2.get(Calendar.MONTH);
    }

    /**
     * Giờ cuối cùng của ngày (23h59')
     *
     * @param calnedar ngày hiện tại
     * @return kết thúc ngày, đến phút
     */
    public static Calendar setEndOfDayMinute(Calendar calnedar) {
        // The calendar passed in is changed in place and returned; the seconds become 0, not 59.
        calnedar.set(Calendar.HOUR_OF_DAY, 23);
        calnedar.set(Calendar.MINUTE, 59);
        calnedar.set(Calendar.MILLISECOND, 0);
        calnedar.set(Calendar.SECOND, 0);
        return calnedar;
    }

    public static Calendar calendarFromMillis(long timeMillis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeMillis);
        // Truncates to the minute in the default time zone.
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.set(Calendar.SECOND, 0);
        return calendar;
    }

    public static Calendar clearSecondsAndMillis(Calendar calendar) {
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.set(Calendar.SECOND, 0);
        return calendar;
    }

    public static Calendar calendarFromDate(Date dt) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(dt);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.set(Calendar.SECOND, 0);
        return calendar;
    }

    /**
     * Flat Euclidean distance in degrees converted to km; it ignores shrinking longitude with
     * latitude and wrap at ±180. Null points throw.
     */
    public static double distanceKm(LatLng one, LatLng two) {
        double _x = two.longitude - one.longitude;
        double _y = two.latitude - one.latitude;
        return Math.sqrt(_x * _x + _y * _y) * KM_PER_DEGREE;
    }

    /**
     * kiểm tra số
     *
     * @param str chuỗi kiểm tra
     * @return vd "11" => true, "a111" => false
     */
    public static boolean isNumeric(String str) {
        // Accepts "-1.5", rejects "1.", ".5", "+1" and exponents; a null str throws.
        return str.matches("-?\\d+(\\.\\d+)?"); // match a number with optional '-' and decimal.
    }

    /**
     * Lấy giờ hiện tại cộng thêm 7 giờ (GMT+7)
     *
     * @return giờ hiện tại, dạng ms
     */
    public static long currentTimeGmt7() {
        // Adds a fixed 7 hours to epoch millis; the result is not a true epoch time and has no
        // daylight saving.
        return System.currentTimeMillis() + TimeUnit.HOURS.toMillis(7);
    }

    /**
     * @param time thời gian, đơn vị mili giây
     * @return chuỗi HH:mm:ss dd-MM-yyyy
     */
    public static String formatDateTimeSeconds(long time) {
        final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss dd-MM-yyyy", Locale.getDefault());
        return simpleDateFormat.format(new Date(time));
    }

    public static String formatTimeOrZero(long time) {
        // An epoch value of 0 prints "0" rather than a clock time.
        return time == 0 ? "0" : new SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(new Date(time));
    }

    public static String formatDate(long time) {
        return new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(new Date(time));
    }


    public static boolean containsWhitespace(String string) {
        Pattern pattern = Pattern.compile("\\s");
        Matcher matcher = pattern.matcher(string);
        return matcher.find();
    }

    /**
     * Kiểm tra chuỗi có đúng định dạng UUID
     *
     * @see UUID#fromString(String)
     */
    public static boolean isUuid(String uuid) {
        if (!TextUtils.isEmpty(uuid)) {
            // Case-insensitive 8-4-4-4-12 hex check that does not test version or variant bits.
            Pattern pattern = Pattern.compile("^(([0-9a-fA-F]){8}-([0-9a-fA-F]){4}-([0-9a-fA-F]){4}-([0-9a-fA-F]){4}-([0-9a-fA-F]){12})$");
            return pattern.matcher(uuid).matches();
        } else {
            return false;
        }
    }

    public static Charset utf8Charset() {
        return Charset.forName("UTF-8");
    }

    public static final String CHARSET_UTF8 = "UTF-8";

    /**
     * Climbs the superclass chain and checks interfaces declared directly at each level;
     * super-interfaces of those interfaces are not matched.
     */
    public static boolean isSubclassOf(Class<?> cls, Class<?> superClass) {
        if (cls == null) {
            return false;
        }

        if (cls.equals(superClass)) {
            return true;
        }

        if (cls.getSuperclass() == null) {
            return false;
        }

        if (cls.getSuperclass().equals(superClass)) {
            return true;
        }

        Class<?>[] interfaces = cls.getInterfaces();
        for (Class<?> _interface : interfaces) {
            if (_interface.equals(superClass))
                return true;
        }

        return isSubclassOf(cls.getSuperclass(), superClass);
    }

    /**
     * Returns the first declared method whose MethodAlias value matches, or null; inherited
     * methods are not searched.
     */
    public static Method findAnnotatedMethod(Class<?> cls, String mtdName) {
        for (Method method : cls.getDeclaredMethods()) {
            MethodAlias annoMethodName = method.getAnnotation(MethodAlias.class);
            if (annoMethodName != null && annoMethodName.value().equals(mtdName)) {
                return method;
            }
        }

        return null;
    }

    /**
     * Groups the last six digits in threes: "0912345678" gives "0912 345 678". It returns null for
     * empty input; six characters or fewer come back trimmed and unchanged.
     */
    public static String formatPhoneNumber(String phoneNumber) {
        String formatted = null;

        if (!TextUtils.isEmpty(phoneNumber)) {
            try {
                phoneNumber = phoneNumber.trim();
                int len = phoneNumber.length();

                if (len <= 6) {
                    formatted = phoneNumber;
                } else {
                    StringBuilder sb = new StringBuilder();
                    sb.append(phoneNumber.subSequence(0, len - 6))
                            .append(" ")
                            .append(phoneNumber.subSequence(len - 6, len - 3))
                            .append(" ")
                            .append(phoneNumber.subSequence(len - 3, len));
                    formatted = sb.toString();
                }
            } catch (Exception ex) {
            }
        }

        return formatted;
    }

    /**
     * An out-of-range ordinal falls back to the first constant; an enum with no constants throws.
     */
    public static <T> T getEnumConstant(Class<? extends Enum> enumClass, int value) {
        Object[] arr = enumClass.getEnumConstants();

        if (value >= arr.length || value < 0) {
            value = 0;
        }

        return (T) arr[value];
    }

    /**
     * Checks if the external storage is mounted.
     *
     * @return true if it is mounted
     * @see Environment#MEDIA_MOUNTED
     */
    public static boolean isExternalStorageMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static boolean isTrue(String value) {
        // Case-sensitive: "True" is false, and a null value throws.
        return value.equals("true");
    }

    /**
     * Empty or unparsable input gives 0, so 0 cannot tell a real zero from a failure; parse errors
     * are logged.
     */
    public static long safeParseLong(String raw) {
        long result = 0;

        if (!TextUtils.isEmpty(raw)) {
            try {
                result = Long.parseLong(raw);
            } catch (NumberFormatException e) {
                ErrorLogger.log(e);
            }
        }

        return result;
    }

    public static short safeParseShort(String raw) {
        short result = 0;

        if (!TextUtils.isEmpty(raw)) {
            try {
                result = Short.parseShort(raw);
            } catch (NumberFormatException e) {
                ErrorLogger.log(e);
            }
        }

        return result;
    }

    public static int safeParseInt(String raw) {
        int result = 0;

        if (!TextUtils.isEmpty(raw)) {
            try {
                result = Integer.parseInt(raw);
            } catch (NumberFormatException e) {
                ErrorLogger.log(e);
            }
        }

        return result;
    }

    public static float safeParseFloat(String raw) {
        float result = 0f;

        if (!TextUtils.isEmpty(raw)) {
            try {
                result = Float.parseFloat(raw);
            } catch (NumberFormatException e) {
                ErrorLogger.log(e);
            }
        }

        return result;
    }

    public static double safeParseDouble(String raw) {
        double result = 0;

        if (!TextUtils.isEmpty(raw)) {
            try {
                result = Double.parseDouble(raw);
            } catch (NumberFormatException e) {
                ErrorLogger.log(e);
            }
        }

        return result;
    }

    /**
     * Mo ta gia tri Object dat dua truyen vao
     *
     * @param obj: gia tri, doi tuong truyen vao
     */
    public static String dumpObject(Object obj) {
        // Walks every class from the runtime type up, skipping final fields and local-class types;
        // entries are separated by "#".
        if (obj == null)
            return "Gi\u00e1 tr\u1ecb truy\u1ec1n v\u00e0o null";
        StringBuilder sb = new StringBuilder();
        sb.append("\n" + obj.getClass().getSimpleName() + ":");
        Class<?> cls = obj.getClass();

        while (cls != null) {
            Field[] fields = cls.getDeclaredFields();
            for (Field field : fields) {
                try {
                    Class<?> type = field.getType();
                    if (type.isLocalClass()) {
                        continue;
                    }
                    if (Modifier.isFinal(field.getModifiers())) {
                        continue;
                    }
                    field.setAccessible(true);
                    Object data = field.get(obj);
                    if (type.isPrimitive() || type.isEnum() || type.isAssignableFrom(String.class) || data == null) {
                        sb.append(field.getName());
                        sb.append(" = ");
                        sb.append(data);
                        sb.append("#");
                    } else if (type.isAssignableFrom(LatLng.class)) {
                        sb.append(field.getName());
                        sb.append(" = ");
                        LatLng latlng = (LatLng) data;
                        sb.append(latlng.toString());
                        sb.append("#");
                    } else {
                        if (isSubclassOf(type, List.class)) {
                            sb.append(field.getName());
                            sb.append("{");
                            sb.append(dumpValue(data));
                            sb.append("}");
                            sb.append("#");
                        } else {
                            if (isSubclassOf(type, Dumpable.class)) {
                                // The nested result is not appended, so Dumpable fields add
                                // nothing to the output.
                                dumpObject(data);
                            } else {
                                sb.append(field.getName());
                                sb.append(" = ");
                                sb.append(data.toString());
                                sb.append("#");
                            }
                        }

                    }
                } catch (Exception e) {
                    // A field that cannot be read is logged and skipped; the rest of the dump goes
                    // on.
                    Log.e("", "Tr\u01b0\u1eddng kh\u00f4ng truy c\u1eadp = " + field.getName());
                }
            }
            cls = cls.getSuperclass();
        }
        return sb.toString();
    }

    /**
     * Bieu dien gia tri doi tuong
     */
    public static String dumpValue(Object value) {
        if (value == null)
            return "Gi\u00e1 tr\u1ecb truy\u1ec1n v\u00e0o = null: ";
        if (value instanceof Exception) {
            Exception ex = (Exception) value;
            return ex.toString();
        }
        StringBuilder sb = new StringBuilder();
        try {
            Class<?> cls = value.getClass();
            if (isSubclassOf(cls, List.class)) {
                List<?> lst = (List<?>) value;
                for (Object item : lst) {
                    sb.append(dumpObject(item));
                }
            } else if (cls.isArray()) {
                List<Object> ls = new ArrayList<>();
                // Only object arrays work; a primitive array fails the cast and the caught
                // exception yields an empty string.
                Object[] arr = (Object[]) value;
                ls.addAll(Arrays.asList(arr));
                for (Object t : ls) {
                    sb.append(dumpObject(t));
                }
            } else
                sb.append(dumpObject(value));
        } catch (Exception e) {
        }
        return sb.toString();
    }

    public static String formatRoundedNumber(float number) {
        float formated;
        // Truncates down to a multiple of 1000 with integer math: 12345.6 gives "12.000".
        formated = (int) number / 1000 * 1000;

        DecimalFormat df = createNumberFormat();
        return df.format(formated);
    }

    /// Format decimal, chia 1000
    public static String formatDecimal(float number) {
        // Zero and negatives give "0"; otherwise the value is divided by 1000, so 12345 gives
        // "12,345".
        if (number <= 0) {
            return "0";
        }

        float formated;
        formated = number / 1000;

        DecimalFormat df = createGroupedFormat();
        return df.format(formated);
    }

    public static String formatNumber(Number number) {
        if (number == null) {
            return "0";
        }

        DecimalFormat df = createNumberFormat();
        return df.format(number);
    }

    public static DecimalFormat createNumberFormat() {
        // Dot groups thousands and comma marks decimals, with up to three decimals: 1234.5 gives
        // "1.234,5".
        DecimalFormatSymbols sym = new DecimalFormatSymbols(Locale.US);
        sym.setGroupingSeparator('.');
        sym.setDecimalSeparator(',');
        return new DecimalFormat("#,###.###", sym);
    }

    public static DecimalFormat createGroupedFormat() {
        DecimalFormatSymbols sym = new DecimalFormatSymbols(Locale.US);
        sym.setGroupingSeparator('.');
        sym.setDecimalSeparator(',');
        return new DecimalFormat("#,###.###", sym);
    }

    public static void deleteRecursively(File file) {
        if (file.isDirectory()) {
            // listFiles can return null for an unreadable directory, which would throw here.
            for (File child : file.listFiles()) {
                deleteRecursively(child);
            }
        }
        file.delete();
    }

    public static boolean isEmptyCollection(Collection col) {
        return col == null || col.size() <= 0;
    }

    public static boolean isNullOrEmptyArray(Object... array) {
        return array == null || array.length <= 0;
    }

    public static Calendar startOfMonth(Calendar calendar) {
        Calendar cal = startOfDay(calendar);
        // Changes the given calendar in place through startOfDay.
        cal.set(Calendar.DATE, 1);
        return cal;
    }

    public static Calendar startOfDay(Calendar calendar) {
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        return calendar;
    }

    public static Calendar endOfMonth(Calendar cal) {
        // Milliseconds are kept as they were, so the end is 23:59:59 plus the old milliseconds.
        cal = setEndOfDay(cal);
        cal.set(Calendar.DATE, cal.getActualMaximum(Calendar.DAY_OF_MONTH));
        return cal;
    }

    public static Calendar setEndOfDay(Calendar calendar) {
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        return calendar;
    }

    // Cắt chuỗi tại dấu phẩy thứ 3, nếu có
    public static String cutAfterThirdComma(String location) {
        if (TextUtils.isEmpty(location)) {
            return "";
        } else {
            int length = location.length();
            int idx = 0;
            int count = 0;

            // ++count runs only on commas, so idx stops at the third comma: "a,b,c,d" gives
            // "a,b,c".
            while (idx < length && (location.charAt(idx) != ',' || ++count != 3)) {
                ++idx;
            }

            if (count >= 3) {
                location = location.substring(0, idx).trim();
            }
        }

        return location;
    }

    // true nếu p nằm ngoài khung hoặc một trong các tọa độ rỗng
    public static boolean isOutsideBounds(LatLng northwest, LatLng southeast, LatLng p) {
        if (isEmptyLatLng(northwest) || isEmptyLatLng(southeast) || isEmptyLatLng(p)) {
            return true;
        }

        // Assumes northwest has the larger latitude and smaller longitude; a box across ±180
        // longitude is treated as outside.
        boolean latOk = p.latitude <= northwest.latitude && p.latitude >= southeast.latitude;
        boolean lngOk = p.longitude >= northwest.longitude && p.longitude <= southeast.longitude;
        return !(latOk && lngOk);
    }

    public static int roundHalfUp(float num) {
        // Math.round already rounds halves up, so 1.5 gives 2 and 1.2 gives 1.
        return Math.round(num);
    }

    public static int roundHalfDown(float num) {
        // Subtracts 0.5 before rounding, so 1.0 gives 1 and 1.7 gives 1.
        return Math.round(num - .5f);
    }


    public static <T> boolean isEmptyList(List<T> list) {
        return list == null || list.size() == 0 ? true : false;
    }


    public static <T> boolean isEmptySparseArray(SparseArray<T> sparseArray) {
        return sparseArray == null || sparseArray.size() == 0 ? true : false;
    }

    /**
     * @param a a
     * @param b b
     * @return true nếu (a == b == true) hoặc (a == b == false)
     * <p>
     * a: true, b: true => true
     * a: true, b: false => false
     * a: false, b: true => false
     * a: false, b: false => true
     */
    public static boolean isEqualBoolean(boolean a, boolean b) {
        return (a && b) || (!a && !b) ? true : false;
    }

    /**
     * Đổi số byte sang MB
     */
    public static float bytesToMegabytes(long bytes) {
        // Binary megabytes: 1048576 bytes gives 1.0.
        return bytes / (1024f * 1024);
    }

}
