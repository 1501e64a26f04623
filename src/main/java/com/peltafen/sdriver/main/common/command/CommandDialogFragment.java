/*
 * Shows a dialog that lists the driver-side operation commands for one trip step and show type,
 * and sends the one the driver picks to the application. setupContent loads the commands from
 * CommandDao unless they are already set, sorts them and binds them through CommandListAdapter. A
 * tap goes through onItemClick to onCommandSelected. One configured command id swaps the list for
 * a comment editor, whose send button calls sendComment with the typed remark; any other command
 * is sent at once as a DriverCancelCommand. Taps and sends are gated on activity.isConnected(),
 * and an optional CommandSelectListener hears each selection.
 */
package com.peltafen.sdriver.main.common.command;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.StringRes;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.peltafen.base.dialog.AbstractDialogFragment;
import com.peltafen.sdriver.main.MainActivity;
import com.peltafen.sdriver.main.common.TripStatus;

import java.util.ArrayList;
import java.util.Collections;

import unnamed.AppConstants;
import unnamed.CommandDao;
import unnamed.CommandShowType;
import unnamed.CommandSource;
import unnamed.DriverCancelCommand;
import unnamed.LayoutIds;
import unnamed.LocationTracker2;
import unnamed.MobileOperationCommand;
import unnamed.StringResourceIds;
import unnamed.ToastUtils;
import unnamed.ViewIdConstants;

