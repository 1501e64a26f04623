/*
 * Sorts ConfigValue entries by key with case ignored, so "alpha", "Beta" and "gamma" keep that
 * order. The fragment it holds is never consulted while comparing.
 */
package com.peltafen.zdebug;

import java.util.Comparator;

import unnamed.ConfigValue;

class ConfigNameComparator implements Comparator {
    final ShowConfigFragment fragment;

    ConfigNameComparator(ShowConfigFragment fragmentArg) {
        fragment = fragmentArg;
    }

    @Override
    public int compare(Object a, Object b) {
        return compareByName((ConfigValue) a, (ConfigValue) b);
    }

    public int compareByName(ConfigValue left, ConfigValue right) {
        return left.key.compareToIgnoreCase(right.key);
    }
}
