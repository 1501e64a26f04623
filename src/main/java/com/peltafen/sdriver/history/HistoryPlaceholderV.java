/*
 * Empty package-private class without fields, methods or constructors.
 */
package com.peltafen.sdriver.history;

class HistoryPlaceholderV {
}
