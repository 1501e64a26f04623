/*
 * Handles the action code that a NodeActionDialog reports for one item in the joined list and
 * turns it into a call on the adapter's NodeLayout. Code 5 opens the map dialog in node-list mode.
 * Codes 1 to 4 join, keep, remove or leave the node, log the item's action state, and then refresh
 * the layout.
 */
package com.peltafen.sdriver.main.wait.node;

import unnamed.ErrorLogger;
import unnamed.MemberEvent;
import unnamed.ValueCallback;

final class NodeItemActionCallback implements ValueCallback {

    private final NodeItemAdapter adapter;

    private final NodeItem item;

    private NodeItemActionCallback(NodeItemAdapter adapter, NodeItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    public static ValueCallback create(NodeItemAdapter adapter, NodeItem item) {
        return new NodeItemActionCallback(adapter, item);
    }

    @Override
    public final void accept(Object object) {
        Integer action = (Integer) object;
        // Opening the map changes no node state, so this branch skips the layout refresh.
        if (action == 5) {
            NodeOnMapDialogFragment dialog =
                    NodeOnMapDialogFragment.newInstance(NodeOnMapDialogFragment.MODE_NODE_LIST, item.node);
            adapter.layout.activity.showDialogFragment(dialog);
        } else {
            if (action == 1) {
                adapter.layout.joinNode(item);
                ErrorLogger.log("click JOIN node " + "viewState = " + String.valueOf(item.actionState));
            } else if (action == 2) {
                // Keeping a node that carries a server notification first clears that alert, the
                // NOTIFICATION flag and the retry count.
                if (MemberEvent.NOTIFICATION.hasFlag(item.regionState.getState())) {
                    item.clearServerAlert();
                }
                adapter.layout.keepNode(item);
                ErrorLogger.log("click KEEP node " + "viewState = " + String.valueOf(item.actionState));
            } else if (action == 3) {
                adapter.layout.removeNode(item);
                ErrorLogger.log("click REMOVE node " + "viewState = " + String.valueOf(item.actionState));
            } else if (action == 4) {
                adapter.layout.leaveNode(item);
                ErrorLogger.log("click LEAVE node " + "viewState = " + String.valueOf(item.actionState));
            }
            // Runs for every code other than 5, including codes that match no branch above.
            adapter.layout.refresh();
        }
    }
}
