/*
 * Main driver screen that routes its fragments through TripFragmentFactory and builds them once
 * setup completes. It also sets mainState.counter to zero after each base counter reset.
 */
package com.peltafen.driver.resources;

import com.peltafen.sdriver.main.FragmentRouter;
import com.peltafen.sdriver.main.MainActivity;

import org.json.JSONException;

import unnamed.ServiceException;

public class G7MainActivity extends MainActivity {

    @Override
    protected FragmentRouter createFragmentRouter() {
        // A subclass can override createFragmentFactory to change the router and still satisfy
        // this hook.
        return createFragmentFactory();
    }
    
    protected TripFragmentFactory createFragmentFactory() {
        return new TripFragmentFactory(this);
    }

    @Override
    public void onSetupComplete() throws JSONException, ServiceException {
        setupFragments();
    }

    @Override
    protected void resetCounters() {
        super.resetCounters();
        mainState.counter = 0;
    }
}
