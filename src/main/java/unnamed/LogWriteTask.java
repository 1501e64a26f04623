/*
 * Runnable that writes an already copied batch of lines to the log file, so flushAsync can do its
 * file output on a new thread.
 */
package unnamed;

import java.util.List;

final class LogWriteTask implements Runnable {
    private final List items;

    private LogWriteTask(List items) {
        this.items = items;
    }

    @SuppressWarnings("rawtypes")
    public static Runnable create(List list) {
        return new LogWriteTask(list);
    }

    @Override
    public final void run() {
        ErrorLogger.writeLines(items);
    }
}
