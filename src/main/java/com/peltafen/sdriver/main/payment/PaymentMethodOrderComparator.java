/*
 * Orders payment methods by ascending order value, through one stateless shared instance.
 */
package com.peltafen.sdriver.main.payment;

import java.util.Comparator;

final class PaymentMethodOrderComparator implements Comparator {

	private static final PaymentMethodOrderComparator INSTANCE = new PaymentMethodOrderComparator();

	private PaymentMethodOrderComparator() {
	}

	public static Comparator getInstance() {
		return INSTANCE;
	}

	public final int compare(Object first, Object second) {
		// Negative when the first sorts earlier: order 1 against order 3 gives -2.
		return ((PaymentMethod) first).order - ((PaymentMethod) second).order;
	}
}
