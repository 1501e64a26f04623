/*
 * Declares an empty annotation type with no elements, kept only at source level.
 */
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE) // this won't be useful at runtime anyway
public @interface SourceOnlyMarker {}
