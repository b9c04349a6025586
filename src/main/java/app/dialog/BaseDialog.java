package app.dialog;

import android.app.DialogFragment;

/**
 * The platform dialog fragment that BaseDialogFragment builds on.
 */
public class BaseDialog extends DialogFragment {
}
