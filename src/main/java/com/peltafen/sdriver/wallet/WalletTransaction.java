/*
 * Plain data record for one wallet history entry. WalletTransactionAdapter reads it to map type to
 * a label and to format time, amount and balance. The fields are public and have no checks, so any
 * byte can arrive in type.
 */
package com.peltafen.sdriver.wallet;

import unnamed.PropertyField;

/**
 * One row of the wallet history; the PropertyField indexes give the wire order.
 */
public class WalletTransaction {
    /**
     * Byte codes compared against type. The adapter labels every other value as unknown.
     */
    public static final byte TYPE_PLUS = 1;
    public static final byte TYPE_MINUS = 2;

    /**
     * Server time in seconds.
     */
    @PropertyField(index = 0)
    public long time;

    /**
     * TYPE_PLUS for money in, TYPE_MINUS for money out; anything else is shown as unknown.
     */
    @PropertyField(index = 1)
    public byte type;

    @PropertyField(index = 2)
    public String code;

    @PropertyField(index = 3)
    public float amount;

    @PropertyField(index = 4)
    public String note;

    /**
     * Balance left after this transaction.
     */
    @PropertyField(index = 5)
    public float balance;
}
