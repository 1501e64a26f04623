/*
 * Static helpers that show a waiting dialog with an optional reason and close every base dialog of
 * an activity. Each Context overload acts only when the context is a BaseActivity and otherwise
 * does nothing.
 */
package com.peltafen.base.dialog;

import android.content.Context;

import com.peltafen.base.base.BaseActivity;

public class Dialogs {
    public static void show(BaseActivity baseActivity) {
        show(baseActivity, null);
    }

    public static void show(Context context) {
        show(context, null);
    }

    public static <T> void show(Context context, T str) {
        if (context instanceof BaseActivity) {
            show((BaseActivity) context, str);
        }
    }

    public static <T> void show(BaseActivity baseActivity, T str) {
        // The reason is not passed to the WaitingDialog; ReasonSetter writes it into the
        // waiting_reason view when the dialog reports it is shown.
        baseActivity.showDialog(new WaitingDialog(baseActivity), ReasonSetter.wrap(str));
    }

    public static void dismiss(BaseActivity baseActivity) {
        baseActivity.dismissAllBaseDialogs();
    }

    public static void dismiss(Context context) {
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).dismissAllBaseDialogs();
        }
    }
}
