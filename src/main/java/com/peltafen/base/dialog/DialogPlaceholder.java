/*
 * Empty package-private class with only a package-private no-argument constructor.
 */
package com.peltafen.base.dialog;

class DialogPlaceholder {
    DialogPlaceholder() {
    }
}
