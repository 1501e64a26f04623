package com.peltafen.sdriver.main.wait.node;

import unnamed.TrackedNode;

/**
 * Pairs a tracked node with its distance.
 */
class NodeDistanceItem {
    TrackedNode node;

    public double distance;

    NodeDistanceItem(TrackedNode node, double distance) {
        this.node = node;
        this.distance = distance;
    }
}
