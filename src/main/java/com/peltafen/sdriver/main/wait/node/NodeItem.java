package com.peltafen.sdriver.main.wait.node;

import android.support.annotation.NonNull;

import com.peltafen.widget.alert.AlertHolder;
import com.peltafen.widget.alert.AlertInfo;
import com.peltafen.widget.alert.AlertType;

import unnamed.AppLog;
import unnamed.AppUtils;
import unnamed.DependantType;
import unnamed.MemberEvent;
import unnamed.StringResourceIds;
import unnamed.TripNode;

/**
 * Per-node wait state. Items sort by ascending priority, and 127 is the default for items not yet
 * ranked.
 */
class NodeItem implements Comparable {

    TripNode node;

    int waitingTime;

    int waitingCount;

    int retryCount;

    int priority = 127;

    AlertHolder alerts;

    NodeStateHolder actionState = new NodeStateHolder();

    NodeStateHolder headerState = new NodeStateHolder();

    NodeStateHolder regionState = new NodeStateHolder();

    boolean expanded = false;

    DependantType dependant = DependantType.NO_DEPENDANT;

    static void postAlert(NodeItem item, AlertInfo alert) {
        item.addAlert(alert);
    }

    NodeItem(TripNode node) {
        this.node = node;
    }

    private void addAlert(@NonNull AlertInfo alert) {
        if (alerts == null) {
            alerts = new AlertHolder();
        }
        alerts.add(alert);
    }


    private AlertInfo getAlert(@NonNull AlertType type) {
        return alerts == null ? null : alerts.get(type);
    }

    private void removeAlert(AlertType type) {
        if (alerts != null) {
            alerts.remove(type);
        }
    }

    /**
     * Clears the notification flag and the retry count only when an alert holder exists.
     */
    final void clearServerAlert() {
        if (alerts != null) {
            alerts.remove(NodeAlertType.FROM_SERVER);
            regionState.clearState(MemberEvent.NOTIFICATION);
            retryCount = 0;
        }
    }

    /**
     * True while any of the added, joined, kept or left flags is set in the action state.
     */
    final boolean isActive() {
        return MemberEvent.ADDED.hasFlag(actionState.getState())
                || MemberEvent.JOINED.hasFlag(actionState.getState())
                || MemberEvent.KEPT.hasFlag(actionState.getState())
                || MemberEvent.LEAVED.hasFlag(actionState.getState());
    }

    /**
     * Acts only on a change of state: on entering out-of-region it resets the wait counters, swaps
     * the IN flag for OUT and queues an alert, then returns true. A repeat call returns false.
     */
    final boolean markOutOfRegion() {
        if (!MemberEvent.OUT.hasFlag(regionState.getState())) {
            AppLog.debug("ngo\u00e0i v\u00f9ng @@@@@@@@@@@@@@@@@@");
            waitingTime = 0;
            waitingCount = 0;
            regionState.mergeState(MemberEvent.OUT);
            regionState.clearState(MemberEvent.IN);
            addAlert(new AlertInfo(NodeAlertType.OUT_IN_REGION,
                    StringResourceIds.node_notify_out_region));
            return true;
        }
        return false;
    }

    /**
     * Mirror of markOutOfRegion for entering the region. Both add an alert under OUT_IN_REGION.
     */
    final boolean markInRegion() {
        if (!MemberEvent.IN.hasFlag(regionState.getState())) {
            AppLog.debug("trong v\u00f9ng li\u00ean t\u1ee5c ##############");
            waitingCount = 0;
            waitingTime = 0;
            regionState.clearState(MemberEvent.OUT);
            regionState.mergeState(MemberEvent.IN);
            addAlert(new AlertInfo(NodeAlertType.OUT_IN_REGION, StringResourceIds.node_notify_in_region));
            return true;
        }
        return false;
    }


    @Override
    public int compareTo(@NonNull Object o) {
        return comparePriority((NodeItem) o);
    }

    public int comparePriority(@NonNull NodeItem o) {
        return AppUtils.compareAscending(priority, o.priority);
    }
}
