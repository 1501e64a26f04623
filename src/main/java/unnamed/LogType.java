/*
 * Categories a log call is tagged with. DEBUG is the default for the plain overloads.
 */
package unnamed;

enum LogType {
    DEBUG,
    BB,
    MOBILE,
    MSG_TCP,
    MSG_BB,
}
