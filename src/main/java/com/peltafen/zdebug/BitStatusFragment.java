/*
 * Debug screen that shows an integer through BitStatusFlagAdapter, starting from the state flags
 * of the status message held by the activity's timeout handler. initViews writes those flags into
 * the edit field as decimal text, then wires the value image, text watcher, editor action and
 * confirm button to listener objects, and seeds the adapter with the same flags. refresh parses
 * the field again and redraws the list. The static helpers take the fragment as an explicit
 * argument. Back opens a new DebugFragment.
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

public class BitStatusFragment extends AbstractFragment implements BackPressHandler {
    private MainActivity activity;
    private BitStatusFlagAdapter adapter;
    ImageEditTextLayout editLayout;

    public static BitStatusFragment newInstance() {
        BitStatusFragment fragment = new BitStatusFragment();
        Bundle arguments = newArguments(StringResourceIds.setting_title, LayoutRes2.zdebug_bit_status_fragment);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onViewAttached(View view) {
        // initViews reads activity for the timeout handler, the color and the adapter, so this
        // must run before it.
        activity = (MainActivity) getActivity();
    }

    @Override
    public void initViews(View view) {
        editLayout = (ImageEditTextLayout) view.findViewById(ResourceIds.BitStatusFragment_edt);
        editLayout.hideValueImage();
        editLayout.getValueImage().setOnClickListener(BitStatusClickListener3.create(this));
        // The field is filled before the text watcher is added, so this initial text does not
        // reach the watcher. For example, flags 5 appear as "5".
        editLayout.setText(String.valueOf(activity.getTimeoutHandler().getStatusMessage().stateFlags));
        editLayout.addTextWatcher(new BitStatusFragmentTextWatcher(this));
        editLayout.setEditorActionListener(BitStatusEditorActionListener2.create(this));
        editLayout.getEditText().setBackgroundColor(ContextCompat.getColor(activity, ColorResources.full_transperent));
        ListView listView = (ListView) view.findViewById(ResourceIds.lst_value);
        adapter = new BitStatusFlagAdapter(this, activity);
        listView.setAdapter(adapter);
        // The list starts from the same stateFlags value read again from the handler, not from the
        // edit field's text.
        adapter.updateFlags(activity.getTimeoutHandler().getStatusMessage().stateFlags);
        view.findViewById(ResourceIds.change_password_confirm).setOnClickListener(BitStatusRefreshClickListener.create(this));
    }

    static void clearText(BitStatusFragment fragment, View view) {
        // setText("") fires the text watcher added in initViews.
        fragment.editLayout.getEditText().setText("");
    }

    static boolean onEditorAction(BitStatusFragment fragment, TextView view, int actionId, KeyEvent event) {
        // 6 is EditorInfo.IME_ACTION_DONE
        if (actionId == 6) {
            fragment.refresh();
        }
        // Returning false leaves the action unconsumed, so the editor's default handling still
        // runs.
        return false;
    }

    static void onConfirmClick(BitStatusFragment fragment, View view) {
        fragment.refresh();
    }

    final void refresh() {
        int value = CollectionUtils.safeParseInt(editLayout.getText());
        adapter.updateFlags(value);
        // Without notifyDataSetChanged the ListView keeps showing rows for the old flags.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onBackPressed() {
        activity.showFragment(DebugFragment.newInstance());
    }
}
