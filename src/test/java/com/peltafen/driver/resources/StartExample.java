/*
 * Runs the app from launch for a set time and records every screen it passes through. Each 250 ms
 * step lets the host run, then takes the latest dialog if it is showing, or else the activity in
 * front, as the screen. Whenever that object changes, show numbers it, prints its class name and
 * visible texts, and draws its root view into a PNG under target/screens. The run length comes
 * from the system property start.seconds, 10 by default.
 */
package com.peltafen.driver.resources;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import standin.dispatch.DispatchServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The start example (README): starts the dispatch stand-in, boots the app's own Application, less the host's main loop, and its
 * launcher; lets the main looper run in real time; for each screen that shows, prints the activity
 * and its visible texts and saves a PNG of it in target/screens/. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartExample {
    private final File screens = new File("target/screens");
    /**
     * Counts the screens shown; the count is the two-digit file prefix, so the files sort in the
     * order the screens were seen.
     */
    private int shown;

    @Test
    public void start() throws Exception {
        screens.mkdirs();
        DispatchServer server = new DispatchServer();
        server.start();
        AppHost host = new AppHost();
        AppHost.grantAll();
        Object last = null;
        host.launch();
        // spent counts 250 ms steps, not measured time; with the default of 10 s this makes 40
        // steps.
        for (long spent = 0; spent < Long.getLong("start.seconds", 10) * 1000; spent += 250) {
            Activity activity = host.run(250);
            Dialog dialog = ShadowDialog.getLatestDialog();
            // A showing dialog takes the place of the activity under it; a dismissed one is
            // ignored.
            Object screen = dialog != null && dialog.isShowing() ? dialog : activity;
            // Screens are compared by identity, so a new instance of the same activity class
            // counts as a new screen and is saved again.
            if (screen != null && screen != last) {
                last = screen;
                View root = screen instanceof Dialog ? ((Dialog) screen).getWindow().getDecorView()
                        : activity.getWindow().getDecorView();
                show(screen.getClass().getName(), root);
            }
        }
        server.close();
    }

    private void show(String name, View root) throws IOException {
        // Example: if the third screen is a class named a.b.LoginActivity, it goes to
        // target/screens/03-LoginActivity.png.
        File png = new File(screens, String.format("%02d-%s.png", ++shown, name.substring(name.lastIndexOf('.') + 1)));
        System.out.println("== " + name + "  (" + png + ")");
        printTexts(root);
        // Width and height are at least 1, because createBitmap rejects zero sizes, which a view
        // has before it is laid out.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void printTexts(View view) {
        // A hidden view ends the walk for its whole subtree; empty texts are not printed.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
