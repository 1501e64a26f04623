/*
 * Single-method interface that supplies the path part of a request URL.
 */
package unnamed;

/**
 * An HTTP API path, appended to the API base URL.
 */
public interface Endpoint {
	String getPath();
}
