package com.peltafen.sdriver.general;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Kept only in source; it is absent from class files and at run time.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface SourceOnlyMarker {
    // Just a marker, the annotation class has no members.
}
