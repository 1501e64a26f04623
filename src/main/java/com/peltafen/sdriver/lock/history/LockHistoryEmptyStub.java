/*
 * An empty package-private class with no fields or methods.
 */
package com.peltafen.sdriver.lock.history;

class LockHistoryEmptyStub {
}
