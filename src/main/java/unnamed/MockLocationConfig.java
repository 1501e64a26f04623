/*
 * Set of app ids allowed to supply mock locations, keyed in upper case. A null or empty set allows
 * no app.
 */
package unnamed;

import android.support.v4.util.ArrayMap;

public class MockLocationConfig implements ConfigModel {
    public ArrayMap<String, Boolean> allowedApps;

    public boolean isAllowedListEmpty() {
        return allowedApps == null || allowedApps.isEmpty();
    }

    public boolean isAllowed(String appId) {
        return !isAllowedListEmpty() && allowedApps.containsKey(appId.toUpperCase());
    }


}
