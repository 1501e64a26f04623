/*
 * Command filter attached to each guest book request. When it runs, it shows the customer error
 * toast through whatever activity the notice holds at that moment. It then returns false from
 * accept.
 */
package unnamed;

final class GuestBookErrorCallback implements CommandFilter {
    private final GuestBookNotice notice;

    private GuestBookErrorCallback(GuestBookNotice paramGuestBookNotice) {
        this.notice = paramGuestBookNotice;
    }

    public static CommandFilter create(GuestBookNotice paramGuestBookNotice) {
        return new GuestBookErrorCallback(paramGuestBookNotice);
    }

    @Override
    public final boolean accept(BaseCommand paramBaseCommand) {
        ToastUtils.showSimple(notice.activity, StringResourceIds.notice_customer_error_alert);
        return false;
    }
}
