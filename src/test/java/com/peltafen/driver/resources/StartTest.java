/*
 * Checks where the launcher leads from a fresh process: it shows the load screen first, and after
 * 4 s of the host running, the register screen when no company is stored, or the login screen once
 * a company is stored.
 */
package com.peltafen.driver.resources;

import static org.junit.Assert.assertEquals;

import com.peltafen.sdriver.login.LoginActivity;
import com.peltafen.sdriver.register.RegisterActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.CompanyTable;
import unnamed.CompanyInfo;

/** The start: the app's own Application and launcher, from the load screen to the next screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private final AppHost host = new AppHost();

    @Before
    public void grant() throws Exception {
        AppHost.grantAll();
        AppHost.newProcess();
    }

    @Test
    public void freshInstallOpensRegisterScreen() throws Exception {
        assertEquals(LoadScreenActivity.class, host.launch().getClass());
        assertEquals(RegisterActivity.class, host.run(4000).getClass());
    }

    @Test
    public void storedCompanyOpensLoginScreen() throws Exception {
        CompanyInfo company = new CompanyInfo();
        company.id = 7;
        company.name = "Company";
        // Storing a company with id 7 before launch is what makes the next screen login instead of
        // register.
        CompanyTable.insertOrUpdateCompany(RuntimeEnvironment.getApplication(), company);
        host.launch();
        assertEquals(LoginActivity.class, host.run(4000).getClass());
    }
}
