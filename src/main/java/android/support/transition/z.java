/*
 * Builds a framework Scene from a scene root and an optional layout, then enters it. A layout that
 * is not a ViewGroup is kept in d and entered by hand: it replaces the root's children, then the
 * scene's private enter action and setCurrentScene are reached through reflection, with the
 * lookups cached in static fields.
 */
package android.support.transition;

import android.annotation.TargetApi;
import android.support.annotation.RequiresApi;
import android.transition.Scene;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * @see Scene
 */
@TargetApi(19)
@RequiresApi(19)
class z extends af {

    /**
     * Reflective handle to Scene's private mEnterAction field, looked up on first use and shared
     * by every instance.
     */
    private static Field b;
    private static Method c;

    private View d;

    @Override
    public void a(ViewGroup sceneRoot) {
        a = new Scene(sceneRoot);
    }

    @Override
    public void a(ViewGroup sceneRoot, View layout) {
        if (layout instanceof ViewGroup) {
            a = new Scene(sceneRoot, (ViewGroup) layout);
        } else {
            a = new Scene(sceneRoot);
            // The Scene constructor that takes a layout accepts only a ViewGroup, so a plain View
            // is kept here and added by hand in a().
            d = layout;
        }
    }

    @Override
    public void a() {
        if (d != null) {
            ViewGroup sceneRoot = c();
            sceneRoot.removeAllViews();
            sceneRoot.addView(d);
            d();
            a((View) sceneRoot);
        } else {
            a.enter();
        }
    }

    private void d() {
        if (b == null) {
            try {
                b = Scene.class.getDeclaredField("mEnterAction");
                b.setAccessible(true);
            } catch (NoSuchFieldException e) {
                throw new RuntimeException(e);
            }
        }

        try {
            Runnable enterAction = (Runnable) b.get(a);
            if (enterAction != null) {
                enterAction.run();
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    private void a(View sceneRoot) {
        if (c == null) {
            try {
                c = Scene.class.getDeclaredMethod("setCurrentScene", View.class, Scene.class);
                c.setAccessible(true);
            } catch (NoSuchMethodException e) {
                throw new RuntimeException(e);
            }
        }

        try {
            // The receiver is null because setCurrentScene is static, and any invocation failure
            // is rethrown unchecked.
            c.invoke(null, sceneRoot, a);
        } catch (IllegalAccessException | InvocationTargetException e) {
            throw new RuntimeException(e);
        }
    }

}
