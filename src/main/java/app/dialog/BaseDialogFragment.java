/*
 * Base dialog fragment that shows a title-less translucent dialog with an overridable window
 * animation, a shared key listener and full-display sizing on tablets. The lifecycle fixes the
 * order: onAttach keeps the context for subclasses, onCreate sets the style, onCreateDialog
 * decorates the new dialog, and onActivityCreated then applies window flags.
 */
package app.dialog;

import app.sdk.base.util.ScreenUtils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talnero.gamecommon.R;
import com.talnero.logindialog.utils.WindowUtils;

public class BaseDialogFragment extends BaseDialog {

    protected Context context;
    private DialogInterface.OnKeyListener keyListener = new DialogKeyListener(this);

    /**
     * Read when onCreateDialog builds the dialog, so an override only affects dialogs created
     * afterwards.
     */
    protected int getAnimStyle() {
        return R.style.common_dialog_animstyle;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        if (dialog != null) {
            WindowUtils.applyFlags(dialog.getWindow(), 0);
        } else {
            // With no dialog, the fragment leaves dialog mode before the superclass step runs, so
            // that step does not set up a dialog that does not exist.
            setShowsDialog(false);
        }
        try {
            super.onActivityCreated(savedInstanceState);
        } catch (NullPointerException e) {
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Has to run here, before onCreateDialog, because style and theme apply only to a dialog
        // not yet created.
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Translucent);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (dialog != null) {
            applyAnimationStyle(dialog);
        }
        if (dialog != null) {
            dialog.setOnKeyListener(keyListener);
        }
        fitDialogToScreen(dialog);
        return dialog;
    }

    protected boolean handleKeyEvent(int keyCode, KeyEvent event) {
        return false;
    }

    private void applyAnimationStyle(Dialog dialog) {
        Window window = dialog.getWindow();
        if (window != null) {
            window.setWindowAnimations(getAnimStyle());
        }
    }

    // Stretches the dialog window to the full display size.
    private void fitDialogToScreen(Dialog dialog) {
        // Only when ScreenUtils.TabletChecker reports a tablet is the window set to the display's
        // pixel width and height. Otherwise, or if resizing throws, the dialog keeps its default
        // size.
        try {
            if (dialog != null && ScreenUtils.TabletChecker.isTablet()) {
                Window window = dialog.getWindow();
                WindowManager.LayoutParams lp = window.getAttributes();
                WindowManager windowManager = (WindowManager) window.getContext().getSystemService(Context.WINDOW_SERVICE);
                DisplayMetrics dm = new DisplayMetrics();
                windowManager.getDefaultDisplay().getMetrics(dm);
                lp.width = dm.widthPixels;
                lp.height = dm.heightPixels;
                window.setAttributes(lp);
            }
        } catch (Exception e) {
        }
    }
}
