/*
 * Seven int constants with values from 2131755008 to 2131755014 in declaration order; three are
 * set at declaration and four are blank finals assigned in the static block.
 */
package unnamed;

public final class ViewIds {
    public static final int connection_state;
    public static final int history;
    public static final int history_search = 2131755010;
    public static final int search;
    public static final int search_btn;
    public static final int send = 2131755013;
    public static final int setting = 2131755014;

    static {
        connection_state = 2131755008;
        history = 2131755009;
        search = 2131755011;
        search_btn = 2131755012;
    }
}
