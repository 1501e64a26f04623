/*
 * Plain two-value enum with no fields; the difference between the values is made by the code that
 * checks them.
 */
package unnamed;

/**
 * How a server message travels: {@link #LOOPER} messages are the periodic status exchange sent by
 * the client loop every few seconds (not tracked per trip, logged only on demand), {@link #NORMAL}
 * ones are everything else.
 */
public enum ConnectionType {
	NORMAL,
	LOOPER
}
