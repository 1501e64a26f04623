/*
 * A marker annotation kept only in source; it is absent from class files.
 */
package com.peltafen.sdriver.main.wait.node;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface NodeSourceOnly {
}
