/*
 * Keeps one private static map from classes to objects, created empty when the class loads.
 */
package unnamed;

import android.support.v4.util.ArrayMap;

public class ClassObjectCache {
	private static final ArrayMap<Class, Object> classCache = new ArrayMap<Class, Object>();
}
