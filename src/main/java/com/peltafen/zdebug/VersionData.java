/*
 * A named integer for one list row, kept with the fragment it belongs to; VersionDataAdapter shows
 * its name and value.
 */
package com.peltafen.zdebug;

class VersionData {
    final ShowVersionDataFragment fragment;

    public String name;
    public int value;
    public VersionData(ShowVersionDataFragment fragment, String name, int value) {
        super();
        this.fragment = fragment;
        this.name = name;
        this.value = value;
    }
}
