/*
 * Holds the wallet balance and its transaction records deserialized from the wallet history reply.
 */
package unnamed;

import com.peltafen.sdriver.wallet.WalletTransaction;

import java.util.List;

public class WalletHistoryResponse {

    @PropertyField(index = 0)
    public float balance;

    @PropertyField(index = 1)
    public List<WalletTransaction> records;
}
