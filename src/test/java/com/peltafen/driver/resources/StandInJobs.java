package com.peltafen.driver.resources;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.dispatch.DispatchServer;
import unnamed.TcpClient;

/** Jobs run from the start against the dispatch stand-in: each test is a new app process on the test phone. */
@RunWith(RobolectricTestRunner.class)
public abstract class StandInJobs {
    protected final AppHost host = new AppHost();
    protected DispatchServer server;

    @Before
    public void start() throws Exception {
        AppHost.grantAll();
        AppHost.newProcess();
        AppHost.phone();
        server = new DispatchServer().start();
    }

    /**
     * Logs in, then starts the app again and logs in: the app reads the server config that the
     * first login's sync stored when it starts.
     */
    protected Activity secondStart(String user, String password, String plate) throws Exception {
        LoginJobsTest.logIn(host, user, password, plate);
        host.launch();
        return LoginJobsTest.submitLogin(host, host.run(4000), user, password, plate);
    }

    /** The texts shown by the latest dialog. */
    protected static String dialogText() {
        return LoginJobsTest.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    /** The first shown view of the type under view, or null. */
    protected static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view) && view.isShown()) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @After
    public void stop() {
        TcpClient.getInstance().disconnect();
        server.close();
    }
}
