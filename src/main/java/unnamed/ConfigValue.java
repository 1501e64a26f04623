/*
 * Holds one configuration entry as a key, a value kept as a string, and a type kept as the ordinal
 * of DataType, so its meaning depends on the order of that enum's constants. Factory methods fill
 * entries from Android resources, using the resource entry name as the key. Each typed getter
 * first compares the stored ordinal with the expected type and then parses the string, throwing
 * IllegalArgumentException on either a type mismatch or a parse failure.
 */
package unnamed;

import android.content.res.Resources;
import android.support.annotation.BoolRes;
import android.support.annotation.IntegerRes;
import android.support.annotation.StringRes;
import android.support.v4.util.ArrayMap;

import java.util.Iterator;

import org.json.JSONObject;

/**
* Value của 1 key config
*/
public class ConfigValue {

	@PropertyField(index = 0)
	public String key;

	@PropertyField(index = 1)
	public String value;

	@PropertyField(index = 2)
	public int dataType;

	public long timestamp;

	public ConfigValue() {
	}

	/**
	 * String.valueOf turns a null value into the text "null"; the key stays null with this
	 * constructor.
	 */
	public <T> ConfigValue(T value, DataType dataType) {
		this.value = String.valueOf(value);
		this.dataType = dataType.ordinal();
	}

	public <T> ConfigValue(String key, T value, DataType dataType) {
		this.key = key;
		this.value = String.valueOf(value);
		this.dataType = dataType.ordinal();
	}

	/**
	 * The key is the resource entry name without package or type prefix, and the value becomes
	 * "true" or "false".
	 */
	public static ConfigValue ofBoolean(Resources res, @BoolRes int boolId) {
		ConfigValue config = new ConfigValue();
		config.key = res.getResourceEntryName(boolId);
		config.value = String.valueOf(res.getBoolean(boolId));
		config.dataType = DataType.BOOLEAN.ordinal();
		return config;
	}

	public static ConfigValue ofInt(Resources res, @IntegerRes int valueId) {
		ConfigValue config = new ConfigValue();
		config.key = res.getResourceEntryName(valueId);
		config.value = String.valueOf(res.getInteger(valueId));
		config.dataType = DataType.INT.ordinal();
		return config;
	}

	public static ConfigValue ofString(Resources res, @StringRes int strId) {
		ConfigValue config = new ConfigValue();
		config.key = res.getResourceEntryName(strId);
		config.value = String.valueOf(res.getString(strId));
		config.dataType = DataType.STRING.ordinal();
		return config;
	}

	/**
	 * Produces the same entry as ofString.
	 */
	public static ConfigValue ofStringValue(Resources res, @StringRes int strId) {
		ConfigValue config = new ConfigValue();
		config.key = res.getResourceEntryName(strId);
		config.value = String.valueOf(res.getString(strId));
		config.dataType = DataType.STRING.ordinal();
		return config;
	}

	public static ConfigValue ofStringEntry(Resources res, @StringRes int strId) {
		ConfigValue config = new ConfigValue();
		config.key = res.getResourceEntryName(strId);
		config.value = String.valueOf(res.getString(strId));
		config.dataType = DataType.STRING.ordinal();
		return config;
	}

	public int getInt() {
		int result;
		if (dataType != DataType.INT.ordinal()) {
			throw new IllegalArgumentException("Loại dữ liệu không phải là Int: dataType = " + dataType + "; Key: " + key);
		}
		try {
			// Parse failures, including a null value, surface as IllegalArgumentException: "12"
			// gives 12, while "1.5" throws.
			result = Integer.valueOf(value);
		} catch (Exception e) {
			throw new IllegalArgumentException("Loại dữ liệu không phải là Int: value = " + value);
		}
		return result;
	}

	public boolean getBoolean() {
		if (dataType != DataType.BOOLEAN.ordinal()) {
			throw new IllegalArgumentException("Loại dữ liệu không phải là Boolean: dataType = " + dataType + "; Key: " + key);
		}
		// Never fails on content: "TRUE" gives true, while "yes" or null give false.
		return "true".equalsIgnoreCase(value);
	}

	public float getFloat() {
		float result;
		if (dataType != DataType.FLOAT.ordinal()) {
			throw new IllegalArgumentException("Sai định dạng dữ liệu dataType = " + dataType + "; Key: " + key);
		}
		try {
			result = Float.valueOf(value);
		} catch (Exception e) {
			throw new IllegalArgumentException("Sai giá trị Float value = " + value);
		}
		return result;
	}

	public String getString() {
		if (dataType != DataType.STRING.ordinal()) {
			throw new IllegalArgumentException("Loại dữ liệu không phải là String: dataType = " + dataType + "; Key: " + key);
		}
		return value;
	}

	/**
	 * Only the type is checked; the string is not validated as JSON.
	 */
	public String getJson() {
		if (dataType != DataType.STRING.ordinal()) {
			throw new IllegalArgumentException("Loại dữ liệu không phải là JSON: dataType = " + dataType + "; Key: " + key);
		}
		return value;
	}

	public ArrayMap<String, ConfigValue> getJsonMap() {
		if (dataType != DataType.STRING.ordinal()) {
			throw new IllegalArgumentException("Sai định dạng dữ liệu Json: dataType = " + dataType + "; Key: " + key);
		}
		ArrayMap<String, ConfigValue> result = null;
		try {
			// Each member becomes a STRING entry through String.valueOf, so {"a":1} yields key "a"
			// with value "1", and calling getInt on that entry throws.
			JSONObject json = new JSONObject(value);
			Iterator<String> it = json.keys();
			result = new ArrayMap<>();
			while (it.hasNext()) {
				String key = it.next();
				result.put(key, new ConfigValue(key, json.get(key), DataType.STRING));
			}
		} catch (Exception e) {
			// Errors are logged and swallowed: a value that is not a JSON object returns null,
			// while a failure after the map exists returns it partly filled.
			ErrorLogger.log("", e);
		}
		return result;
	}

	public void setValue(Object value) {
		// The type is left unchanged, so the new value must parse as that type for the getters to
		// work.
		this.value = String.valueOf(value);
	}
}
