/*
 * Declares an empty package-private class with no fields, constructors or methods of its own.
 */
package com.peltafen.sdriver.main.common.fee;

class FeeBaseHolder {

}
