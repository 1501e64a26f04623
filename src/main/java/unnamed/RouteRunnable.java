/*
 * Runs on the UI thread after a route reply: it redraws the drawer's current route if one is
 * stored, hides the loading dialog, and then passes the callback id and the raw result to the
 * drawer's listener, if one is set.
 */
package unnamed;

final class RouteRunnable implements Runnable {
    private final RouteDrawer route;
    private final int callbackId;
    private final Object result;

    private RouteRunnable(RouteDrawer route, int note, Object object) {
        this.route = route;
        callbackId = note;
        result = object;
    }

    public static Runnable create(RouteDrawer route, int note, Object object) {
        return new RouteRunnable(route, note, object);
    }

    @Override
    public final void run() {
        // Reads mapLayer when the runnable runs, not when it was posted, so it draws whatever
        // route is stored at that moment.
        if (route.mapLayer != null) {
            route.drawRoute(route.mapLayer.getRoutePoints());
        }
        route.hideLoading();

        if (route.listener != null) {
            route.listener.onEvent(callbackId, result);
        }
    }
}
