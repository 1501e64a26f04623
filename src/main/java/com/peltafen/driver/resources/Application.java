/*
 * Adjusts the base application in three ways: it stores a server address built from AppConfig,
 * registers G7MainActivity as the SDK's main activity class, and reports the taxi vehicle type.
 */
package com.peltafen.driver.resources;

import unnamed.PreferenceStore;
import unnamed.ServerAddress;
import unnamed.VehicleType;

import com.peltafen.sdriver.general.GeneralDriver;

/**
 * Override the default {@link com.peltafen.application.Application}.
 */
public class Application extends com.peltafen.application.Application {

    @Override
    public void initNetwork() {
        PreferenceStore.setServerAddress(
            new ServerAddress(AppConfig.API_HOST, AppConfig.API_PORT, AppConfig.API_URL));
    }

    @Override
    public void initSdk() {
        // Base setup runs first, and the activity class is set after it.
        super.initSdk();

        GeneralDriver.MAIN.setActivityClass(G7MainActivity.class);
    }

    @Override
    public VehicleType getAppType() {
        return VehicleType.TAXI;
    }
}
