/*
 * Debug screen that lists a fixed set of black box requests and shows each incoming packet as a
 * toast. On attach it swaps the activity's message handler for a BlackBoxEventHandler, which
 * routes packets to the current fragment, so this fragment's write receives them. Pressing back
 * puts the saved handler back and returns to the debug menu.
 */
package com.peltafen.zdebug.blackbox;

import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.peltafen.base.base.AbstractFragment;
import com.peltafen.base.base.BackPressHandler;
import com.peltafen.module.blackbox.BlackboxStatus;
import com.peltafen.sdriver.main.MainActivity;
import com.peltafen.sdriver.main.StatusManager;
import com.peltafen.zdebug.DebugFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.AckPingMessage;
import unnamed.AckStartMessage;
import unnamed.ConfirmEventRequest;
import unnamed.ConfirmEventTripRequest;
import unnamed.LayoutIds;
import unnamed.ReceivedMessage;
import unnamed.MessageType;
import unnamed.Packet;
import unnamed.PingRequest;
import unnamed.SimpleRequest;
import unnamed.StartWorkRequest;
import unnamed.StringResourceIds;
import unnamed.ToastUtils;
import unnamed.BaseEventHandler;
import unnamed.ViewIdConstants;

@SuppressWarnings("rawtypes")
public class CheckBackBoxMessageFragment extends AbstractFragment implements
        AdapterView.OnItemClickListener, BackPressHandler {

    private ListView listView;
    MainActivity mainActivity;
    private MessageListAdapter adapter;
    private ArrayMap<MessageType, ReceivedMessage> handlers = new ArrayMap<MessageType, ReceivedMessage>();
    /**
     * Holds the handler that was installed before this screen took over. Only onBackPressed
     * restores it, so leaving the screen any other way keeps BlackBoxEventHandler installed.
     */
    BaseEventHandler savedController;

    public static CheckBackBoxMessageFragment newInstance() {
        CheckBackBoxMessageFragment fragment = new CheckBackBoxMessageFragment();
        Bundle args = newArguments(StringResourceIds.zdev_title, LayoutIds.zdebug_blackbox_message);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewAttached(View view) {
        super.onViewAttached(view);
        setTitle2("Kiểm tra kết nối bluetooth");
        mainActivity = (MainActivity) getBaseActivity();
        // The state is an int compared with enum ordinals. Any other state only triggers a toast
        // warning, and the screen still opens.
        if (StatusManager.getBlackboxState() != BlackboxStatus.BLACKBOX_CONNECTING.ordinal() &&
                StatusManager.getBlackboxState() != BlackboxStatus.BLACKBOX_CONNECTED.ordinal()) {
            ToastUtils.showSimple(mainActivity, "Chưa kết nối hộp đen");
        }
        // The old handler must be read before it is replaced, or back press could not restore it.
        savedController = mainActivity.messageHandler;
        mainActivity.messageHandler = new BlackBoxEventHandler(mainActivity);
    }

    @Override
    protected void initViews(View root) {        // tao ra cac loai được xử lý
        handlers.put(MessageType.START_WORK, new AckStartMessage());
        handlers.put(MessageType.PING, new AckPingMessage());

        listView = (ListView) root.findViewById(ViewIdConstants.in);

        //tao ra các message cần kiểm tra
        List<MessageEntry> items = new ArrayList<MessageEntry>();
        items.add(new MessageEntry(this, new StartWorkRequest("6090")));
        items.add(new MessageEntry(this, new SimpleRequest()));
        items.add(new MessageEntry(this, new ConfirmEventRequest()));
        items.add(new MessageEntry(this, new ConfirmEventTripRequest((byte) 123)));
        // The ping entry is built with interval 100, and the other four use the default interval
        // of 1.
        items.add(new MessageEntry(this, new PingRequest(), 100));
        // The adapter takes its inflater from mainActivity when it is constructed, so mainActivity
        // must already be set when initViews runs.
        adapter = new MessageListAdapter(this, mainActivity, items);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        parent.getItemAtPosition(position);
    }

    @Override
    public synchronized <T> void write(Packet message) {
        ToastUtils.showSimple(mainActivity, message.toString());
    }

    @Override
    public void onBackPressed() {
        // The handler is restored before the screen switch, so later packets go to the previous
        // handler rather than to this fragment.
        mainActivity.messageHandler = savedController;
        mainActivity.showFragment(DebugFragment.newInstance());
    }

}
