/*
 * Turns position updates into region membership for the layout's nodes. onPositionChanged handles
 * every other update. When the position has moved, it rebuilds the nearby list through
 * refreshNodes. In either case updateNodeHits counts consecutive updates inside or outside each
 * node's radius and marks the node once a count reaches hitThreshold.
 */
package com.peltafen.sdriver.main.wait.node;

import android.support.annotation.NonNull;

import com.google.android.gms.maps.model.LatLng;

import unnamed.CollectionUtils;

class NodeTracker {
    private LatLng lastPosition;

    final NodeLayout layout;

    /**
     * The number of consecutive inside or outside updates needed before a node is marked; it
     * becomes 1 after the first fix and 2 after each later move.
     */
    private int hitThreshold;

    private int skipCount;

    PendingNodeAdapter adapter;

    NodeTracker(NodeLayout layout) {
        this.layout = layout;

        hitThreshold = 5;
        // -1 forces the first update to be processed; after that the value cycles 0, 1, 0 across
        // processed and skipped calls.
        skipCount = -1;

        adapter = new PendingNodeAdapter(layout);
        layout.nearRegionList.setAdapter(adapter);
        layout.nearRegionList.setOnItemClickListener(adapter);
    }

    // Only every other position update is processed; the very first one always is.
    final void onPositionChanged(@NonNull LatLng currentPosition) {
        if (skipCount > 0 || skipCount == -1) {
            skipCount = 0;

            if (!isNearLastPosition(currentPosition)) {
                hitThreshold = 2;
                if (lastPosition == null) {
                    hitThreshold = 1;
                }

                updateLastPosition(currentPosition);
            }
            updateNodeHits(currentPosition);

        } else {
            skipCount++;
        }
    }

    final void updateLastPosition(@NonNull LatLng currentPosition) {
        lastPosition = new LatLng(currentPosition.latitude, currentPosition.longitude);
        refreshNodes(currentPosition);
    }

    private void updateNodeHits(@NonNull LatLng currentPosition) {
        boolean dataChanged = false;

        for (NodeItem mNode : layout.layoutNodes) {
            // Only a position strictly inside the radius counts as a hit. For example, with a
            // threshold of 2, two inside updates mark the node in, and two later outside updates
            // mark it out; each side resets the other's counter.
            if (CollectionUtils.distanceBetween(mNode.node.location, currentPosition) < mNode.node.radius) {
                mNode.waitingCount++;

                // markInRegion runs on every hit once the threshold is reached, not only on the
                // first, so its return value decides whether the list refreshes.
                if (mNode.waitingCount >= hitThreshold) {
                    if (mNode.markInRegion() || dataChanged) {
                        dataChanged = true;
                    }
                }

                mNode.waitingTime = 0;
            } else {
                mNode.waitingTime++;

                if (mNode.waitingTime >= hitThreshold) {
                    if (mNode.markOutOfRegion() || dataChanged) {
                        dataChanged = true;
                    }
                }

                mNode.waitingCount = 0;
            }
        }

        if (dataChanged) {
            layout.nodeAdapter.notifyDataSetChanged();
        }
    }

    private void refreshNodes(@NonNull LatLng currentPosition) {
        adapter.clear();
        layout.availableNodes.forEachItem(NodeUpdateCallback.create(this, currentPosition));
        adapter.notifyDataSetChanged();
    }

    // True when the position moved less than 0.00005 degrees on both axes.
    private boolean isNearLastPosition(@NonNull LatLng currentPosition) {
        return lastPosition != null
                && !(Math.abs(currentPosition.latitude - lastPosition.latitude) > 0.00005F)
                && !(Math.abs(currentPosition.longitude - lastPosition.longitude) > 0.00005F);
    }
}
