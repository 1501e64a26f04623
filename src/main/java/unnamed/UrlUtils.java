/*
 * Strips the query and then the fragment, and then takes the text after the last slash. For
 * example, "a/b.apk?x=1#f" gives "b.apk", and a string with no slash is returned whole.
 */
package unnamed;

/**
 * Parts of a download URL.
 */
public final class UrlUtils {

    private UrlUtils() {
    }

    /**
     * The last path segment without query or fragment ("" when the URL ends in "/").
     */
    public static String getFileName(String url) {
        String path = url;
        int end = path.indexOf('?');
        if (end >= 0) {
            path = path.substring(0, end);
        }
        end = path.indexOf('#');
        if (end >= 0) {
            path = path.substring(0, end);
        }
        return path.substring(path.lastIndexOf('/') + 1);
    }
}
