/*
 * Package-private class holding no state, only an empty constructor.
 */
package com.peltafen.zdebug;

class UnusedPlaceholderThree {
    UnusedPlaceholderThree() {
    }
}
