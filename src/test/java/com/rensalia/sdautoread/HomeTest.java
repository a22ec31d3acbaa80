/*
 * Covers the home screen's settings rows and buttons. These include the defaults written on first
 * start, the number dialogs for read time, page count and swipe time, the lock on swipe time, and
 * the links to help, settings, the drawer and the developer screens. edit() runs one dialog round
 * and returns the value the field showed, so a test can check both the old value and the outcome.
 * Bad entries are checked to raise the conversion toast and to leave the stored value unchanged.
 */
package com.rensalia.sdautoread;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.widget.EditText;

import com.rensalia.sdautoread.AD.MyApp;
import com.rensalia.sdautoread.Activity.HelpActivity;
import com.rensalia.sdautoread.Activity.MainActivity;
import com.rensalia.sdautoread.Activity.ReadSettingActivity;
import com.rensalia.sdautoread.Activity.sdappswipDevActivity001;
import com.rensalia.sdautoread.Activity.sudianswiupYYUserActivity001;
import com.rensalia.sdautoread.Util.DataUtil;
import com.rensalia.sdautoread.wxapi.LoginActivity;
import com.rensalia.sdautoread.wxapi.PayVIPActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

public class HomeTest extends AppTest {

    /**
     * Opens a number dialog from its pencil, types text and presses OK.
     */
    private static String edit(MainActivity home, int pencil, String typed) {
        click(home, pencil);
        // The dialog's whole custom view is the text field, so the shadow's view is cast to
        // EditText directly.
        EditText field = (EditText) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
        // Read before typing, so the method returns the value the dialog opened with.
        String shown = field.getText().toString();
        field.setText(typed);
        answer(AlertDialog.BUTTON_POSITIVE);
        return shown;
    }

    @Test
    public void firstStartStoresDefaultPathsOnceAndShowsTheSettings() {
        MainActivity home = home();
        // Defaults derive from the screen size in integer arithmetic. The left path starts 100 px
        // from the right edge, the up path starts at four fifths of the height, and the down path
        // at one fifth. For a height of 1001 that gives 1001 / 5 = 200, so 800 and 200.
        assertEquals(MyApp.mWidth - 100, DataUtil.getSwipPathX0(context(), "left"));
        assertEquals(MyApp.mHeight / 5 * 4, DataUtil.getSwipPathY0(context(), "up"));
        assertEquals(MyApp.mHeight / 5, DataUtil.getSwipPathY0(context(), "down"));
        assertEquals("5秒", text(home, R.id.id_time));
        assertEquals("100次", text(home, R.id.id_num));
        assertEquals("500毫秒", text(home, R.id.id_swip_time));

        // A second start must not overwrite a stored path, so the defaults are written only when
        // no path is stored yet.
        DataUtil.setSwipPathX0(context(), "left", 7);
        home();
        assertEquals(7, DataUtil.getSwipPathX0(context(), "left"));
    }

    @Test
    public void readTimeIsEditedAndABadEntryKeepsIt() {
        MainActivity home = home();
        // The dialog opens with the current 5 and stores 8. Text that is not a number then keeps
        // the 8 and shows the toast.
        assertEquals("5", edit(home, R.id.id_time_edit, "8"));
        assertEquals("8秒", text(home, R.id.id_time));
        edit(home, R.id.id_time_edit, "abc");
        assertEquals("数据转换错误！", ShadowToast.getTextOfLatestToast());
        assertEquals(8, DataUtil.getReadTime(context()));
    }

    @Test
    public void pageCountIsEditedAndAnEmptyEntryKeepsIt() {
        MainActivity home = home();
        assertEquals("100", edit(home, R.id.id_num_edit, "20"));
        assertEquals("20次", text(home, R.id.id_num));
        // An empty entry also counts as a conversion error.
        edit(home, R.id.id_num_edit, "");
        assertEquals("数据转换错误！", ShadowToast.getTextOfLatestToast());
        assertEquals(20, DataUtil.getReadNum(context()));
    }

    @Test
    public void swipeTimeStaysLockedUntilPaidOrUnlocked() {
        MainActivity home = home();
        click(home, R.id.id_swip_time_edit);
        // Without VIP or an unlock, the pencil asks first. The negative answer ends in the
        // unlock-failed toast, because the ADSDK stub never reports an ad watched to the end.
        answer(AlertDialog.BUTTON_NEGATIVE);
        assertEquals("解锁失败，需观看完整视频哦！", ShadowToast.getTextOfLatestToast());
        assertFalse(DataUtil.getHasUnLockSwipeTime(context()));

        click(home, R.id.id_swip_time_edit);
        // The positive answer leads to login when signed out, and to the VIP purchase screen once
        // signed in.
        answer(AlertDialog.BUTTON_POSITIVE);
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());

        signIn(false, false, "");
        click(home, R.id.id_swip_time_edit);
        answer(AlertDialog.BUTTON_POSITIVE);
        assertEquals(PayVIPActivity.class.getName(), nextStarted().getComponent().getClassName());

        // Once unlocked, the pencil opens the number dialog directly. A decimal is rejected
        // because only whole numbers convert.
        DataUtil.setHasUnLockSwipeTime(context(), true);
        edit(home, R.id.id_swip_time_edit, "800");
        assertEquals("800毫秒", text(home, R.id.id_swip_time));
        edit(home, R.id.id_swip_time_edit, "1.5");
        assertEquals("数据转换错误！", ShadowToast.getTextOfLatestToast());

        DataUtil.setHasUnLockSwipeTime(context(), false);
        // With the unlock flag cleared again, this account alone still lets the dialog store 300.
        signIn(false, true, "2199-01-01");
        edit(home, R.id.id_swip_time_edit, "300");
        assertEquals(300, DataUtil.getSwipTime(context()));
    }

    @Test
    public void helpOpensAndItsBackCloses() {
        click(home(), R.id.id_help);
        assertEquals(HelpActivity.class.getName(), nextStarted().getComponent().getClassName());
        // Started directly with no intent, just to check that its own back word finishes it.
        HelpActivity help = start(HelpActivity.class, null);
        clickWord(help.findViewById(R.id.id_title_bar), "返回");
        assertTrue(help.isFinishing());
    }

    @Test
    public void titleBarOpensTheDrawerAndTheSettings() {
        MainActivity home = home();
        clickWord(home.findViewById(R.id.id_title_bar), "我的");
        DrawerLayout drawer = (DrawerLayout) home.findViewById(R.id.id_drawlayout);
        // The drawer slides by scroller. 40 frames of computeScroll, each with 16 ms of looper
        // time (640 ms in all), run the animation to its end before the open check.
        for (int frame = 0; frame < 40; frame++) {
            drawer.computeScroll();
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
        }
        assertTrue(drawer.isDrawerOpen(Gravity.START));
        clickWord(home.findViewById(R.id.id_title_bar), "设置");
        assertEquals(ReadSettingActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void exitFinishesEveryScreen() {
        MainActivity home = home();
        HelpActivity help = start(HelpActivity.class, null);
        // Exit must finish every open screen, not only home, so the separately started help screen
        // finishes too.
        click(home, R.id.id_bt_exit);
        assertTrue(home.isFinishing());
        assertTrue(help.isFinishing());
    }

    @Test
    public void debugLongPressOpensTheDeveloperScreens() {
        home().findViewById(R.id.id_left).performLongClick();
        // The latest started screen comes first.
        assertEquals(sudianswiupYYUserActivity001.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(sdappswipDevActivity001.class.getName(), nextStarted().getComponent().getClassName());
        // Exactly two screens were started, so a third read finds none.
        assertNull(nextStarted());
    }
}
