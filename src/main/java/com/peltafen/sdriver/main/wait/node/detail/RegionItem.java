/*
 * Pairs a landmark with its distance from the location that was current when the list was built.
 */
package com.peltafen.sdriver.main.wait.node.detail;

import unnamed.Landmark;

class RegionItem {
    Landmark node;
    public double distance;

    RegionItem(final Landmark node, final double distance) {
        this.node = node;
        this.distance = distance;
    }
}
