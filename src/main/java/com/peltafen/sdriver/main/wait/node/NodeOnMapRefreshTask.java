/*
 * Polls the marker loader for one node by resending the node's code through the view model's
 * handler.
 */
package com.peltafen.sdriver.main.wait.node;

import unnamed.Landmark;

class NodeOnMapRefreshTask implements Runnable {
    final NodeOnMapDialogFragment.NodeOnMapDialogViewModel model;

    final Landmark node;

    NodeOnMapRefreshTask(NodeOnMapDialogFragment.NodeOnMapDialogViewModel model, Landmark node) {
        this.model = model;
        this.node = node;
    }

    // Reloads the node's markers and reschedules itself every five seconds.
    @Override
    public void run() {
        model.loader.send(node.code);
        // Because the task posts itself again, it keeps running until it is removed from this same
        // handler.
        model.handler.postDelayed(this, 5000);
    }
}
