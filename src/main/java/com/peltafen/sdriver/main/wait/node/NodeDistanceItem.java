/*
 * Pairs a Landmark with a distance value; both fields stay mutable after construction.
 */
package com.peltafen.sdriver.main.wait.node;

import unnamed.Landmark;

class NodeDistanceItem {
    Landmark node;

    public double distance;

    NodeDistanceItem(Landmark node, double distance) {
        this.node = node;
        this.distance = distance;
    }
}
