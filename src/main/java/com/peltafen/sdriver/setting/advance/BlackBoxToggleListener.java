/*
 * Click handler for the black-box row. Each click flips the fragment's enableCalcOnBlackBox flag,
 * shows the new value as the row's checked state and saves the whole config.
 */
package com.peltafen.sdriver.setting.advance;

import android.view.View;

import com.peltafen.sdriver.setting.SettingStore;
import com.peltafen.widget.SettingItemView;

class BlackBoxToggleListener implements View.OnClickListener {

    final SettingAdvanceDialogFragment fragment;
    final SettingItemView settingView;

    BlackBoxToggleListener(SettingAdvanceDialogFragment fragment, SettingItemView view) {
        this.fragment = fragment;
        settingView = view;
    }

    @Override
    public void onClick(View v) {
        fragment.advanceConfig.enableCalcOnBlackBox = !fragment.advanceConfig.enableCalcOnBlackBox;
        settingView.setChecked(fragment.advanceConfig.enableCalcOnBlackBox);
        // Reads mainActivity and advanceConfig from the fragment, so it relies on onContentReady
        // having set both.
        SettingStore.saveAdvanceConfig(fragment.mainActivity, fragment.advanceConfig);
    }
}