public class CommandDialogFragment extends AbstractDialogFragment implements
        AdapterView.OnItemClickListener {
    /**
     * Title, trip step and show type travel in the arguments bundle, so onCreate reads them back
     * from there.
     */
    public static CommandDialogFragment newInstance(@StringRes int titleId,
                                                    TripStatus step, CommandShowType showType) {
        CommandDialogFragment f = new CommandDialogFragment();
        f.setArguments(createArguments(titleId, LayoutIds.command_layout, step, showType));
        return f;
    }

    /**
     * Builds the base title and layout bundle, then adds the step under "DriverStep" and the show
     * type under "CommandType", the keys onCreate reads.
     */
    protected static Bundle createArguments(@StringRes int titleId, @LayoutRes int layoutId,
                                            TripStatus step, CommandShowType showType) {
        Bundle b = createArguments(titleId, LayoutIds.command_layout);
        b.putSerializable("DriverStep", step);
        b.putSerializable("CommandType", showType);
        return b;
    }

    /**
     * A subclass may fill this before setupContent runs; the commands are loaded from CommandDao
     * only while it is still null.
     */
    protected ArrayList<MobileOperationCommand> commands;
    protected CommandSelectListener listener;
    protected ListView commandList;

    protected TripStatus driverStep;
    protected CommandShowType commandType;
    protected MainActivity activity;
    protected View listContainer, otherCommandItem;
    protected EditText commentInput;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        driverStep = (TripStatus) getArguments().get("DriverStep");
        commandType = (CommandShowType) getArguments().get("CommandType");
    }

    @Override
    public void setupContent(View v) {
        // The DAO query, the adapter and every later send need the activity, so it is assigned
        // first.
        activity = (MainActivity) getActivity();
        if (commands == null)
            commands = CommandDao.getByStepShowAndSource(activity, driverStep, commandType, CommandSource.DRIVER);

        commandList = (ListView) v.findViewById(ViewIdConstants.CommandLayoutDialog_listview);
        commandList.setOnItemClickListener(this);

        // ascending by the command's display order
        Collections.sort(commands, (c1, c2) -> c1.errorCode - c2.errorCode);
        CommandListAdapter adapter = new CommandListAdapter(activity, commands, driverStep);
        commandList.setAdapter(adapter);

        v.findViewById(ViewIdConstants.CommandLayoutDialog_back_btn)
                .setOnClickListener(BackClickListener.create(this));

        listContainer = v.findViewById(ViewIdConstants.list_command_layout);
        bindOtherCommandViews(v);
    }

    /**
     * Binds the comment editor panel. Its cancel button only hides the keyboard and returns to the
     * list; the send button is bound later, once per chosen command.
     */
    private void bindOtherCommandViews(View v) {
        otherCommandItem = v.findViewById(ViewIdConstants.other_command_other_item);
        commentInput = (EditText) v.findViewById(ViewIdConstants.OtherCommand_comment);
        v.findViewById(ViewIdConstants.OtherCommand_cancel_btn)
                .setOnClickListener(OtherCancelClickListener.create(this));
    }

    /**
     * Switches to the editor, prefills it with the command's label text, and rebinds the send
     * button to this command, replacing the command bound by any earlier opening.
     */
    private void showOtherCommandEditor(MobileOperationCommand command) {
        showOtherCommandItem();
        commentInput.setText(command.token);
        mFrameLayout.findViewById(ViewIdConstants.OtherCommand_sent_btn)
                .setOnClickListener(new SendCommandClickListener(this, command));
    }

    /**
     * Blank or whitespace-only text shows a toast and keeps the dialog open. Otherwise the remark
     * is stored on the command, and a DriverCancelCommand carrying the trip id, command id, last
     * tracked location and the remark as detail is sent only while connected; the dialog is
     * dismissed either way.
     */
    final void sendComment(MobileOperationCommand command) {
        String comment = commentInput.getText().toString().trim();
        if (comment.isEmpty()) {
            ToastUtils.showSimple(activity, StringResourceIds.OtherCommand_note_empty_alert);
        } else {
            command.remark = comment;
            if(activity.isConnected()){
                DriverCancelCommand m = new DriverCancelCommand(activity.getCurrentTrip().tripId, command.id,
                        LocationTracker2.getInstance().latLng);
                m.detail = command.remark;
                activity.sendToApplication(m);
            }
            dismiss();
        }
    }

    /**
     * Dismisses the dialog, then sends the message built by createCommandMessage. When the
     * activity is offline nothing happens and the dialog stays open.
     */
    private void sendCommandRequest(MobileOperationCommand command) {
        if (activity.isConnected()) {
            dismiss();
            if(activity.isConnected()) activity.sendToApplication(createCommandMessage(command));
        }
    }

    /**
     * Packs the current trip id, the whole command and the tracker's latest position into the
     * outgoing message.
     */
    public DriverCancelCommand createCommandMessage(MobileOperationCommand command){
        return new DriverCancelCommand(activity.getCurrentTrip().tripId, command,
                LocationTracker2.getInstance().latLng);
    }

    /**
     * Hides the command list and shows the comment editor; showCommandList does the reverse.
     */
    public void showOtherCommandItem() {
        listContainer.setVisibility(View.GONE);
        otherCommandItem.setVisibility(View.VISIBLE);
    }

    public void showCommandList() {
        listContainer.setVisibility(View.VISIBLE);
        otherCommandItem.setVisibility(View.GONE);
    }

    /**
     * Taps made while disconnected are ignored. Before dispatch, the command's remark defaults to
     * its own label text, so a command sent directly carries that text.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View v, int pos, long id) {
        if (activity.isConnected()) {
            MobileOperationCommand command = (MobileOperationCommand) parent.getItemAtPosition(pos);
            command.remark = command.token;
            onCommandSelected(command);
        }
    }

    /**
     * The listener is told after the local handling, on both the editor path and the direct-send
     * path.
     */
    protected void onCommandSelected(MobileOperationCommand command) {
        // The special id comes from an integer resource, not from a constant.
        if (command.id == activity.getIntResource(AppConstants.ReceivedFragment_OTHER_CANCEL_COMNAMD_ID)) {
            showOtherCommandEditor(command);
        } else {
            sendCommandRequest(command);
        }
        if (listener != null) listener.onCommandSelected(command);
    }

    public void setCommandListener(CommandSelectListener l) {
        listener = l;
    }

}
