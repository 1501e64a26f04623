/*
 * Lists four article categories, with a signed 8-bit data type hint, and each trailing comment
 * gives its ordinal.
 */
package com.peltafen.sdriver.general;

import android.renderscript.Element;

import unnamed.DataTypeHint;

@DataTypeHint(dataType = Element.DataType.SIGNED_8)
public enum ArticleType {

    NOTICE, // 0
    NEWS, // 1
    HELP, // 2
    SURVEY, // 3
    ;
}
