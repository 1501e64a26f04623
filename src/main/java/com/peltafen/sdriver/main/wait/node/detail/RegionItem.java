package com.peltafen.sdriver.main.wait.node.detail;

import unnamed.RegionNode;

/**
 * Distance is taken from the location at creation and is the only sort key.
 */
class RegionItem {
    RegionNode node;
    public double distance;

    RegionItem(final RegionNode node, final double distance) {
        this.node = node;
        this.distance = distance;
    }
}
