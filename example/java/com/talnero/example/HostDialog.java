package com.talnero.example;

import android.view.KeyEvent;

import app.dialog.BaseDialogFragment;

/**
 * The host game's dialog: it takes the back key for itself.
 */
public class HostDialog extends BaseDialogFragment {

    /**
     * Zero until the first key reaches handleKeyEvent.
     */
    public int lastKeyCode;

    @Override
    protected boolean handleKeyEvent(int keyCode, KeyEvent event) {
        lastKeyCode = keyCode;
        // Only back is consumed. Every other key falls through to the dialog's default handling.
        return keyCode == KeyEvent.KEYCODE_BACK;
    }
}
