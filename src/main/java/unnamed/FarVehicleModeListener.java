/*
 * Callback through which BlackboxManager.setStatus hands a status value to a visible fragment.
 */
package unnamed;

public interface FarVehicleModeListener {
    void setFarVehicleMode(int i);
}
