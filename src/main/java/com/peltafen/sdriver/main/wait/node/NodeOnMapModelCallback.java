/*
 * An event listener that pushes each loaded result into the view model's live data, ignoring the
 * event type; a null result is published as null.
 */
package com.peltafen.sdriver.main.wait.node;

import unnamed.EventListener;
import unnamed.MarkerListResponse;

class NodeOnMapModelCallback implements EventListener {
    final NodeOnMapDialogFragment.NodeOnMapDialogViewModel model;

    NodeOnMapModelCallback(NodeOnMapDialogFragment.NodeOnMapDialogViewModel model) {
        this.model = model;
    }

    @Override
    public <T> void onEvent(int eventType, T param) {
        if (param == null) {
            model.liveData.setValue(null);
        } else {
            // A non-null param of any other type fails here with ClassCastException.
            model.liveData.setValue((MarkerListResponse) param);
        }
    }
}
