/*
 * Launches a payment method's app for a result and loads the list of available methods. Both
 * launch methods look up a launch intent for the method's link as a package name, preferring a
 * leanback entry, and fall back to that package's store page. The returned boolean says whether
 * the app itself was found. getEnabledPaymentMethods feeds PaymentMethodDialog.
 */
package com.peltafen.sdriver.main.payment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.XmlItemLoader;
import unnamed.XmlResourceIds;

public final class PaymentMethodHelper {

    @SuppressLint("NewApi")
    public static boolean launchPaymentMethod(Activity activity, PaymentMethod paymentMethod) {
        Intent intent = null;

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                intent = activity.getPackageManager().getLeanbackLaunchIntentForPackage(paymentMethod.link);
            }
            if (intent == null) {
                intent = activity.getPackageManager().getLaunchIntentForPackage(paymentMethod.link);
            }
        } catch (NoSuchMethodError e) {
            e.printStackTrace();
        }

        boolean paymentFound = intent != null;
        if (paymentFound) {
            // NEW_TASK is cleared because an activity started in a new task makes
            // startActivityForResult return a cancel result at once instead of the real result.
            intent.setFlags(intent.getFlags() & ~Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Intent.ACTION_SEND);
            // Charge details for the payment app; ACTION is always CHARGE.
            intent.putExtra("TOTAL_AMOUNT", paymentMethod.amount);
            intent.putExtra("DESCRIPTION", paymentMethod.description);

            intent.putExtra("ACTION", "CHARGE");
            intent.putExtra("MERCHANT_PARAMS", paymentMethod.merchantParams);
            // Request code 199 marks a charge launch; the store fallback uses the same code, so
            // callers must check the return value to tell the two cases apart.
            activity.startActivityForResult(intent, 199);
        } else {
            intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(Uri.parse("market://details?id=" + paymentMethod.link));
            activity.startActivityForResult(intent, 199);
        }

        return paymentFound;
    }

    public static boolean launchPaymentMethodForResult(Activity activity, PaymentMethod paymentMethod) {
        Intent intent = null;

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                intent = activity.getPackageManager().getLeanbackLaunchIntentForPackage(paymentMethod.link);
            }
            if (intent == null) {
                intent = activity.getPackageManager().getLaunchIntentForPackage(paymentMethod.link);
            }
        } catch (NoSuchMethodError e) {
            e.printStackTrace();
        }

        boolean paymentFound = intent != null;
        if (paymentFound) {
            intent.setFlags(intent.getFlags() & ~Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Intent.ACTION_SEND);

            // Same lookup without the charge extras, under request code 200.
            activity.startActivityForResult(intent, 200);
        } else {
            intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(Uri.parse("market://details?id=" + paymentMethod.link));

            activity.startActivityForResult(intent, 200);
        }

        return paymentFound;
    }

    /**
     * Get all PaymentMethod enabled and order asc
     */
    public static List<PaymentMethod> getEnabledPaymentMethods(Activity activity) {
        List<PaymentMethod> paymentMethodList = XmlItemLoader.loadItems(activity,
                XmlResourceIds.payment_method, PaymentMethod.class);

        List<PaymentMethod> payments = new ArrayList<PaymentMethod>();
        for (PaymentMethod paymentMethod : paymentMethodList) {
            if (paymentMethod.enabled) {
                payments.add(paymentMethod);
            }
        }

        // Collections.sort is stable, so methods with equal order keep their XML order.
        Collections.sort(payments, PaymentMethodOrderComparator.getInstance());

        return payments;
    }
}
