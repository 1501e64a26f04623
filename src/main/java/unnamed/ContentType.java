/*
 * Maps content kinds to MIME type strings; it holds one constant, the generic binary type.
 */
package unnamed;

public enum ContentType {
    Octet("application/octet-stream"),;

    public String mimeType;

    ContentType(String mime) {
        this.mimeType = mime;
    }

    public final String getMimeType() {
        return this.mimeType;
    }
}
