/*
 * Drives the auto-reading flow from end to end under Robolectric. It covers the float switch on
 * the home screen, the accessibility tip banner, and the floating control that dispatches swipe
 * gestures. connect() builds AutoReadService, lets it dispatch gestures, connects it and returns
 * the list of recorded gestures. Later asserts read that same list again as it grows. Timing is
 * checked by advancing the paused main looper with wait(), so each assert sits on an exact
 * millisecond boundary.
 */
package com.rensalia.sdautoread.AsSDK;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accessibilityservice.GestureDescription;
import android.graphics.PathMeasure;
import android.provider.Settings;
import android.support.v7.widget.SwitchCompat;
import android.view.View;

import com.rensalia.sdautoread.AD.MyApp;
import com.rensalia.sdautoread.Activity.MainActivity;
import com.rensalia.sdautoread.AppTest;
import com.rensalia.sdautoread.R;
import com.rensalia.sdautoread.Util.DataUtil;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAccessibilityService;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class ReadingTest extends AppTest {
    private ServiceController<AutoReadService> mService;

    /**
     * What the system does once the user turns the service on.
     */
    private List<ShadowAccessibilityService.GestureDispatch> connect() {
        mService = Robolectric.buildService(AutoReadService.class).create();
        // Set before onServiceConnected, so whatever the service does on connect already finds
        // gesture dispatch allowed.
        shadowOf(mService.get()).setCanDispatchGestures(true);
        mService.get().onServiceConnected();
        return shadowOf(mService.get()).getGesturesDispatched();
    }

    @After
    public void disconnect() {
        // JUnit makes a new instance per test, so the field is null unless that test called
        // connect(); tests that never connected have nothing to tear down.
        if (mService != null) {
            mService.unbind().destroy();
        }
    }

    /**
     * Runs the main-looper tasks that fall due within ms of paused time. This lets the reading
     * test land just before a scheduled swipe, and then exactly on it.
     */
    private static void wait(int ms) {
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    @Test
    public void floatSwitchNeedsTheOverlayThenShowsTheControlOnce() {
        MainActivity home = home();
        SwitchCompat button = (SwitchCompat) home.findViewById(R.id.id_front_switch);
        // Without the overlay permission, the click must leave the switch off, show the toast and
        // open the overlay permission page.
        click(home, R.id.id_front_switch);
        assertFalse(button.isChecked());
        assertEquals("请先打开悬浮球！", ShadowToast.getTextOfLatestToast());
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, nextStarted().getAction());

        // Once overlays are allowed, the same click stores the open flag and adds exactly one
        // floating view.
        ShadowSettings.setCanDrawOverlays(true);
        click(home, R.id.id_front_switch);
        assertTrue(DataUtil.getOpenRead(MyApp.getContext()));
        assertEquals(1, overlays().size());
        // Resuming the screen must not add a second control, so the count stays at 1.
        resume(home);
        assertEquals(1, overlays().size());
        // Tapping the float layout turns reading off: the switch and the stored flag both go
        // false, and the overlay is removed.
        click(home, R.id.id_float_layout);
        assertFalse(button.isChecked() || DataUtil.getOpenRead(MyApp.getContext()));
        assertEquals(0, overlays().size());
    }

    @Test
    public void tipBannerOpensTheSettingsAndHidesOnConnect() {
        MainActivity home = home();
        click(home, R.id.id_tip_layout);
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, nextStarted().getAction());
        // No resume follows, so connecting the service alone has to hide the banner on the screen
        // already shown.
        connect();
        assertEquals(View.GONE, home.findViewById(R.id.id_tip_layout).getVisibility());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void controlSwipesTheStoredPathForThePageCountStopsOnTapAndCloses() {
        ShadowSettings.setCanDrawOverlays(true);
        MainActivity home = home();
        // Two seconds per page, two pages, 300 ms per swipe and the path shown. Traced below: the
        // first swipe falls due at 2000 ms and lasts 300 ms, and a second one follows by 4300 ms.
        DataUtil.setReadTime(MyApp.getContext(), 2);
        DataUtil.setReadNum(MyApp.getContext(), 2);
        DataUtil.setSwipTime(MyApp.getContext(), 300);
        DataUtil.setShowPath(MyApp.getContext(), true);
        click(home, R.id.id_front_switch);
        View control = overlays().get(0);
        // Until the accessibility service is connected, the control only toasts and opens the
        // accessibility settings.
        clickWord(control, "上");
        assertEquals("请先开启无障碍服务！", ShadowToast.getTextOfLatestToast());
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, nextStarted().getAction());

        List<ShadowAccessibilityService.GestureDispatch> swipes = connect();
        clickWord(control, "上");
        // 1999 ms in, nothing has been dispatched; one more millisecond reaches the 2000 ms read
        // time and the first swipe appears.
        wait(1999);
        assertEquals(0, swipes.size());
        wait(1);
        assertEquals(1, swipes.size());
        // With the path shown, a second overlay is present while the swipe runs.
        assertEquals(2, overlays().size());
        GestureDescription.StrokeDescription stroke = swipes.get(0).description().getStroke(0);
        assertEquals(300, stroke.getDuration());
        PathMeasure path = new PathMeasure(stroke.getPath(), false);
        float[] start = new float[2];
        // The stroke must start at the stored up-path start, and its length must equal Y0 minus
        // Y1, which is a straight upward stroke of that height. The 0.5 px tolerance absorbs float
        // rounding.
        path.getPosTan(0, start, null);
        assertEquals(DataUtil.getSwipPathX0(MyApp.getContext(), "up"), start[0], 0.5);
        assertEquals(DataUtil.getSwipPathY0(MyApp.getContext(), "up"), start[1], 0.5);
        assertEquals(DataUtil.getSwipPathY0(MyApp.getContext(), "up") - DataUtil.getSwipPathY1(MyApp.getContext(), "up"),
                path.getLength(), 0.5);
        // At 2300 ms the 300 ms stroke has ended and the path overlay is gone, leaving only the
        // control.
        wait(300);
        assertEquals(1, overlays().size());
        // By 4300 ms the second page has been swiped. The page count of 2 then allows no third
        // swipe, even 10 s later.
        wait(2000);
        assertEquals(2, swipes.size());
        wait(10000);
        assertEquals(2, swipes.size());

        // After tapping down and then left, no further swipe is dispatched through 10 s of looper
        // time.
        clickWord(control, "下");
        clickWord(control, "左");
        wait(10000);
        assertEquals(2, swipes.size());

        // Close turns off both the stored flag and the home switch, and removes every overlay.
        clickWord(control, "关闭");
        assertFalse(DataUtil.getOpenRead(MyApp.getContext()));
        assertFalse(((SwitchCompat) home.findViewById(R.id.id_front_switch)).isChecked());
        assertEquals(0, overlays().size());
    }
}
