/*
 * Holds the list state for one node: the landmark, wait counters, an alert queue created on first
 * use, and three bit-flag holders for action, header and region state. markOutOfRegion and
 * markInRegion switch the region flags between OUT and IN. They queue an OUT_IN_REGION alert and
 * reset the wait counters only on a real transition. clearServerAlert drops the server alert
 * together with the region NOTIFICATION flag. Items are compared by priority, which the list
 * adapter also shows as a position badge.
 */
package com.peltafen.sdriver.main.wait.node;

import android.support.annotation.NonNull;

import com.peltafen.widget.alert.AlertQueue;
import com.peltafen.widget.alert.Alert;
import com.peltafen.widget.alert.AlertPriority;

import unnamed.AppLogger;
import unnamed.CollectionUtils;
import unnamed.DependantType;
import unnamed.MemberEvent;
import unnamed.StringResourceIds;
import unnamed.Landmark;

class NodeItem implements Comparable {

    Landmark node;

    int waitingTime;

    int waitingCount;

    int retryCount;

    /**
     * Default priority for a new item; priority is the key used by comparePriority and
     * NodeItemComparator.
     */
    int priority = 127;

    AlertQueue alerts;

    NodeStateHolder actionState = new NodeStateHolder();

    NodeStateHolder headerState = new NodeStateHolder();

    NodeStateHolder regionState = new NodeStateHolder();

    boolean expanded = false;

    DependantType dependant = DependantType.NO_DEPENDANT;

    /**
     * Static entry point so other classes in the package can queue an alert on an item without
     * reaching the private addAlert.
     */
    static void postAlert(NodeItem item, Alert alert) {
        item.addAlert(alert);
    }

    NodeItem(Landmark node) {
        this.node = node;
    }

    /**
     * The queue is created on first use, so alerts stays null until some alert is added and every
     * reader must handle that null.
     */
    private void addAlert(@NonNull Alert alert) {
        if (alerts == null) {
            alerts = new AlertQueue();
        }
        alerts.add(alert);
    }


    private Alert getAlert(@NonNull AlertPriority type) {
        return alerts == null ? null : alerts.getByPriority(type);
    }

    private void removeAlert(AlertPriority type) {
        if (alerts != null) {
            alerts.remove(type);
        }
    }

    /**
     * Does nothing when no alert was ever queued, so in that case the NOTIFICATION flag and
     * retryCount are left as they are.
     */
    final void clearServerAlert() {
        if (alerts != null) {
            alerts.remove(NodeAlertType.FROM_SERVER);
            regionState.clearState(MemberEvent.NOTIFICATION);
            retryCount = 0;
        }
    }

    final boolean isActive() {
        return MemberEvent.ADDED.hasFlag(actionState.getState())
                || MemberEvent.JOINED.hasFlag(actionState.getState())
                || MemberEvent.KEPT.hasFlag(actionState.getState())
                || MemberEvent.LEAVED.hasFlag(actionState.getState());
    }

    /**
     * Returns false and changes nothing when OUT is already set, so repeated out-of-region reports
     * queue one alert. Example: IN set gives OUT set, IN cleared, both counters zeroed, the alert
     * queued, and true returned.
     */
    final boolean markOutOfRegion() {
        if (!MemberEvent.OUT.hasFlag(regionState.getState())) {
            AppLogger.debug("ngo\u00e0i v\u00f9ng @@@@@@@@@@@@@@@@@@");
            waitingTime = 0;
            waitingCount = 0;
            regionState.mergeState(MemberEvent.OUT);
            regionState.clearState(MemberEvent.IN);
            addAlert(new Alert(NodeAlertType.OUT_IN_REGION,
                    StringResourceIds.node_notify_out_region));
            return true;
        }
        return false;
    }

    /**
     * Mirror of markOutOfRegion: it sets IN, clears OUT and queues the in-region message only when
     * IN was not already set.
     */
    final boolean markInRegion() {
        if (!MemberEvent.IN.hasFlag(regionState.getState())) {
            AppLogger.debug("trong v\u00f9ng li\u00ean t\u1ee5c ##############");
            waitingCount = 0;
            waitingTime = 0;
            regionState.clearState(MemberEvent.OUT);
            regionState.mergeState(MemberEvent.IN);
            addAlert(new Alert(NodeAlertType.OUT_IN_REGION, StringResourceIds.node_notify_in_region));
            return true;
        }
        return false;
    }


    /**
     * The cast is unchecked, so comparing against anything other than a NodeItem throws
     * ClassCastException.
     */
    @Override
    public int compareTo(@NonNull Object o) {
        return comparePriority((NodeItem) o);
    }

    public int comparePriority(@NonNull NodeItem o) {
        return CollectionUtils.compareAscending(priority, o.priority);
    }
}
