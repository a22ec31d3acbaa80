/*
 * Every screen started through start is kept in mControllers so closeScreens can drive it to
 * destroyed, and the floating control is hidden first so its static window and pending swipe don't
 * carry into the next test. The other helpers tap views and dialog buttons, flush the main looper,
 * store an account in preferences and list overlay windows.
 */
package com.rensalia.sdautoread;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import com.rensalia.sdautoread.AD.MyApp;
import com.rensalia.sdautoread.Activity.MainActivity;
import com.rensalia.sdautoread.Bean.InitFloatBean;
import com.rensalia.sdautoread.Util.FloatManager;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts screens as the app does, and closes them after each test so that no screen of an earlier
 * test stays subscribed to EventBus.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    private final List<ActivityController<?>> mControllers = new ArrayList<>();

    protected <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() runs create, start, post-create, resume and visible, so the screen returned is
        // ready for clicks.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        mControllers.add(controller);
        return controller.get();
    }

    protected MainActivity home() {
        return start(MainActivity.class, null);
    }

    protected void resume(Activity activity) {
        for (ActivityController<?> controller : mControllers) {
            if (controller.get() == activity) {
                // Pausing then resuming replays onResume, so a screen can pick up state the test
                // changed meanwhile.
                controller.pause().resume();
            }
        }
    }

    @After
    public void closeScreens() {
        FloatManager.hide(InitFloatBean.FloatType.read);
        for (ActivityController<?> controller : mControllers) {
            controller.pause().stop().destroy();
        }
    }

    protected static Context context() {
        return MyApp.getContext();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Runs the main-looper work the click queued, so its effects are in place before the test
        // checks them.
        idle();
    }

    /**
     * The view among root's that shows the word, or null.
     */
    protected static View word(View root, String word) {
        ArrayList<View> found = new ArrayList<>();
        // Matching is case-insensitive on text that contains the word, so the first of several
        // hits wins.
        root.findViewsWithText(found, word, View.FIND_VIEWS_WITH_TEXT);
        return found.isEmpty() ? null : found.get(0);
    }

    protected static void clickWord(View root, String word) {
        // Throws NullPointerException when nothing shows the word, failing the test there.
        word(root, word).performClick();
        idle();
    }

    protected static void idle() {
        // Runs only tasks already due on the main looper without moving its clock, so delayed
        // posts such as FloatManager's swipe stay pending.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Taps a button of the latest dialog: AlertDialog.BUTTON_POSITIVE is the sure one.
     */
    protected static AlertDialog answer(int button) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(button).performClick();
        idle();
        return dialog;
    }

    protected static Intent nextStarted() {
        // Takes the next recorded activity start off the queue, or null when none is left.
        return shadowOf(MyApp.getInstance()).getNextStartedActivity();
    }

    /**
     * Stores an account in the billing stand-in's own preferences, as its service would.
     */
    protected static void signIn(boolean wx, boolean vip, String offTime) {
        context().getSharedPreferences("YYPaySDK", Context.MODE_PRIVATE).edit()
                .putString("sessionID", "session-1").putBoolean("loginByWx", wx)
                .putString("wxNickName", "读者").putBoolean("vip", vip).putString("offTime", offTime).commit();
    }

    protected static List<View> overlays() {
        List<View> views = new ArrayList<>();
        for (View view : WindowManagerGlobal.getInstance().getWindowViews()) {
            // Only TYPE_APPLICATION_OVERLAY windows count, the type overlayParams picks on Android
            // 8 and later.
            if (((WindowManager.LayoutParams) view.getLayoutParams()).type
                    == WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY) {
                views.add(view);
            }
        }
        return views;
    }
}
