/*
 * Maps each driver screen to a numeric code and to the activity class that shows it. The classes
 * live in mutable enum fields shared by the whole app and are filled by registerActivities, so
 * every lookup depends on that call having run first.
 */
package com.peltafen.sdriver.general;

import android.app.Activity;

import com.peltafen.base.search.SearchAddressActivity;
import com.peltafen.sdriver.login.LoginActivity;
import com.peltafen.sdriver.main.MainActivity;
import com.peltafen.sdriver.register.RegisterActivity;

/**
 * Each screen's activity class is null until registerActivities has been called.
 */
public enum GeneralDriver {

    /**
     * Codes are not contiguous; 4 and 5 are unused here.
     */
    REGISTER(1),
    LOGIN(2),
    MAIN(3),
    SEARCH_ADDRESS(6),
    ;

    private int code;
    private Class<? extends Activity> activityClass;

    /**
     * The code is fixed per constant; only the activity class can be set later.
     */
    GeneralDriver(int code) {
        this.code = code;
    }

    public final int getCode() {
        return this.code;
    }

    /**
     * The change holds for the whole process, since each constant is a single shared instance.
     */
    public final void setActivityClass(Class<? extends Activity> activityClass) {
        this.activityClass = activityClass;
    }

    public final Class<? extends Activity> getActivityClass() {
        return activityClass;
    }

    /**
     * Must run once before any getActivityClass call, or it returns null.
     */
    public static void registerActivities() {
        // Calling this again sets the same classes, so repeat calls change nothing.
        REGISTER.setActivityClass(RegisterActivity.class);
        LOGIN.setActivityClass(LoginActivity.class);
        MAIN.setActivityClass(MainActivity.class);
        SEARCH_ADDRESS.setActivityClass(SearchAddressActivity.class);
    }
}
