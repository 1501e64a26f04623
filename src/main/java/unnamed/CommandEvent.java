/*
 * Immutable pair of a command and an optional argument; the one-argument constructor leaves extra
 * null, and readers must cast extra to the type the command expects.
 */
package unnamed;

/**
 * A command for the black box service, posted on the event bus (BusHelper.postCommandEvent);
 * extra carries the command's argument (an Intent, an XN code, a time).
 */
public class CommandEvent {
    public final CommandType command;
    public final Object extra;

    public CommandEvent(CommandType command) {
        this(command, null);
    }

    public CommandEvent(CommandType command, Object extra) {
        this.command = command;
        this.extra = extra;
    }
}
