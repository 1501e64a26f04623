/*
 * Forwards item clicks to the fragment's static onListItemSelect, with the fragment first and the
 * other arguments unchanged.
 */
package com.peltafen.sdriver.main.wait.node;

import android.view.View;
import android.widget.AdapterView;

final class AddRegionItemSelectListener implements AdapterView.OnItemClickListener {
    private final AddRegionDialogFragment fragment;

    private AddRegionItemSelectListener(AddRegionDialogFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * This is the sole way to build an instance; the listener keeps the fragment for its whole
     * life.
     */
    public static AdapterView.OnItemClickListener create(AddRegionDialogFragment fragment) {
        return new AddRegionItemSelectListener(fragment);
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        AddRegionDialogFragment.onListItemSelect(fragment, parent, view, position, id);
    }
}
