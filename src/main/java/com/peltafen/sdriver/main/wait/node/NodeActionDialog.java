/*
 * Shows a dialog of node actions whose buttons depend on a bit-flag state. The constructor stores
 * the title, state, type and callback. populateContent sets the header and wires each action
 * button to a listener that calls reportAction with its constant. It then shows or hides each
 * button by the matching can method. reportAction closes the dialog and then hands the chosen
 * constant to the callback.
 */
package com.peltafen.sdriver.main.wait.node;

import android.app.Dialog;
import android.view.View;

import com.peltafen.base.dialog.BaseDialog;
import com.peltafen.sdriver.main.MainActivity;
import com.peltafen.widget.ExtendedTextView;

import java.util.ArrayList;
import java.util.List;

import unnamed.DependantType;
import unnamed.LayoutIds;
import unnamed.ErrorLogger;
import unnamed.MemberEvent;
import unnamed.ResConfigIds;
import unnamed.ResultCallback;
import unnamed.ViewIdConstants;

public class NodeActionDialog extends BaseDialog {
    public static final int ACTION_JOIN = 1;

    public static final int ACTION_KEEP = 2;

    public static final int ACTION_DELETE = 3;

    public static final int ACTION_LEAVE = 4;

    public static final int ACTION_ON_MAP = 5;

    private MainActivity activity;

    /**
     * Receives the chosen ACTION_ constant; it may be null, in which case a click only closes the
     * dialog.
     */
    private ResultCallback<Integer> callback;

    /**
     * A bit set tested with MemberEvent flags; one state can carry several flags.
     */
    private int state;

    private DependantType nodeType;

    private String title;

    /**
     * Read once from a boolean resource; when true, the leave button reports ACTION_DELETE instead
     * of ACTION_LEAVE.
     */
    final boolean allowLeaveByRemove;

    public NodeActionDialog(MainActivity activity, String title, int state, DependantType nodeType,
                            ResultCallback<Integer> gravity) {
        super(activity, LayoutIds.node_action_dialog, true);

        this.activity = activity;
        this.callback = gravity;
        this.state = state;
        this.nodeType = nodeType;
        this.title = title;
        allowLeaveByRemove = activity.getBooleanRes(ResConfigIds.ALLOW_LEAVE_BY_REMOVE_NODE);

        ErrorLogger.log(getClass().getSimpleName() + " - State = " + this.state + "; Node type =   " + this.nodeType);
    }

    @Override
    public void populateContent(Dialog dialog) {
        ((ExtendedTextView) dialog.findViewById(ViewIdConstants.node_dialog_header)).setText(title);

        List actions = new ArrayList<>();

        // Availability is parked in the tag and applied in the loop below, so all four buttons
        // share one show/hide path.
        View button = dialog.findViewById(ViewIdConstants.node_dialog_join_node_btn);
        button.setOnClickListener(NodeActionJoinClickListener.create(this));
        button.setTag(canJoin());
        actions.add(button);

        button = dialog.findViewById(ViewIdConstants.node_dialog_keep_node_btn);
        button.setOnClickListener(NodeActionKeepClickListener.create(this));
        button.setTag(canKeep());
        actions.add(button);

        button = dialog.findViewById(ViewIdConstants.node_dialog_delete_node_btn);
        button.setOnClickListener(NodeActionDeleteClickListener.create(this));
        button.setTag(canDelete());
        actions.add(button);

        button = dialog.findViewById(ViewIdConstants.node_dialog_out_node_btn);
        button.setOnClickListener(NodeActionLeaveClickListener.create(this));
        button.setTag(canLeave());
        actions.add(button);

        // Each button's tag holds whether it is available in the current state.
        for (Object tempBtn : actions) {
            if (((Boolean) ((View) tempBtn).getTag()).booleanValue()) {
                ((View) tempBtn).setVisibility(View.VISIBLE);
            } else {
                ((View) tempBtn).setVisibility(View.GONE);
            }
        }

        // Wired but kept out of the loop, so its visibility stays as the layout declares it.
        button = dialog.findViewById(ViewIdConstants.node_dialog_on_map_btn);
        button.setOnClickListener(NodeContainerClickListener.create(this));
    }

    void reportAction(int action) {
        // Closing first means that a callback which opens another dialog does so after this one is
        // dismissed.
        dismiss();
        if (callback != null) {
            callback.onResult(action);
        }
    }

    private boolean canJoin() {
        // For example, a state with only KEPT shows join and leave but hides keep; a state with
        // only JOINED shows keep and leave and hides join.
        return MemberEvent.KEPT.hasFlag(state)
                || MemberEvent.LEAVED.hasFlag(state);
    }

    private boolean canKeep() {
        return MemberEvent.JOINED.hasFlag(state)
                || MemberEvent.ADDED.hasFlag(state);
    }

    private boolean canDelete() {
        // Returns false for every state, so the delete button is always hidden by populateContent.
        return false;
    }

    private boolean canLeave() {
        // A state with only LEAVED fails all three checks, which leaves join as the only visible
        // action.
        return MemberEvent.JOINED.hasFlag(state)
                || MemberEvent.KEPT.hasFlag(state)
                || MemberEvent.ADDED.hasFlag(state);
    }
}
