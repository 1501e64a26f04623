/*
 * Loading screen whose detectScreenSize override skips the base step and reloads HotlineRepository
 * instead.
 */
package com.peltafen.driver.resources;

import com.peltafen.sdriver.getstart.ScreenLoadActivity;

import unnamed.HotlineRepository;

public class LoadScreenActivity extends ScreenLoadActivity {

    @Override
    public void detectScreenSize() {
        HotlineRepository.reload(getApplicationContext());
    }
}
