/*
 * A callback that takes an int action code and the affected Landmark node.
 */
package com.peltafen.sdriver.main.wait.node;

import unnamed.Landmark;

public interface NodeChangeCallback {
    void onNodeUpdate(int action, Landmark node);
}
