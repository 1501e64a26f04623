/*
 * Adapts a list's item clicks to the fragment's static onListItemClick, passing the fragment first
 * and the click arguments unchanged.
 */
package com.peltafen.sdriver.main.wait.node;

import android.view.View;
import android.widget.AdapterView;

final class AddRegionItemClickListener implements AdapterView.OnItemClickListener {
    private final AddRegionDialogFragment fragment;

    private AddRegionItemClickListener(AddRegionDialogFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The private constructor makes this factory the sole entry point; each call returns a new
     * listener.
     */
    public static AdapterView.OnItemClickListener create(AddRegionDialogFragment fragment) {
        return new AddRegionItemClickListener(fragment);
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        AddRegionDialogFragment.onListItemClick(fragment, parent, view, position, id);
    }
}
