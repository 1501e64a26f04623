/*
 * Empty package-private class with no fields, methods or constructors.
 */
package com.peltafen.sdriver.history;

class HistoryPlaceholderK {
}
