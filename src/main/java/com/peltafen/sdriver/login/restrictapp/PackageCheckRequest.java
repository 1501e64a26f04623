/*
 * Data for the restricted-package report, filled in FakedLocationAppActivity; each public field
 * carries a PropertyField index from 1 to 4.
 */
package com.peltafen.sdriver.login.restrictapp;

import java.util.List;

import unnamed.PropertyField;

public class PackageCheckRequest {
    @PropertyField(index = 1)
    public String vehiclePlate;

    @PropertyField(index = 2)
    public int companyId;

    @PropertyField(index = 3)
    public List<String> packageNames;

    @PropertyField(index = 4)
    public String deviceId;
}
