/*
 * Parses one text log record into times, a position, status bits, ignition, temperature, voltage
 * and telemetry values. parseRecord pulls comma-separated fields from the bracketed sections and
 * prefixes both times with the caller's day string. It also expands statusCode into one entry per
 * VehicleStateFlag, so callers such as parseStream can test a single flag.
 */
package com.peltafen.zdebug.logfile;

import android.support.v4.util.ArrayMap;

import com.google.android.gms.maps.model.LatLng;

import java.text.SimpleDateFormat;
import java.util.Locale;

import unnamed.AppLogger;
import unnamed.BitUtils;
import unnamed.CollectionUtils;
import unnamed.VehicleStateFlag;

public class LogEntry {

    public long startTimeMillis;
    public long endTimeMillis;
    public String startTimeText;
    public String endTimeText;
    public LatLng position;
    public float speed;
    public int fuel;
    public float rpm;
    public float load;
    public int statusCode;
    public float temperature;
    public float voltage;
    public boolean ignition;
    public ArrayMap<VehicleStateFlag, Integer> values;

    /**
     * The caller's day must be dd-MM-yyyy and each time HH:mm:ss; otherwise parse throws and the
     * record is dropped.
     */
    private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.getDefault());

    /**
     * Parses one log line made of "F(...)", "@(...)" and "T(...)" sections.
     * Returns null when the line is not of type 1, has an empty position or cannot be parsed.
     */
    public static LogEntry parseRecord(String record, String date) {
        LogEntry entry = null;
        try {
            int tf1 = record.indexOf("F(");
            // The record is kept only when the F( value parses to 1; otherwise entry stays null
            // and is returned.
            if (CollectionUtils.safeParseInt(record.substring(tf1 + 2, record.indexOf(")", tf1))) == 1) {
                entry = new LogEntry();
                int tf2 = record.indexOf("@(");
                String vl = record.substring(tf2 + 2, record.indexOf(")", tf2));
                // Fields of @(...): 0 start time, 1 end time, 2 and 3 latitude and longitude, 4
                // status code, 5 ignition, 6 temperature, 7 voltage. Too few fields raise an index
                // exception that the catch turns into null.
                String[] v = vl.split(",");
                entry.endTimeText = date + " " + v[1].trim();
                entry.endTimeMillis = DATE_FORMAT.parse(entry.endTimeText).getTime();

                entry.startTimeText = date + " " + v[0].trim();
                entry.startTimeMillis = DATE_FORMAT.parse(entry.startTimeText).getTime();
                entry.position = new LatLng(CollectionUtils.safeParseFloat(v[2].trim()), CollectionUtils.safeParseFloat(v[3]));

                // Records whose position isEmptyLatLng rejects are returned as null.
                if (!CollectionUtils.isEmptyLatLng(entry.position)) {
                    entry.statusCode = CollectionUtils.safeParseInt(v[4]);

                    entry.values = new ArrayMap<>();
                    // One map entry per flag, each value taken from BitUtils.getBitValue on
                    // statusCode; parseStream reads HAS_USER from this map.
                    for (VehicleStateFlag flag : VehicleStateFlag.values()) {
                        entry.values.put(flag, BitUtils.getBitValue(flag, entry.statusCode));
                    }

                    // A value above zero counts as ignition on; zero or below counts as off.
                    entry.ignition = CollectionUtils.safeParseInt(v[5]) <= 0 ? false: true;
                    entry.temperature = CollectionUtils.safeParseInt(v[6]);
                    entry.voltage = CollectionUtils.safeParseInt(v[7]);

                    int tf3 = record.indexOf("T(");
                    String vs0 = record.substring(tf3 + 2, record.indexOf(")", tf3));
                    // T(...) fields in order: speed, fuel, rpm and load. Fuel is cast to int, so
                    // 12.7 becomes 12.
                    String[] vs = vs0.split(",");
                    entry.speed = CollectionUtils.safeParseFloat(vs[0]);
                    entry.fuel = (int) CollectionUtils.safeParseFloat(vs[1]);
                    entry.rpm = CollectionUtils.safeParseFloat(vs[2]);
                    entry.load = CollectionUtils.safeParseFloat(vs[3]);
                } else {
                    entry = null;
                }
            }
        } catch (Exception e) {
            // Any failure, such as a missing section, a bad time or a short field list, is logged
            // with the raw record and gives null.
            AppLogger.error(record);
            AppLogger.error("", e);
            entry = null;
        }
        return entry;
    }

}
