package unnamed;

/**
 * FieldIndex values give the fields an explicit position, independent of declaration order.
 */
public class SettingsRecord implements Dumpable {

    @FieldIndex(index = 0)
    public boolean flag;

    @FieldIndex(index = 1)
    public TripInfo value;


}
