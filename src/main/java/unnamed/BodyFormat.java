/*
 * Chooses how a request body is encoded; RequestBuilder defaults to TEXT.
 */
package unnamed;

public enum BodyFormat {
    TEXT,
    JSON
}
