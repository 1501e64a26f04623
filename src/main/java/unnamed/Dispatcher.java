/*
 * Callback contract: getCount reports a count, and dispatch hands one object together with a
 * TripSession to the implementer.
 */
package unnamed;

public interface Dispatcher<T> {

    public int getCount();

    public void dispatch(T object, TripSession facade);

}
