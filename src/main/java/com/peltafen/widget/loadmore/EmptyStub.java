/*
 * Declares an empty package-private class with no fields, methods or constructors.
 */
package com.peltafen.widget.loadmore;

class EmptyStub {

}
