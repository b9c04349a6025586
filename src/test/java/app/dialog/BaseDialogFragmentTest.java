/*
 * Robolectric tests that show HostDialog over a started MainActivity and check its base dialog
 * fragment's setup. They cover the common animation style and key events handed on to the
 * fragment. On extra-large screens they check that the window is as large as the display.
 */
package app.dialog;

import android.app.Dialog;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.talnero.example.ExampleSupport;
import com.talnero.example.HostDialog;
import com.talnero.example.MainActivity;
import com.talnero.gamecommon.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BaseDialogFragmentTest {

    @BeforeClass
    public static void startPartner() throws Exception {
        ExampleSupport.partnerServer();
    }

    /**
     * Runs pending fragment transactions so the dialog exists and is showing before the caller
     * reads it.
     */
    private static HostDialog show() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        HostDialog dialog = new HostDialog();
        dialog.show(activity.getFragmentManager(), "host");
        activity.getFragmentManager().executePendingTransactions();
        return dialog;
    }

    @Test
    public void dialogAnimatesWithTheCommonStyleAndHandsKeysOn() {
        HostDialog fragment = show();
        Dialog dialog = fragment.getDialog();
        assertTrue(dialog.isShowing());
        assertEquals(R.style.common_dialog_animstyle, dialog.getWindow().getAttributes().windowAnimations);
        // true means the back key was consumed, and lastKeyCode shows that it reached the
        // fragment.
        assertTrue(dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(KeyEvent.KEYCODE_BACK, fragment.lastKeyCode);
    }

    @Test
    @Config(qualifiers = "xlarge")
    public void onTabletsTheWindowTakesTheDisplaySize() {
        Dialog dialog = show().getDialog();
        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager) dialog.getContext().getSystemService(WindowManager.class)).getDefaultDisplay().getMetrics(dm);
        assertEquals(dm.widthPixels, dialog.getWindow().getAttributes().width);
        assertEquals(dm.heightPixels, dialog.getWindow().getAttributes().height);
    }
}
