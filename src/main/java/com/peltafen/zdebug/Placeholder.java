/*
 * Holds no fields and no behaviour; only code in this package can construct it.
 */
package com.peltafen.zdebug;

class Placeholder {

    Placeholder() {
        super();
    }
}
