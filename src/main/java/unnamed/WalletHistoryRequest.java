/*
 * Carries a wallet history page request. The constructor sets only the page and account id, so
 * startTime, endTime and pageSize stay 0 unless the caller assigns them.
 */
package unnamed;

public class WalletHistoryRequest {

    final WalletHistoryTask task;

    @PropertyField(index = 0)
    public String accountId;

    @PropertyField(index = 1)
    public int page;

    @PropertyField(index = 2)
    public long startTime;

    @PropertyField(index = 3)
    public long endTime;

    @PropertyField(index = 4)
    public int pageSize;

    public WalletHistoryRequest(WalletHistoryTask task, int page, String accountId) {
        this.task = task;
        this.page = page;
        this.accountId = accountId;
    }
}
