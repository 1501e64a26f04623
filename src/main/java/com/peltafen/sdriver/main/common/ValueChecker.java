/*
 * True only when both numbers are positive, value is not 0xFFFF and value is at least minValue.
 */
package com.peltafen.sdriver.main.common;

public final class ValueChecker {
    public static boolean isValid(int value, int minValue) {
        return value >= minValue && value != 0xFFFF && value > 0 && minValue > 0;
    }
}
