/*
 * Caches one marker row's child views; NodeOnMapAdapter fills it at inflation and keeps it in the
 * row's tag.
 */
package com.peltafen.sdriver.main.wait.node;

import android.view.View;

import com.peltafen.widget.ExtendedTextView;

class NodeOnMapViewHolder {
    final NodeOnMapAdapter owner;

    ExtendedTextView positionView;

    ExtendedTextView plateView;

    ExtendedTextView stateView;

    View yourCarView;

    NodeOnMapViewHolder(NodeOnMapAdapter owner) {
        this.owner = owner;
    }
}
