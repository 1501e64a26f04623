package com.peltafen.driver.resources;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.peltafen.sdriver.login.LoginActivity;
import com.peltafen.sdriver.register.RegisterActivity;
import com.peltafen.widget.ImageEditTextLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.dispatch.DispatchServer;
import unnamed.AdditionalFeeTypeTable;
import unnamed.AppConfig;
import unnamed.CommandDao;
import unnamed.TcpClient;
import unnamed.ViewIdConstants;

/** J1 register and J3 login, from the start against the dispatch stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class LoginJobsTest {
    private final AppHost host = new AppHost();
    private DispatchServer server;

    @Before
    public void start() throws Exception {
        AppHost.grantAll();
        AppHost.forgetDatabase();
        AppHost.locationOn();
        server = new DispatchServer().start();
    }

    @After
    public void stop() {
        TcpClient.getInstance().disconnect();
        server.close();
    }

    static void type(Activity activity, int field, String text) {
        ((ImageEditTextLayout) activity.findViewById(field)).setText(text);
    }

    @Test
    public void registerWithKeyThenLogInReachesMainScreen() throws Exception {
        host.launch();
        Activity register = host.run(4000);
        assertEquals(RegisterActivity.class, register.getClass());
        type(register, ViewIdConstants.register_key, "WRONG-KEY");
        register.findViewById(ViewIdConstants.register_btn).performClick();
        host.run(1500);
        assertEquals("Registration failed.",
                ((TextView) register.findViewById(ViewIdConstants.register_btn_alert)).getText().toString());

        type(register, ViewIdConstants.register_key, "SAOHN-2024");
        register.findViewById(ViewIdConstants.register_btn).performClick();
        Activity login = host.run(1500);
        assertEquals(LoginActivity.class, login.getClass());

        type(login, ViewIdConstants.login_user_name, "driver1");
        type(login, ViewIdConstants.login_password, "123456");
        type(login, ViewIdConstants.login_bsx, "30A-12345");
        login.findViewById(ViewIdConstants.login_btn).performClick();
        Activity main = host.run(3000);
        assertEquals(G7MainActivity.class, main.getClass());
        assertTrue(server.isConnected("driver1"));
        // J4: the data sync after login stored what the stand-in's sync.json holds
        assertEquals(3, CommandDao.getAll(main).size());
        assertEquals(2, AdditionalFeeTypeTable.loadAdditionalFeeTypes(main).size());
        assertTrue(AppConfig.getBoolean("ENABLE_LOCK_DRIVER"));
    }
}
