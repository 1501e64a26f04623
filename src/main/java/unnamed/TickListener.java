/*
 * Callback that receives an elapsed time value on each tick.
 */
package unnamed;

public interface TickListener {
    void onTick(long elapsed);
}
