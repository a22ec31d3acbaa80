/*
 * Checks the side drawer of the home screen. It covers how the account header reads for
 * signed-out, signed-in and VIP accounts, and where each drawer row leads. The @Before fixes
 * ANDROID_ID, so the user id that is shown, copied and mailed can be asserted as a known value.
 * Most tests click a row and inspect the next started intent. Account state is set with signIn,
 * and the screen is then resumed so the header shows it.
 */
package com.rensalia.sdautoread;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.rensalia.sdautoread.AD.ADSDK;
import com.rensalia.sdautoread.Activity.MainActivity;
import com.rensalia.sdautoread.Activity.WebViewActivity;
import com.rensalia.sdautoread.wxapi.AboutUsActivity;
import com.rensalia.sdautoread.wxapi.DelUserActivity;
import com.rensalia.sdautoread.wxapi.LoginActivity;
import com.rensalia.sdautoread.wxapi.PayVIPActivity;
import com.rensalia.sdautoread.wxapi.YYPaySDK;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class DrawerTest extends AppTest {

    @Before
    public void deviceId() {
        // The drawer's user id is this device id, as the account, copy and mail tests assert.
        Settings.Secure.putString(context().getContentResolver(), Settings.Secure.ANDROID_ID, "device-42");
    }

    /**
     * Tests only the view's own visibility: a view inside a GONE parent still counts as shown
     * here.
     */
    private static boolean shown(MainActivity home, int id) {
        return home.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void accountShowsEachState() {
        MainActivity home = home();
        assertEquals("登录账号", text(home, R.id.id_user_name));
        assertEquals("登录账号，畅享专属权益", text(home, R.id.id_offtime));
        assertTrue(!shown(home, R.id.id_login_out) && !shown(home, R.id.id_user_id_layout));

        // Signed in without VIP, the name falls back to brand and model joined by \r, the id row
        // shows the device id, and the VIP banner is still offered.
        signIn(false, false, "");
        resume(home);
        assertEquals(android.os.Build.BRAND + "\r" + android.os.Build.MODEL, text(home, R.id.id_user_name));
        assertEquals("device-42", text(home, R.id.id_user_id));
        assertEquals("普通用户", text(home, R.id.id_offtime));
        assertTrue(shown(home, R.id.id_vip_layout) && !shown(home, R.id.id_vip_yes));

        // With VIP, the nickname and the expiry show, and the VIP badge replaces the banner.
        signIn(true, true, "2027-03-01");
        resume(home);
        assertEquals("读者", text(home, R.id.id_user_name));
        assertEquals("到期时间：2027-03-01", text(home, R.id.id_offtime));
        assertTrue(shown(home, R.id.id_vip_yes) && !shown(home, R.id.id_vip_layout));

        // A far-off expiry is shown as permanent membership instead of as its date.
        signIn(true, true, "2199-12-31");
        resume(home);
        assertEquals("到期时间：永久会员", text(home, R.id.id_offtime));
    }

    @Test
    public void loginRowAndVipBannerOpenLoginOrVip() {
        MainActivity home = home();
        // Signed out, the login row opens LoginActivity; after signing in, the VIP banner opens
        // PayVIPActivity instead.
        click(home, R.id.id_login_layout);
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        signIn(false, false, "");
        resume(home);
        click(home, R.id.id_vip_layout);
        assertEquals(PayVIPActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void userIdIsCopied() {
        signIn(false, false, "");
        click(home(), R.id.id_user_id_copy);
        ClipboardManager clipboard = (ClipboardManager) context().getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard must hold the exact device id set in the @Before.
        assertEquals("device-42", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("ID复制成功！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void feedbackMailCarriesTheDevice() {
        // The feedback row sends a mailto SENDTO intent. Its body carries the brand, the Android
        // release and the device id, and its subject carries the app version.
        click(home(), R.id.id_bt_quetion);
        Intent mail = nextStarted();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        String body = mail.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(body.contains("【手机品牌】:" + android.os.Build.BRAND));
        assertTrue(body.contains("Android" + android.os.Build.VERSION.RELEASE));
        assertTrue(body.contains("device-42"));
        assertEquals("意见反馈 版本1.0", mail.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void updateRowShowsTheVersionAndOpensTheMarket() {
        MainActivity home = home();
        assertNotNull(word(home.findViewById(R.id.id_bt_update), "当前版本1.0"));
        click(home, R.id.id_bt_update);
        // The update row opens the store page for the app's own package.
        assertEquals("market://details?id=com.rensalia.sdautoread", nextStarted().getDataString());
    }

    @Test
    public void shareOffersTheAppLink() {
        click(home(), R.id.id_bt_share);
        // Share starts a chooser, so the actual share intent is the EXTRA_INTENT carried inside
        // it.
        Intent share = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("com.rensalia.sdautoread"));
    }

    @Test
    public void agreementAndPolicyOpenInTheWebView() {
        MainActivity home = home();
        click(home, R.id.id_private);
        // Both page urls are built from ADSDK.HOST, which the stub points at bundled assets.
        assertEquals(ADSDK.HOST + "/private.html", nextStarted().getStringExtra("url"));
        click(home, R.id.id_server);
        Intent page = nextStarted();
        assertEquals(ADSDK.HOST + "/server.html", page.getStringExtra("url"));
        // Starting WebViewActivity with the very intent the row produced checks that the page
        // title reaches its title bar, and that its back word finishes it.
        WebViewActivity web = start(WebViewActivity.class, page);
        assertNotNull(word(web.findViewById(R.id.id_title_bar), "《服务协议》"));
        clickWord(web.findViewById(R.id.id_title_bar), "返回");
        assertTrue(web.isFinishing());
    }

    @Test
    public void aboutUsShowsNameAndVersion() {
        click(home(), R.id.id_about_us);
        AboutUsActivity about = start(AboutUsActivity.class, nextStarted());
        assertEquals("自动阅读\n版本：1.0", text(about, R.id.id_text));
    }

    @Test
    public void deleteAccountOpensItsScreen() {
        signIn(false, false, "");
        click(home(), R.id.id_del_user);
        assertEquals(DelUserActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void logoutAsksThenSignsOut() {
        signIn(true, true, "2027-03-01");
        MainActivity home = home();
        click(home, R.id.id_login_out);
        // Cancel must keep the stored session. Only the positive answer clears it and returns the
        // header to the signed-out state.
        answer(AlertDialog.BUTTON_NEGATIVE);
        assertEquals("session-1", YYPaySDK.getSessionID(context()));
        click(home, R.id.id_login_out);
        answer(AlertDialog.BUTTON_POSITIVE);
        assertEquals("", YYPaySDK.getSessionID(context()));
        assertEquals("登录账号", text(home, R.id.id_user_name));
        assertTrue(!shown(home, R.id.id_login_out));
    }
}
