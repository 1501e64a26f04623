/*
 * Thin wrappers around the default EventBus: every post method sends on the same bus, where
 * subscribers receive by event type, and register and unregister first check the current
 * registration so repeated calls do nothing.
 */
package com.peltafen.module.blackbox;

import org.greenrobot.eventbus.EventBus;

import unnamed.CommandEvent;
import unnamed.HaEvent;
import unnamed.Packet;
import unnamed.StatusEvent;

public class BusHelper {

    /**
     * BlackBoxService calls this on every onStartCommand; the check makes the later calls do
     * nothing.
     */
    public static void registerBus(Object handler) {
        if (!EventBus.getDefault().isRegistered(handler)) {
            EventBus.getDefault().register(handler);
        }
    }

    public static void unregisterBus(Object handler) {
        if (EventBus.getDefault().isRegistered(handler)) {
            EventBus.getDefault().unregister(handler);
        }
    }

    public static void postPacket(Packet event) {
        EventBus.getDefault().post(event);
    }

    public static void postStatusEvent(StatusEvent event) {
        EventBus.getDefault().post(event);
    }

    public static void postCommandEvent(CommandEvent event) {
        EventBus.getDefault().post(event);
    }

    public static void postHaEvent(HaEvent event) {
        EventBus.getDefault().post(event);
    }

    public static void postStateMessage(StateMessage message) {
        EventBus.getDefault().post(message);
    }

}
