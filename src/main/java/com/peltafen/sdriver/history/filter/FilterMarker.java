/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.peltafen.sdriver.history.filter;

class FilterMarker {
}
