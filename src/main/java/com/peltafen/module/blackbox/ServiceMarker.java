/*
 * Member-less annotation with source retention, so class files do not keep it.
 */
package com.peltafen.module.blackbox;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ServiceMarker {

}
