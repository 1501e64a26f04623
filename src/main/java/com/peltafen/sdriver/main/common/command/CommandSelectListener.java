/*
 * Callback told which command the driver picked in the command dialog.
 */
package com.peltafen.sdriver.main.common.command;

import unnamed.MobileOperationCommand;

public interface CommandSelectListener {
    void onCommandSelected(MobileOperationCommand command);
}
