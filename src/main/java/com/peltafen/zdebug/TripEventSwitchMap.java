/*
 * Empty package-private class with no members.
 */
package com.peltafen.zdebug;

class TripEventSwitchMap {
}
