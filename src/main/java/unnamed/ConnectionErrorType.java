/*
 * Kinds of connection error, with NONE for no error.
 */
package unnamed;

public enum ConnectionErrorType
{
    NONE,
    TIMEOUT,
    DISCONNECT
}
