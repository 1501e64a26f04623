/*
 * Fragment router for taxi mode. Its payment fragment factory ignores the varargs and builds a
 * PaymentFragmentInTaxi from the boolean flag alone.
 */
package unnamed;

import android.support.annotation.NonNull;

import com.peltafen.base.base.AbstractFragment;
import com.peltafen.sdriver.main.FragmentRouter;
import com.peltafen.sdriver.main.MainActivity;
import com.peltafen.sdriver.main.payment.PaymentFragmentInTaxi;

public class TaxiPaymentFragmentFactory extends FragmentRouter {
    public TaxiPaymentFragmentFactory(MainActivity paramMainActivity) {
        super(paramMainActivity);
    }

    @Override
    public AbstractFragment createPaymentFragment(boolean paramBoolean, @NonNull Object... paramVarArgs) {
        return PaymentFragmentInTaxi.newInstance(paramBoolean);
    }
}
