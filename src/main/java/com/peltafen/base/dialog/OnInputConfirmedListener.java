package com.peltafen.base.dialog;

/**
 * Listener lắng nghe khi đồng ý input
 */
public interface OnInputConfirmedListener {
    void onInputConfirmed(String text);
}
