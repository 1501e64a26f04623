/*
 * Alert kinds that a node item queues, used as priorities in its AlertQueue.
 */
package com.peltafen.sdriver.main.wait.node;

import com.peltafen.widget.alert.AlertPriority;

public enum NodeAlertType implements AlertPriority {
    FROM_SERVER, OUT_IN_REGION
}
