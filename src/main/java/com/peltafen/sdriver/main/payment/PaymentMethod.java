/*
 * Describes one payment option: an app package stored in link, with its display name, icon, enable
 * flag and sort order, plus charge data set at runtime. The static helper builds an intent that
 * opens that package, preferring a leanback entry, or falls back to its store page.
 */
package com.peltafen.sdriver.main.payment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import unnamed.Label;

@Label(text = "PaymentMethod")
public class PaymentMethod {

    @Label(text = "ID")
    public int id;

    @Label(text = "Name")
    public String name;

    @Label(text = "IconRs")
    public int iconRes;

    /**
     * Used as the target app's package name when launching.
     */
    @Label(text = "Link")
    public String link;

    @Label(text = "Enable")
    public boolean enabled;

    @Label(text = "Order")
    public int order;

    public boolean checked;

    /**
     * amount, merchantParams and description travel as intent extras in
     * PaymentMethodHelper.launchPaymentMethod.
     */
    public int amount;

    public String merchantParams;

    public String description;

    /**
     * A NoSuchMethodError from the lookup is logged and treated as no app found, which leads to
     * the store-page intent; a found app intent keeps FLAG_ACTIVITY_NEW_TASK.
     */
    static Intent createLaunchIntent(Activity activity, String packageName) {
        Intent intent = null;

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                intent = activity.getPackageManager().getLeanbackLaunchIntentForPackage(packageName);
            }
            if (intent == null) { // no leanback launch intent
                intent = activity.getPackageManager().getLaunchIntentForPackage(packageName);
            }
        } catch (NoSuchMethodError e) {
            e.printStackTrace();
        }

        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Intent.ACTION_SEND);

            return intent;
        }

        intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(Uri.parse("market://details?id=" + packageName));

        return intent;
    }
}
