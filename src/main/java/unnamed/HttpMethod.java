package unnamed;

/**
 * Request verbs a RequestBuilder can carry; POST is its default.
 */
public enum HttpMethod {
    GET,
    POST
}
