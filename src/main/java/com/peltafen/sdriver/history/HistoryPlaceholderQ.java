/*
 * Empty package-private class; it declares no members at all.
 */
package com.peltafen.sdriver.history;

class HistoryPlaceholderQ {
}
