package unnamed;

import android.content.Context;

import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;
import java.util.List;

public class HotlineRepository extends AppConfig {

	public static final String hotlineListKey = "LIST_HOTLINE_NUMBER";

	/**
	 * The order matters: the defaults are put in first, then SettingTable.loadSettings overwrites
	 * them with the stored rows, and its result is recorded as QUERY_SETTING.
	 */
	public static void reload(Context context) {
		clearSettings();
		loadHotlineDefaults(context);
		putQuerySetting(SettingTable.loadSettings(context, configItems));
	}

	public static void loadHotlineDefaults(Context context) {
		AppConfig.putDefaults(context);
		ConfigValue configValue = ConfigValue.ofStringEntry(context.getResources(),
						com.peltafen.driver.resources.R.string.LIST_HOTLINE_NUMBER);
		// The hotline list entry is added after putDefaults, so a default that uses the same key
		// is overwritten.
		configItems.put(hotlineListKey, configValue);
	}

    /**
     * Danh sach hotline
     *
     * @param context
     */
    public static List<HotlineEntry> getHotlineList(Context context) {
        // Returns null if the entry is missing or any parse fails; the error message is logged.
        try {
			ConfigValue configValue = configItems.get(hotlineListKey);
			if (configValue != null) {
				// Java erases generic types, so a TypeToken subclass keeps List<HotlineEntry> for
				// Gson.
				Type type = new HotlineListToken().getType();
				return new GsonBuilder().create().fromJson(configValue.getJson(), type);
			}
        } catch (Exception e) {
        	ErrorLogger.log(e.getMessage());
        }
        return null;
    }
}
