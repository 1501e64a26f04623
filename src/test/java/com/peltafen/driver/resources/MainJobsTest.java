package com.peltafen.driver.resources;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.dispatch.DispatchServer;
import com.peltafen.sdriver.login.LoginActivity;

import unnamed.ActionData;
import unnamed.BitUtils;
import unnamed.MessageType2;
import unnamed.TcpClient;
import unnamed.VehicleStateFlag;
import unnamed.ViewIdConstants;

/** The main screen after login, against the dispatch stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MainJobsTest {
    private final AppHost host = new AppHost();
    private DispatchServer server;

    @Before
    public void start() throws Exception {
        AppHost.grantAll();
        AppHost.forgetDatabase();
        AppHost.phone();
        server = new DispatchServer().start();
    }

    @After
    public void stop() {
        TcpClient.getInstance().disconnect();
        server.close();
    }

    private int readyWork() {
        return BitUtils.getBitValue(VehicleStateFlag.READY_WORK, server.lastState("driver1").stateFlags);
    }

    @Test
    public void waitingScreenShowsTheDriverAndTheReadyToggleReachesTheServer() throws Exception {
        Activity main = LoginJobsTest.logIn(host, "driver1", "123456", "30A-12345");
        assertEquals(G7MainActivity.class, main.getClass());
        host.run(3500);
        String texts = LoginJobsTest.texts(main.getWindow().getDecorView());
        assertTrue(texts, texts.contains("Nguyen Van An") && texts.contains("30A-12345") && texts.contains("5.0"));

        int before = readyWork();
        main.findViewById(ViewIdConstants.state_working).performClick();
        host.run(3500);
        assertNotEquals(before, readyWork());
    }

    @Test
    public void operatorLogoutEndsTheSessionOnTheLoginScreen() throws Exception {
        LoginJobsTest.logIn(host, "driver1", "123456", "30A-12345");
        host.run(1000);
        ActionData logout = new ActionData();
        logout.key = "Logged out by the operator";
        assertTrue(server.push("driver1", MessageType2.OPERATOR_LOGOUT, logout));
        Activity login = host.run(2000);
        assertEquals(LoginActivity.class, login.getClass());
        assertFalse(server.isConnected("driver1"));
    }
}
