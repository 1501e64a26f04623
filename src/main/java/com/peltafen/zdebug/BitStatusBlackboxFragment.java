/*
 * Debug screen that reads an integer from an edit field and shows it in a list through
 * BitStatusAdapter. initViews wires the edit layout's value image, text watcher and editor action,
 * plus a confirm button, to small listener objects, and seeds the adapter from the flags of the
 * activity's last ping. The static helpers take the fragment as an explicit argument instead of
 * using this. refresh parses the field again, updates the adapter and redraws the list. Back opens
 * a new DebugFragment.
 */
package com.peltafen.zdebug;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.peltafen.base.base.AbstractFragment;
import com.peltafen.base.base.BackPressHandler;
import com.peltafen.sdriver.main.MainActivity;
import com.peltafen.widget.ImageEditTextLayout;

import unnamed.CollectionUtils;
import com.peltafen.driver.resources.ColorResources;
import com.peltafen.driver.resources.ResourceIds;
import com.peltafen.driver.resources.LayoutRes2;
import unnamed.StringResourceIds;

public class BitStatusBlackboxFragment extends AbstractFragment implements BackPressHandler {
    private BitStatusAdapter adapter;
    private MainActivity activity;
    ImageEditTextLayout editLayout;

    public static BitStatusBlackboxFragment newInstance() {
        BitStatusBlackboxFragment fragment = new BitStatusBlackboxFragment();
        Bundle arguments = newArguments(StringResourceIds.setting_title, LayoutRes2.zdebug_bit_status_fragment);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onViewAttached(View view) {
        // initViews reads activity for the color, the adapter and lastPing, so it relies on this
        // having run first.
        activity = (MainActivity) getActivity();
    }

    @Override
    public void initViews(View view) {
        editLayout = (ImageEditTextLayout) view.findViewById(ResourceIds.BitStatusFragment_edt);
        editLayout.hideValueImage();
        editLayout.getValueImage().setOnClickListener(BitStatusClickListener.create(this));
        editLayout.addTextWatcher(new BitStatusBlackboxTextWatcher(this));
        editLayout.setEditorActionListener(BitStatusEditorActionListener.create(this));
        editLayout.getEditText().setBackgroundColor(ContextCompat.getColor(activity, ColorResources.full_transperent));
        ListView listView = (ListView) view.findViewById(ResourceIds.lst_value);
        adapter = new BitStatusAdapter(this, activity);
        listView.setAdapter(adapter);
        // When lastPing is null the list starts from status 0 instead of failing.
        adapter.updateStatus(activity.lastPing == null ? 0 : activity.lastPing.flags);
        view.findViewById(ResourceIds.change_password_confirm).setOnClickListener(BitStatusClickListener2.create(this));
    }

    static void clearText(BitStatusBlackboxFragment fragment, View view) {
        // setText("") also fires the text watcher that initViews added, just as typed input would.
        fragment.editLayout.getEditText().setText("");
    }

    static boolean onEditorAction(BitStatusBlackboxFragment fragment, TextView view, int actionId, KeyEvent event) {
        // 6 is EditorInfo.IME_ACTION_DONE
        if (actionId == 6) {
            fragment.refresh();
        }
        // Returning false leaves the action unconsumed, so the editor's default handling for it
        // still runs.
        return false;
    }

    static void onConfirmClick(BitStatusBlackboxFragment fragment, View view) {
        fragment.refresh();
    }

    final void refresh() {
        int value = CollectionUtils.safeParseInt(editLayout.getText());
        adapter.updateStatus(value);
        // updateStatus only changes the adapter's value; notifyDataSetChanged is what makes the
        // ListView redraw its visible rows.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onBackPressed() {
        activity.showFragment(DebugFragment.newInstance());
    }
}
