/*
 * Declares an empty package-private class with no members or behavior.
 */
package com.peltafen.sdriver.main.acar.doing;

class DoingMarker {
}
