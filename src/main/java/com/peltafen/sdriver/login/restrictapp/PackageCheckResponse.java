/*
 * Reply to the package report, holding one integer validCode.
 */
package com.peltafen.sdriver.login.restrictapp;

import unnamed.PropertyField;

public class PackageCheckResponse {
    @PropertyField(index = 1)
    public int validCode;
}
