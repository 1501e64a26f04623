/*
 * Panel that keeps the driver's chosen landmarks in step with the server. Landmarks move between
 * two lists: availableNodes, the pool still free to pick, and layoutNodes, the chosen items, each
 * carrying an action state and a header state. Local actions only set those states; refresh copies
 * each header state into nodeStore and sends the whole store through the activity. Server replies
 * arrive in handleNodeUpdate, which is registered on the presenter and adds, updates or drops
 * items to match, while location events are forwarded to NodeTracker. initialize must run first:
 * the constructors only inflate views, and most fields stay null until then.
 */
package com.peltafen.sdriver.main.wait.node;

import android.content.Context;
import android.location.Location;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.peltafen.android.serializer.model.SyncArrayList;
import com.peltafen.base.base.ObjectCallback;
import com.peltafen.base.dialog.SimpleDialogBuilder;
import com.peltafen.sdriver.login.LoginErrorType;
import com.peltafen.sdriver.main.LocationFilter;
import com.peltafen.sdriver.main.MainActivity;
import com.peltafen.sdriver.main.wait.TripWaitPresenter;
import com.peltafen.sdriver.main.wait.node.detail.DetailRegionsDialogFragment;
import com.peltafen.widget.IconTextButton;
import com.peltafen.widget.alert.Alert;

import java.util.List;

import unnamed.AppConfig;
import unnamed.LandmarkTable;
import unnamed.LayoutIds;
import unnamed.LineupAction;
import unnamed.LineupList;
import unnamed.ErrorLogger;
import unnamed.ItemEntry;
import unnamed.ItemList;
import unnamed.LocationTracker2;
import unnamed.MemberEvent;
import unnamed.NodeFilterConfig;
import unnamed.Landmark;
import unnamed.ResConfigIds;
import unnamed.StateCallback;
import unnamed.StringResourceIds;
import unnamed.ToastUtils;
import unnamed.ViewIdConstants;

public class NodeLayout extends LinearLayout implements ObjectCallback, LocationFilter {

    /**
     * Landmarks not yet chosen. createLayoutNode takes a node out of this pool and restoreNode
     * puts it back.
     */
    SyncArrayList<Landmark> availableNodes;
    /**
     * Chosen nodes. Their headerState is what refresh sends, and their expanded flag marks items
     * reported by the server since the last refresh.
     */
    SyncArrayList<NodeItem> layoutNodes;
    /**
     * Created last in initialize. Its null checks make enable, disable and refresh do nothing
     * before then.
     */
    LineupList nodeStore;
    ListView regionStatusList, nearRegionList;
    protected TripWaitPresenter waitCallback;
    protected MainActivity activity;
    private IconTextButton regionDetailButton;
    NodeItemAdapter nodeAdapter;
    private NodeTracker nodeUpdater;
    /**
     * Set in initialize and cleared by showMessage and handleLoadError. Only handleNodeUpdate
     * reads it; enable and disable leave it untouched.
     */
    private boolean enabled;
    private NodeFilterConfig settings;
    private StateCallback<Integer> stateCallback;
    private AddRegionDialogFragment addRegionDialog;

    public NodeLayout(Context context) {
        super(context);
        initViews();
    }

