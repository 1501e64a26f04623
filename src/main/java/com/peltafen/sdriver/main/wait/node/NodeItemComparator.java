/*
 * Singleton comparator that orders NodeItems by their priority field, the same key that
 * NodeItem.comparePriority uses; NodeItemAdapter sorts layoutNodes with it.
 */
package com.peltafen.sdriver.main.wait.node;

import java.util.Comparator;

import unnamed.CollectionUtils;

final class NodeItemComparator implements Comparator {

    private static final NodeItemComparator INSTANCE = new NodeItemComparator();

    private NodeItemComparator() {

    }

    public static Comparator getInstance() {
        return INSTANCE;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        return CollectionUtils.compareAscending(((NodeItem) o1).priority, ((NodeItem) o2).priority);
    }

}
