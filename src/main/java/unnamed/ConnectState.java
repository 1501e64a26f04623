/*
 * Lists the connection stages of BlackboxBleConnection; its closeGatt and disconnectGatt check
 * them so a repeated call does nothing.
 */
package unnamed;

enum ConnectState {
	NONE, CONNECTING, DISCONNECT, CLOSE
}