    public NodeLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public NodeLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        inflate(getContext(), LayoutIds.trip_wait_node_info, this);
        regionStatusList = findViewById(ViewIdConstants.TripWaitFragment_region_status_listview);
        nearRegionList = findViewById(ViewIdConstants.TripWaitFragment_near_region_listview);
        regionDetailButton = findViewById(ViewIdConstants.TripWaitFragment_region_detail_node);
        regionDetailButton.setOnClickListener(v -> showDetailRegions());
    }

    /**
     * Values passed to the state callback by enable and disable.
     */
    public static final int STATE_DISABLED = 0;
    public static final int STATE_ENABLED = 1;

    /**
     * Returns false when the local landmark table is empty; settings, tracker, adapter and store
     * then stay null.
     */
    public boolean initialize(MainActivity context,
                              TripWaitPresenter presenter,
                              StateCallback<Integer> stateCallback) {
        boolean result = true;
        this.activity = context;
        this.waitCallback = presenter;
        this.stateCallback = stateCallback;
        availableNodes = new SyncArrayList<>(LandmarkTable.getLandmarkList(context));
        if (availableNodes.size() == 0) {
            result = false;
        } else {
            settings = AppConfig.getNodeFilterConfig();
            nodeUpdater = new NodeTracker(this);
            enabled = true;
            // enable runs while nodeStore is still null, so here it only shows the views and
            // reports STATE_ENABLED. It skips walking layoutNodes, which does not exist yet at
            // this point.
            enable();
            layoutNodes = new SyncArrayList<>();
            nodeAdapter = new NodeItemAdapter(this);
            regionStatusList.setAdapter(nodeAdapter);
            regionStatusList.setOnItemClickListener(nodeAdapter);
            regionStatusList.setVisibility(GONE);
            // Server replies for this panel are routed to handleNodeUpdate from here on.
            waitCallback.setTripCallback(this::handleNodeUpdate);
            nodeStore = new LineupList();
            // This first refresh clears and sends an empty store, since layoutNodes was just
            // created empty.
            refresh();
        }
        return result;
    }

    private void showAddRegionDialog() {
        LocationTracker2 tracker = LocationTracker2.getInstance();
        if (tracker.isLatLngInvalid()) {
            ToastUtils.showSimple(activity, "Chưa lấy được vị trí hiện tại của lái xe");
        } else {
            addRegionDialog = AddRegionDialogFragment.newInstance(
                    availableNodes, collectLeavedNodes(), (type, node) -> {
                        if (type == AddRegionDialogFragment.TYPE_ACTIVE) {
                            if (canAddNode()) {
                                addNode(node);
                            }
                        } else if (type == AddRegionDialogFragment.TYPE_LEAVED) {
                            joinNode(findNodeById(node.code));
                        }
                    }
            );
            activity.showDialogFragment(addRegionDialog);
        }
    }

    final void showDetailRegions() {
        DetailRegionsDialogFragment fragment = DetailRegionsDialogFragment.newInstance(availableNodes);
        activity.showDialogFragment(fragment);
    }

    /**
     * Marks every chosen node as joining and sends the new header states in one refresh.
     */
    public void enable() {
        ErrorLogger.log("Node Layout enable %%%%%%%%%%%%%%%%%%%");
        regionStatusList.setVisibility(VISIBLE);
        regionDetailButton.setVisibility(VISIBLE);
        if (nodeStore != null) {
            layoutNodes.forEachItem(this::joinNode);
            refresh();
        }
        notifyState(STATE_ENABLED);
    }

    /**
     * Mirror of enable: every chosen node moves to the leaving state and the store is sent.
     */
    public void disable() {
        ErrorLogger.log("Node Layout disable %%%%%%%%%%%%%%%%%%%");
        regionStatusList.setVisibility(GONE);
        regionDetailButton.setVisibility(GONE);
        if (nodeStore != null) {
            layoutNodes.forEachItem(this::leaveNode);
            refresh();
        }
        notifyState(STATE_DISABLED);
    }

    private void notifyState(int value) {
        if (stateCallback != null) stateCallback.accept(value);
    }

    /**
     * Keyed by node code, so each code appears once. Only items whose action state has the LEAVED
     * flag are collected.
     */
    private ArrayMap<String, Landmark> collectLeavedNodes() {
        ArrayMap<String, Landmark> leavedNodes;
        // When this config flag is off, null is passed and the dialog hides the left-nodes section.
        if (!activity.getBooleanRes(ResConfigIds.ENABLE_SHOW_NODE_LEAVED)) {
            leavedNodes = null;
        } else {
            leavedNodes = new ArrayMap<>();
            layoutNodes.forEachItem(item -> {
                if (MemberEvent.LEAVED.hasFlag(item.actionState.getState())) {
                    leavedNodes.put(item.node.code, item.node);
                }
            });
        }
        return leavedNodes;
    }

    /**
     * Handles a server reply. Type 1 shows a message and stops further handling, type 2 logs out,
     * and any other type reconciles layoutNodes with the reported items. The reply is ignored when
     * handling is off or the list is null.
     */
    private void handleNodeUpdate(ItemList itemList) {
        if (enabled && itemList != null) {
            if (itemList.type == 1) {
                showMessage(itemList);
            } else if (itemList.type == 2) {
                handleLoadError();
            } else {
                int localLength = layoutNodes.size();
                // An empty reply drops every local item except those in the ADDING state, and each
                // dropped node goes back to the pool.
                if (itemList.isEmpty()) {
                    if (localLength > 0) {
                        layoutNodes.forEachIterator(iterator -> {
                            NodeItem item = (NodeItem) iterator.next();
                            if (!MemberEvent.ADDING.hasFlag(item.actionState.getState())) {
                                iterator.remove();
                                restoreNode(item);
                            }
                        });
                    }
                } else if (localLength == 0) {
                    syncNodesFromServer(itemList.items);
                } else {
                    int serverLength = itemList.items.size();
                    // A change in count alone is enough to force a redraw.
                    boolean needUpdate = localLength != serverLength;
                    for (ItemEntry item : itemList.items) {
                        NodeItem layoutItem = findNodeById(item.label);
                        boolean hasUpdated;
                        if (layoutItem == null) {
                            layoutItem = syncNode(item);
                            // syncNode returns null only after handleLoadError has begun logging
                            // out, so the rest of the reply is abandoned.
                            if (layoutItem == null) return;
                            hasUpdated = true;
                        } else {
                            hasUpdated = updateNode(layoutItem, item);
                        }
                        // Marks the item as reported. refresh clears this mark, so only items seen
                        // since the last refresh survive the removal pass below.
                        layoutItem.expanded = true;
                        if (layoutItem.dependant != item.dependant) {
                            layoutItem.dependant = item.dependant;
                            hasUpdated = true;
                        }
                        needUpdate = needUpdate || hasUpdated;
                    }
                    // The removal pass runs only when the local count exceeds the reported count,
                    // for example 4 local items against 3 reported.
                    if (layoutNodes.size() > serverLength) {
                        // drop nodes the server no longer reports, except those still being added
                        layoutNodes.forEachIterator(iterator -> {
                            NodeItem item = (NodeItem) iterator.next();
                            if (!item.expanded && !MemberEvent.ADDING.hasFlag(item.actionState.getState())) {
                                iterator.remove();
                                restoreNode(item);
                            }
                        });
                    }
                    if (needUpdate) {
                        nodeAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    /**
     * Turns off server handling; only initialize sets the flag again. Shows the server's title, or
     * a built-in text when the title is empty.
     */
    private void showMessage(ItemList list) {
        enabled = false;
        String message = list.title;
        if (TextUtils.isEmpty(list.title)) {
            message = "Trung tâm tắt chức năng điều lốt cho xe bạn";
        }
        new SimpleDialogBuilder()
                .setMessage(message)
                .show(activity);
    }

    /**
     * Closes the add dialog if one was ever created, stops server handling and logs out with the
     * landmark load error.
     */
    private void handleLoadError() {
        if (addRegionDialog != null) {
            activity.dismissDialogFragment(addRegionDialog.getDialogTag());
        }
        this.enabled = false;
        this.activity.logout(LoginErrorType.ERROR_LOAD_LANDMARK);
    }

    /**
     * Used when nothing is held locally: every reported item is created, followed by a single
     * redraw.
     */
    private void syncNodesFromServer(List<ItemEntry> items) {
        ErrorLogger.log("syncNodeFromServer #####################");
        for (ItemEntry item : items) {
            syncNode(item);
        }
        nodeAdapter.notifyDataSetChanged();
    }

    /**
     * The reported label must match a landmark still in the pool; if none does, the session ends
     * through handleLoadError and null is returned. A match is moved into layoutNodes with the
     * server count as both its action and header state and the id as its priority. It is also
     * removed from the tracker's adapter when one is set.
     */
    private NodeItem syncNode(@NonNull ItemEntry item) {
        NodeItem layoutItem = null;
        Landmark selectedNode = null;
        for (Landmark node : availableNodes) {
            if (node.code.equals(item.label)) {
                selectedNode = node;
                break;
            }
        }
        if (selectedNode == null) {
            ErrorLogger.log("Node chưa được đồng bộ");
            handleLoadError();
        } else {
            layoutItem = createLayoutNode(selectedNode);
            layoutItem.actionState.state = item.count;
            layoutItem.priority = item.id;
            layoutItem.headerState.state = item.count;
            if (nodeUpdater.adapter != null) {
                nodeUpdater.adapter.removeNode(selectedNode);
            }
        }
        return layoutItem;
    }

    /**
     * Returns whether anything visible changed. States are rewritten only when the reported count
     * differs from the header state. The first matching flag then wins, in the order REMOVED,
     * LEAVED, KEPT, ADDED, JOINED. REMOVED takes the item out of the list and returns the node to
     * the pool.
     */
    private boolean updateNode(@NonNull NodeItem layoutItem, @NonNull ItemEntry item) {
        boolean hasUpdated = false;
        if (layoutItem.headerState.state != item.count) {
            if (MemberEvent.REMOVED.hasFlag(item.count)) {
                layoutNodes.remove(layoutItem);
                restoreNode(layoutItem);
            } else if (MemberEvent.LEAVED.hasFlag(item.count)) {
                layoutItem.actionState.state = MemberEvent.LEAVED.getMask();
                layoutItem.headerState.state = layoutItem.actionState.getState();
            } else if (MemberEvent.KEPT.hasFlag(item.count)) {
                layoutItem.actionState.state = MemberEvent.KEPT.getMask();
                layoutItem.actionState.mergeState(MemberEvent.INDEX);
                layoutItem.headerState.state = layoutItem.actionState.getState();
            } else if (MemberEvent.ADDED.hasFlag(item.count)) {
                layoutItem.actionState.state = MemberEvent.ADDED.getMask();
                layoutItem.actionState.mergeState(MemberEvent.INDEX);
                layoutItem.headerState.state = layoutItem.actionState.getState();
            } else if (MemberEvent.JOINED.hasFlag(item.count)) {
                layoutItem.actionState.setState(MemberEvent.INDEX);
                layoutItem.actionState.mergeState(MemberEvent.JOINED);
                layoutItem.headerState.state = layoutItem.actionState.getState();
            }
            // A server note is posted once, because the NOTIFICATION flag in regionState blocks a
            // second alert while it stays set. Posting also resets the retry counter.
            if (MemberEvent.NOTIFICATION.hasFlag(item.count)
                    && !TextUtils.isEmpty(item.note)
                    && !MemberEvent.NOTIFICATION.hasFlag(layoutItem.regionState.getState())) {
                Alert alert = new Alert(NodeAlertType.FROM_SERVER, item.note);
                NodeItem.postAlert(layoutItem, alert);
                layoutItem.regionState.mergeState(MemberEvent.NOTIFICATION);
                layoutItem.actionState.mergeState(MemberEvent.NOTIFICATION);
                layoutItem.headerState.state = layoutItem.actionState.getState();
                layoutItem.retryCount = 0;
            }
            hasUpdated = true;
        }
        // When the server stops reporting the notification, the local alert is kept for three more
        // updates. Calls one to three only count up, and the fourth clears the alert.
        if (MemberEvent.NOTIFICATION.hasFlag(layoutItem.regionState.getState())
                && !MemberEvent.NOTIFICATION.hasFlag(item.count)) {
            layoutItem.retryCount++;
            if (layoutItem.retryCount > 3) {
                layoutItem.clearServerAlert();
                hasUpdated = true;
            }
        }
        if (layoutItem.priority != item.id) {
            layoutItem.priority = item.id;
            hasUpdated = true;
        }
        return hasUpdated;
    }

    public boolean isNodeEnabled() {
        return enabled;
    }

    /**
     * Upserts one store entry per chosen node, keyed by code, holding its header state, then sends
     * the whole store. Entries for dropped nodes are removed by restoreNode, not here, and an
     * empty list clears the store. Every expanded mark is reset here, ready for the next server
     * reply.
     */
    final void refresh() {
        if (nodeStore != null) {
            if (layoutNodes == null || layoutNodes.size() == 0) {
                nodeStore.clear2();
            } else {
                layoutNodes.forEachItem(item -> {
                    LineupAction entry = nodeStore.get(item.node.code);
                    if (entry == null) {
                        LineupAction newEntry = new LineupAction(item.headerState.state, item.node.code);
                        nodeStore.add(newEntry);
                    } else {
                        entry.action = item.headerState.state;
                    }
                    item.expanded = false;
                });
            }
            this.activity.sendCommand(nodeStore);
        }
    }

    /**
     * The node leaves the pool and is sent at once with the ADD header state. Its action state
     * shows ADDING, which keeps handleNodeUpdate from dropping it.
     */
    final void addNode(@NonNull Landmark node) {
        ErrorLogger.log("addingNodeInLayout ##############");
        NodeItem item = createLayoutNode(node);
        item.actionState.state = MemberEvent.ADDING.getMask();
        item.headerState.state = MemberEvent.ADD.getMask();
        nodeAdapter.notifyDataSetChanged();
        nodeUpdater.updateLastPosition(LocationTracker2.getInstance().latLng);
        refresh();
    }

    /**
     * joinNode, leaveNode, keepNode and removeNode only set states and redraw; nothing is sent
     * until the next refresh.
     */
    final void joinNode(@NonNull NodeItem item) {
        ErrorLogger.log("joinNodeInLayout ##############");
        item.actionState.state = MemberEvent.JOINING.getMask();
        item.headerState.state = MemberEvent.JOIN.getMask();
        nodeAdapter.notifyDataSetChanged();
    }

    final void leaveNode(@NonNull NodeItem item) {
        ErrorLogger.log("leaveNodeInLayout ##############");
        item.actionState.state = MemberEvent.LEAVING.getMask();
        item.headerState.state = MemberEvent.LEAVE.getMask();
        nodeAdapter.notifyDataSetChanged();
    }

    final void keepNode(@NonNull NodeItem item) {
        ErrorLogger.log("keepNodeInLayout ##############");
        item.actionState.state = MemberEvent.KEEPING.getMask();
        item.headerState.state = MemberEvent.KEEP.getMask();
        nodeAdapter.notifyDataSetChanged();
    }

    final void removeNode(@NonNull NodeItem item) {
        ErrorLogger.log("removingNodeInLayout ##############");
        item.actionState.state = MemberEvent.REMOVING.getMask();
        item.headerState.state = MemberEvent.REMOVE.getMask();
        nodeAdapter.notifyDataSetChanged();
    }

    /**
     * Callers remove the item from layoutNodes themselves. This method returns the node to the
     * pool, drops its store entry, notifies the driver and passes the current position to the
     * tracker.
     */
    final void restoreNode(@NonNull NodeItem item) {
        availableNodes.add(item.node);
        nodeStore.removeByKey(item.node.code);
        String message = activity.getString(StringResourceIds.node_notify_remove_alert,
                item.node.name);
        ToastUtils.showSimple(activity, message);
        nodeAdapter.notifyDataSetChanged();
        nodeUpdater.updateLastPosition(LocationTracker2.getInstance().latLng);
    }

    /**
     * A maxChosenNode of zero or less means no limit. With a limit of 3 and 3 chosen nodes, the
     * add is refused with a toast. Chosen nodes in any state, leaving ones included, count toward
     * the limit.
     */
    final boolean canAddNode() {
        if (layoutNodes.size() >= settings.maxChosenNode
                && settings.maxChosenNode > 0) {
            ToastUtils.showSimple(activity, "Không được xin quá " + settings.maxChosenNode + " lốt, bạn có thể rời lốt đã chọn để thêm lốt này.");
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void accept(Object value) {
        // Any object callback simply resends the current states.
        refresh();
    }

    /**
     * Linear search by landmark code; returns null when no chosen node has that code.
     */
    private NodeItem findNodeById(String id) {
        for (NodeItem item : layoutNodes) {
            if (item.node.code.equals(id)) {
                return item;
            }
        }
        return null;
    }

    private void removeFromLayout(@NonNull NodeItem item) {
        availableNodes.add(item.node);
        layoutNodes.remove(item);
    }

    /**
     * Takes the node out of the pool. When no chosen item has its code, a new item is created and
     * appended to layoutNodes.
     */
    private NodeItem createLayoutNode(@NonNull Landmark node) {
        availableNodes.remove(node);
        NodeItem layoutNode = findNodeById(node.code);
        if (layoutNode == null) {
            layoutNode = new NodeItem(node);
            layoutNodes.add(layoutNode);
        } else {
            layoutNode = new NodeItem(node);
        }
        return layoutNode;
    }

    /**
     * The passed location is not used. The tracker singleton's position is forwarded to the node
     * tracker, and the event is always accepted.
     */
    @Override
    public boolean accept(int eventType, Location location) {
        nodeUpdater.onPositionChanged(
                LocationTracker2.getInstance().latLng);
        return true;
    }

}
