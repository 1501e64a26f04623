/*
 * Captures the generic type List<HotlineEntry> so Gson can parse a JSON array into that list.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.List;

final class HotlineListToken extends TypeToken<List<HotlineEntry>> {}
