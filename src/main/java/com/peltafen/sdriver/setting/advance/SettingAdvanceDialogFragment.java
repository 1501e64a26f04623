/*
 * Dialog with the advanced settings rows. onContentReady loads the stored AdvanceConfig into a
 * field. setupContent uses that field to set the black-box row's checked state and to attach
 * BlackBoxToggleListener, which writes each change back through SettingStore. setupContent
 * therefore depends on onContentReady having run first. The price row is only made visible and
 * checked, with no click handling.
 */
package com.peltafen.sdriver.setting.advance;

import android.view.View;

import com.peltafen.base.dialog.AbstractDialogFragment;
import com.peltafen.sdriver.main.MainActivity;
import com.peltafen.sdriver.setting.SettingStore;
import com.peltafen.widget.SettingItemView;

import unnamed.LayoutIds;
import unnamed.StringResourceIds;
import unnamed.ViewIdConstants;

public class SettingAdvanceDialogFragment extends AbstractDialogFragment {

    /**
     * Package-private, together with advanceConfig, so BlackBoxToggleListener can read and change
     * them directly.
     */
    MainActivity mainActivity;
    AdvanceConfig advanceConfig;

    public static SettingAdvanceDialogFragment newInstance() {
        SettingAdvanceDialogFragment fragment = new SettingAdvanceDialogFragment();
        // The arguments carry the title string id and the layout id for the base dialog class.
        fragment.setArguments(AbstractDialogFragment.createArguments(StringResourceIds.setting_advance_title, LayoutIds.setting_advance_fragment));
        return fragment;
    }

    @Override
    public void onContentReady(View view) {
        // The cast throws ClassCastException if the host activity is not a MainActivity.
        mainActivity = (MainActivity) getBaseActivity();
        advanceConfig = SettingStore.getAdvanceConfig(mainActivity);
    }


    @Override
    protected void setupContent(View view) {
        setupBluetoothItem(view);
        setupPriceItem(view);
    }

    private void setupBluetoothItem(View view) {
        SettingItemView enableBluetoothItem = view.findViewById(ViewIdConstants.setting_is_allow_doing_not_connect_bluetooth);
        enableBluetoothItem.setChecked(advanceConfig.enableCalcOnBlackBox);
        enableBluetoothItem.setOnClickListener(new BlackBoxToggleListener(this, enableBluetoothItem));
    }

    protected void setupPriceItem(View view) {
        SettingItemView enablePriceItem = view.findViewById(ViewIdConstants.setting_enable_price);
        enablePriceItem.setVisibility(View.VISIBLE);
        // Shown as checked every time it is set up; no listener is attached, so a tap does not
        // change any stored value.
        enablePriceItem.setChecked(true);
    }
}
