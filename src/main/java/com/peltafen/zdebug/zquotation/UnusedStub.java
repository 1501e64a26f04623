/*
 * Declares an empty package-private class without fields, constructors or methods.
 */
package com.peltafen.zdebug.zquotation;

class UnusedStub{}
