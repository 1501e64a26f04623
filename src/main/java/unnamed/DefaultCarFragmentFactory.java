/*
 * Adds nothing to CarFragmentFactory and builds the same in-car fragments.
 */
package unnamed;

import com.peltafen.sdriver.main.MainActivity;

public class DefaultCarFragmentFactory extends CarFragmentFactory {
    public DefaultCarFragmentFactory(MainActivity mainActivity) {
        super(mainActivity);
    }
}
