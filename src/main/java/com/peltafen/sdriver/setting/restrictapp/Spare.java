/*
 * An empty package-private class with no fields or methods.
 */
package com.peltafen.sdriver.setting.restrictapp;

class Spare {
}
