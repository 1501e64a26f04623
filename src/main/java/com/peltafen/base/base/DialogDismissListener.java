/*
 * Stateless singleton ValueConsumer that dismisses the AbstractDialogFragment it receives.
 */
package com.peltafen.base.base;

import com.peltafen.android.serializer.model.ValueConsumer;
import com.peltafen.base.dialog.AbstractDialogFragment;

final class DialogDismissListener implements ValueConsumer {

	private static final DialogDismissListener INSTANCE = new DialogDismissListener();

	private DialogDismissListener() {
	}

	public static  ValueConsumer getInstance() {
		return INSTANCE;
	}

	@Override
	public final void accept(Object object) {
		((AbstractDialogFragment) object).dismissAllowingStateLoss();
	}
}
