/*
 * Exercises the read settings screen and the swipe path editor. The keep-alive switch passes
 * through a chain: overlay check, tip dialog, permission request, then the live wallpaper chooser.
 * The file also checks the show-path switch, the four path rows, and dragging and saving a path in
 * SwipeView. flip() clicks and then idles the looper, so dialogs and posted work are in place
 * before any assert. The editor test stores coordinates in screen space and checks that the view
 * shows them shifted up by the status bar height, then saves them shifted back.
 */
package com.rensalia.sdautoread;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.v7.widget.SwitchCompat;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.rensalia.sdautoread.AD.View.SwipeView;
import com.rensalia.sdautoread.Activity.ReadSettingActivity;
import com.rensalia.sdautoread.Activity.SetSwipDirectActivity;
import com.rensalia.sdautoread.App.DoubleUtils;
import com.rensalia.sdautoread.App.KeepAliveWallpaperService;
import com.rensalia.sdautoread.Util.DataUtil;
import com.rensalia.sdautoread.Util.StateBarUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

public class SettingsTest extends AppTest {

    private static SwitchCompat keepAlive(ReadSettingActivity settings) {
        ViewGroup row = (ViewGroup) settings.findViewById(R.id.id_safe_layout);
        // The switch is found by position as the row's third child, so reordering that row's
        // layout breaks this lookup.
        return (SwitchCompat) row.getChildAt(2);
    }

    private static void flip(SwitchCompat button) {
        button.performClick();
        idle();
    }

    @Test
    public void keepAliveNeedsOverlayTipAndPermissionsThenOpensTheWallpaper() throws Exception {
        ReadSettingActivity settings = start(ReadSettingActivity.class, null);
        SwitchCompat button = keepAlive(settings);
        // With no overlay permission, the switch snaps back off and the overlay permission page
        // opens.
        flip(button);
        assertFalse(button.isChecked());
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, nextStarted().getAction());

        ShadowSettings.setCanDrawOverlays(true);
        flip(button);
        // The first dialog is the tip, and confirming it stores that the tip was shown. The second
        // asks for the permission, and refusing it leaves the switch off with the storage toast.
        answer(AlertDialog.BUTTON_POSITIVE);
        assertTrue(DoubleUtils.getShowTip(context()));
        answer(AlertDialog.BUTTON_NEGATIVE);
        assertFalse(button.isChecked());
        assertEquals("软件需要申请存储权限才可以正常运行哦！'", ShadowToast.getTextOfLatestToast());

        shadowOf(settings.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        WallpaperManager.getInstance(context()).setBitmap(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        // With the image permission granted and a wallpaper bitmap present, the flip saves that
        // bitmap to a file. It also opens the live wallpaper chooser for
        // KeepAliveWallpaperService.
        flip(button);
        Intent chooser = nextStarted();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, chooser.getAction());
        assertEquals(new ComponentName(context(), KeepAliveWallpaperService.class),
                chooser.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
        assertTrue(new File(DoubleUtils.getSaveBitmap(context())).isFile());

        // What the system's chooser does when the user sets it.
        shadowOf(settings.getApplication()).grantPermissions("android.permission.SET_WALLPAPER_COMPONENT");
        WallpaperManager.getInstance(context()).setWallpaperComponent(
                new ComponentName(context(), KeepAliveWallpaperService.class));
        // Resuming re-reads the current wallpaper, and finding this service turns the switch on.
        // Flipping it off again clears the stored bitmap path to empty.
        resume(settings);
        assertTrue(button.isChecked());
        flip(button);
        assertEquals("", DoubleUtils.getSaveBitmap(context()));
    }

    @Test
    public void showPathSwitchIsStored() {
        ReadSettingActivity settings = start(ReadSettingActivity.class, null);
        click(settings, R.id.id_swip_switch);
        assertTrue(DataUtil.getShowPath(context()));
    }

    @Test
    public void eachPathRowOpensTheEditorForItsDirection() {
        ReadSettingActivity settings = start(ReadSettingActivity.class, null);
        // Rows and directions pair by index, so the two arrays must stay in the same order.
        int[] rows = {R.id.id_swip_up, R.id.id_swip_down, R.id.id_swip_left, R.id.id_swip_right};
        String[] directions = {"up", "down", "left", "right"};
        for (int i = 0; i < rows.length; i++) {
            click(settings, rows[i]);
            Intent editor = nextStarted();
            assertEquals(SetSwipDirectActivity.class.getName(), editor.getComponent().getClassName());
            assertEquals(directions[i], editor.getStringExtra("direction"));
        }
    }

    @Test
    public void editorShowsDragsAndSavesThePathWithTheStatusBarOffset() {
        int bar = StateBarUtil.getStatusBarHeight(context());
        // The bar must be nonzero, or the offset checks below would pass without any shift.
        assertTrue(bar > 0);
        // Stored up path in screen coordinates: from (100, 400) to (100, 150).
        DataUtil.setSwipPathX0(context(), "up", 100);
        DataUtil.setSwipPathY0(context(), "up", 400);
        DataUtil.setSwipPathX1(context(), "up", 100);
        DataUtil.setSwipPathY1(context(), "up", 150);
        SetSwipDirectActivity editor = start(SetSwipDirectActivity.class,
                new Intent(context(), SetSwipDirectActivity.class).putExtra("direction", "up"));
        SwipeView path = (SwipeView) editor.findViewById(R.id.is_swip_view);
        // The view's coordinates start below the status bar, so each stored y is shown minus bar.
        assertEquals(400 - bar, path.getCenterY0());
        assertEquals(150 - bar, path.getCenterY1());

        // Worked drag: pressing on the shown start point (100, 400 − bar) and moving to (120, 300)
        // moves only the start. Saving adds bar back, giving x0 = 120 and y0 = 300 + bar, while y1
        // stays at 150.
        touch(path, MotionEvent.ACTION_DOWN, 100, 400 - bar);
        touch(path, MotionEvent.ACTION_MOVE, 120, 300);
        touch(path, MotionEvent.ACTION_UP, 120, 300);
        clickWord(editor.findViewById(R.id.id_title_bar), "保存");
        assertEquals(120, DataUtil.getSwipPathX0(context(), "up"));
        assertEquals(300 + bar, DataUtil.getSwipPathY0(context(), "up"));
        assertEquals(150, DataUtil.getSwipPathY1(context(), "up"));
        assertEquals("保存成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(editor.isFinishing());

        // Built in code rather than from the layout. change("right") must still place the end to
        // the right of the start, and drawing into a small canvas must complete without throwing.
        SwipeView inCode = new SwipeView(context());
        inCode.change("right");
        assertTrue(inCode.getCenterX1() > inCode.getCenterX0());
        inCode.draw(new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)));
    }

    private static void touch(SwipeView view, int action, int x, int y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both now, with meta state 0, as one tap of a single
        // pointer.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }
}
