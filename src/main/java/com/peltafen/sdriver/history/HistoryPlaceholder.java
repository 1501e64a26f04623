/*
 * Declares an empty package-private class that holds no state or behaviour.
 */
package com.peltafen.sdriver.history;

class HistoryPlaceholder {
}
