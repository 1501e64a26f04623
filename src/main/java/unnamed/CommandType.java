/*
 * Plain enum of command names, with no values or behaviour attached.
 */
package unnamed;

/**
 * Commands posted to the blackbox service in a {@link CommandEvent}.
 */
public enum CommandType {
	START_CONNECTION,
	STOP_SERVICE,
	ACTIVITY_DESTROY,
	CHECK_CONNECTION,
	RESTART_WORKING,
	ENABLE_BLUETOOTH
}
