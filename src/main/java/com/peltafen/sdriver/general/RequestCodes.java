/*
 * Holds int constants whose names spell out their own values; for example, CODE_24 is 24.
 */
package com.peltafen.sdriver.general;

public final class RequestCodes {

    public static final int CODE_20 = 20;
    public static final int CODE_21 = 21;
    public static final int CODE_22 = 22;
    /**
     * Declaration order does not follow the numbers, and only the values matter to callers.
     */
    public static final int CODE_24 = 24;
    public static final int CODE_23 = 23;
    public static final int CODE_25 = 25;
    public static final int CODE_26 = 26;
    public static final int CODE_27 = 27;
    public static final int CODE_28 = 28;
    public static final int CODE_60 = 60;
    public static final int CODE_80 = 80;
    public static final int CODE_30 = 30;
    public static final int CODE_40 = 40;
    public static final int CODE_50 = 50;

    /**
     * A second, contiguous block runs from 1000 to 1018. It does not overlap the first block (20
     * to 80) or the codes ActivityNavigator passes (-1 to 11, 100, 103).
     */
    public static final int CODE_1000 = 1000;
    public static final int CODE_1001 = 1001;
    public static final int CODE_1002 = 1002;
    public static final int CODE_1003 = 1003;
    public static final int CODE_1004 = 1004;
    public static final int CODE_1005 = 1005;
    public static final int CODE_1006 = 1006;
    public static final int CODE_1007 = 1007;
    public static final int CODE_1008 = 1008;
    public static final int CODE_1009 = 1009;
    public static final int CODE_1010 = 1010;
    public static final int CODE_1011 = 1011;
    public static final int CODE_1012 = 1012;
    public static final int CODE_1013 = 1013;
    public static final int CODE_1014 = 1014;
    public static final int CODE_1015 = 1015;
    public static final int CODE_1016 = 1016;
    public static final int CODE_1017 = 1017;
    public static final int CODE_1018 = 1018;
}
