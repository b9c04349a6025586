/*
 * Passes every key event the dialog receives to the fragment's handleKeyEvent; returning true
 * consumes the key, so the dialog skips its default handling, such as closing on back.
 */
package app.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Hands the dialog's keys to its fragment.
 */
final class DialogKeyListener implements DialogInterface.OnKeyListener {

  private final BaseDialogFragment fragment;

  DialogKeyListener(BaseDialogFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
    return fragment.handleKeyEvent(keyCode, event);
  }
}
