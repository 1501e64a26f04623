/*
 * Declares a marker annotation with no elements; its retention keeps it in source only, so it is
 * absent at run time.
 */
package com.peltafen.sdriver.main.wait.node;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(value = RetentionPolicy.SOURCE)
public @interface NodeMarkerAnnotation {
}
