/*
 * Shows and edits the stored stay time, page-turn count and swipe duration, switches the floating
 * read control on and off, and hosts a side drawer with account, membership and app links.
 * onCreate binds the views, wires the listeners, writes default swipe paths on first run and
 * checks the ActionAsSDK service state. onResume then re-syncs everything from DataUtil and
 * YYPaySDK, because other screens and the floating control can change those values while this one
 * is hidden. EventBus events for AsConnectBean and StopReadBean re-run the same checks on the main
 * thread. The open-read flag in DataUtil and the front switch are kept in step by checkOpenRead
 * and the two click handlers, and the drawer's account views are rebuilt through freshView.
 */
package com.rensalia.sdautoread.Activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.SwitchCompat;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.rensalia.sdautoread.AD.ADSDK;
import com.rensalia.sdautoread.AD.MyApp;
import com.rensalia.sdautoread.AD.OnBasicListener;
import com.rensalia.sdautoread.App.StopReadBean;
import com.rensalia.sdautoread.AsSDK.ActionAsSDK;
import com.rensalia.sdautoread.AsSDK.ActionNormalSDK;
import com.rensalia.sdautoread.AsSDK.AsConnectBean;
import com.rensalia.sdautoread.Bean.InitFloatBean;
import com.rensalia.sdautoread.R;
import com.rensalia.sdautoread.Util.ActivityUtil;
import com.rensalia.sdautoread.Util.DataUtil;
import com.rensalia.sdautoread.Util.DebugUtil;
import com.rensalia.sdautoread.Util.EditDialogUtil;
import com.rensalia.sdautoread.Util.FloatManager;
import com.rensalia.sdautoread.Util.LayoutDialogUtil;
import com.rensalia.sdautoread.Util.LogUtil;
import com.rensalia.sdautoread.Util.MathUtils;
import com.rensalia.sdautoread.wxapi.AboutUsActivity;
import com.rensalia.sdautoread.wxapi.DelUserActivity;
import com.rensalia.sdautoread.wxapi.HttpUtilXYPro;
import com.rensalia.sdautoread.wxapi.LoginActivity;
import com.rensalia.sdautoread.wxapi.PayVIPActivity;
import com.rensalia.sdautoread.wxapi.PhoneUtil;
import com.rensalia.sdautoread.wxapi.YYPaySDK;
import com.youyi.yypermissionlibrary.SDK.YYPerUtils;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.SignEnum;
import com.youyi.yyviewsdklibrary.View.MyNameDetailView;
import com.youyi.yyviewsdklibrary.View.TitleBarView;
import com.youyi.yyviewsdklibrary.View.roundedimageview.RoundedImageView;
import com.youyi.yyviewsdklibrary.YYSDK;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the click listener for the edit icons, help icon, hint row, switch and float row set up
 * in initView; the other views get anonymous listeners in initSetting.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Log tag for the debug line written by the StopReadBean handler.
     */
    private static final String TAG = "MainActivity";
    private TitleBarView mIdTitleBar;
    private LinearLayout mIdLeft;
    private TextView mIdTime;
    private ImageView mIdTimeEdit;
    private TextView mIdNum;

    private ImageView mIdNumEdit;
    private TextView mIdSwipTime;
    private ImageView mIdSwipTimeEdit;
    private DrawerLayout mIdDrawlayout;
    private LinearLayout mIdFloatLayout;
    private ImageView mIdHelp;
    private LinearLayout mIdGdtLayout;
    private RoundedImageView mImgUserLogo;
    private TextView mIdUserName;
    private TextView mIdUserId;
    private ImageView mIdUserIdCopy;
    private LinearLayout mIdUserIdLayout;
    private TextView mIdOfftime;
    private ImageView mIdVipYes;
    private LinearLayout mIdLoginLayout;
    private MyNameDetailView mIdBtQuestion;
    private MyNameDetailView mIdBtUpdate;
    private MyNameDetailView mIdBtShare;
    private MyNameDetailView mIdServer;
    private View mIdServerLine;
    private MyNameDetailView mIdPrivate;
    private MyNameDetailView mIdAboutUs;
    private MyNameDetailView mIdDelUser;
    private MyNameDetailView mIdLoginOut;
    private TextView mIdBtExit;
    private RoundedImageView mIdImg;
    /**
     * Shared by the service-agreement and privacy rows; each click overwrites it with a new
     * WebViewActivity intent carrying a title and a URL built from ADSDK.HOST.
     */
    private Intent mIntent;
    private ScrollView mIdScrollView;
    private RelativeLayout mIdVipLayout;
    /**
     * Hint row shown whenever ActionAsSDK.checkAs reports false; tapping it opens the service
     * settings through ActionNormalSDK.
     */
    private LinearLayout mIdTipLayout;
    /**
     * Visual mirror of DataUtil's open-read flag; it is checked only when YYPerUtils.hasOp() is
     * also true, see checkOpenRead.
     */
    private SwitchCompat mIdFrontSwitch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aread);
        // Registration is guarded because EventBus throws if the same subscriber is registered
        // twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // initView must run first, because initSetting, the title-bar listener and every later
        // check dereference the fields it fills.
        initView();
        initSetting();
        // The back button opens the drawer from the start edge instead of leaving the screen, the
        // menu button opens ReadSettingActivity, and title clicks do nothing.
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View v) {
                mIdDrawlayout.openDrawer(Gravity.START);
            }

            @Override
            public void onTitleClick(View v) {
            }

            @Override
            public void onMenuClick(View v) {
                ActivityUtil.skipActivity(MainActivity.this, ReadSettingActivity.class);
            }
        });
        // Outside debug builds, a signature mismatch reported by YYSDK shuts the app down through
        // MyApp.exit before any defaults are written.
        if (!DebugUtil.isDebugVersion(MyApp.getContext()) && !YYSDK.getInstance().isRightSign(SignEnum.rensalia)) {
            MyApp.getInstance().exit();
        }
        // Writes the default swipe paths once, then sets the hint row; onResume repeats the hint
        // check later.
        initFirstData();
        showAsPer();
        if (DebugUtil.isDebugVersion(MyApp.getContext())) {
            // Debug builds only: long-pressing the left header starts two activities back to back,
            // so the second one ends up on top.
            mIdLeft.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    ActivityUtil.skipActivity(MainActivity.this, sdappswipDevActivity001.class);
                    ActivityUtil.skipActivity(MainActivity.this, sudianswiupYYUserActivity001.class);
                    return true;
                }
            });
        }
    }

    /**
     * Runs on the main thread because showAsPer touches views; it fires when the service
     * connection state changes elsewhere.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AsConnectBean event) {
        showAsPer();
    }

    /**
     * Lets a stop coming from the floating control reach this screen: checkOpenRead re-reads the
     * stored flag and re-syncs the switch. The log line records the flag value seen at that
     * moment.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(StopReadBean event) {
        LogUtil.d(TAG, "当前数据：" + DataUtil.getOpenRead(MyApp.getContext()));
        checkOpenRead();
    }

    /**
     * Re-syncs every section on return from other screens, since settings, login state and
     * permissions can change while this screen is paused.
     */
    @Override
    public void onResume() {
        super.onResume();
        // When ADSDK.mIsGDT is set, the login area and account actions are hidden and no user data
        // is fetched; otherwise the account header is refreshed through getUserData.
        if (ADSDK.mIsGDT) {
            mIdGdtLayout.setVisibility(View.VISIBLE);
            mIdLoginLayout.setVisibility(View.GONE);
            mIdLoginOut.setVisibility(View.GONE);
            mIdDelUser.setVisibility(View.GONE);
        } else {
            mIdGdtLayout.setVisibility(View.GONE);
            mIdLoginLayout.setVisibility(View.VISIBLE);
            mIdLoginOut.setVisibility(View.VISIBLE);
            mIdDelUser.setVisibility(View.VISIBLE);
            getUserData();
        }
        // These three read only local state, so they run whichever branch was taken above.
        showDirect();
        checkOpenRead();
        showAsPer();
    }

    /**
     * The switch ends up checked only when YYPerUtils.hasOp() and the stored open-read flag are
     * both true, and in that case the read float is shown again, so coming back to this screen
     * restores it. Without the permission the switch is forced off, but the stored flag is left
     * unchanged.
     */
    private void checkOpenRead() {
        if (YYPerUtils.hasOp()) {
            if (DataUtil.getOpenRead(MyApp.getContext())) {
                FloatManager.show(InitFloatBean.FloatType.read);
                mIdFrontSwitch.setChecked(true);
            } else {
                mIdFrontSwitch.setChecked(false);
            }
        } else {
            mIdFrontSwitch.setChecked(false);
        }
    }


    /**
     * Hides the hint row when ActionAsSDK.checkAs returns true and shows it otherwise, as a prompt
     * to enable the service.
     */
    private void showAsPer() {
        if (ActionAsSDK.getInstance().checkAs(MyApp.getContext())) {
            mIdTipLayout.setVisibility(View.GONE);
        } else {
            mIdTipLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Runs once, because the first-run flag is cleared at the end, so later launches keep any
     * paths the user has edited. Each direction key stores a start point (X0,Y0) and an end point
     * (X1,Y1) in screen pixels taken from MyApp.mWidth and mHeight.
     */
    private void initFirstData() {
        if (DataUtil.getFirstData(MyApp.getContext())) {
            // Left swipe goes from 100 px inside the right edge to 100 px from the left edge at
            // mid-height; on a 1080x1920 screen that is (980,960) to (100,960).
            DataUtil.setSwipPathX0(MyApp.getContext(), "left", MyApp.mWidth - 100);
            DataUtil.setSwipPathX1(MyApp.getContext(), "left", 100);
            DataUtil.setSwipPathY0(MyApp.getContext(), "left", MyApp.mHeight / 2);
            DataUtil.setSwipPathY1(MyApp.getContext(), "left", MyApp.mHeight / 2);

            // Right swipe mirrors left: (100,960) to (980,960) on the same 1080x1920 screen.
            DataUtil.setSwipPathX0(MyApp.getContext(), "right", 100);
            DataUtil.setSwipPathX1(MyApp.getContext(), "right", MyApp.mWidth - 100);
            DataUtil.setSwipPathY0(MyApp.getContext(), "right", MyApp.mHeight / 2);
            DataUtil.setSwipPathY1(MyApp.getContext(), "right", MyApp.mHeight / 2);

            // Up swipe runs at mid-width from four fifths of the height to one fifth; with integer
            // division, 1920/5*4 = 1536 and 1920/5 = 384.
            DataUtil.setSwipPathX0(MyApp.getContext(), "up", MyApp.mWidth / 2);
            DataUtil.setSwipPathX1(MyApp.getContext(), "up", MyApp.mWidth / 2);
            DataUtil.setSwipPathY0(MyApp.getContext(), "up", MyApp.mHeight / 5 * 4);
            DataUtil.setSwipPathY1(MyApp.getContext(), "up", MyApp.mHeight / 5);

            // Down swipe reverses up, going from y 384 to y 1536 on a screen 1920 px tall.
            DataUtil.setSwipPathX0(MyApp.getContext(), "down", MyApp.mWidth / 2);
            DataUtil.setSwipPathX1(MyApp.getContext(), "down", MyApp.mWidth / 2);
            DataUtil.setSwipPathY0(MyApp.getContext(), "down", MyApp.mHeight / 5);
            DataUtil.setSwipPathY1(MyApp.getContext(), "down", MyApp.mHeight / 5 * 4);
            // Cleared only after all sixteen values are written.
            DataUtil.setFirstData(MyApp.getContext(), false);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters to match onCreate, so EventBus no longer holds this activity after it is
        // destroyed.
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Opens an email draft with a device report in the body; if no app can handle the mailto
     * intent, startActivity throws and a warning toast is shown instead.
     */
    private void sendMail() {
        try {

            // ACTION_SENDTO with a mailto URI limits the handlers to email apps.
            Intent intent = new Intent(Intent.ACTION_SENDTO);
            String brand = getString(R.string.pbb) + PhoneUtil.getBrand() + "\n";
            String model = getString(R.string.pdn) + PhoneUtil.getModel() + "\n";
            String system = "【手机版本】: Android" + PhoneUtil.getSystemVersion() + "\n";
            // The user line carries PhoneUtil.getIMEI, the same value freshView shows and the copy
            // button copies as the user ID.
            String callid = "【用户信息】:" + PhoneUtil.getIMEI(MyApp.getContext()) + "\n";
            String question = getString(R.string.qsn);
            String text = brand + model + system + callid + question;
            intent.setData(Uri.parse("mailto:" + "feedback@support.example"));
            // The subject is a string resource followed by the app version from PhoneUtil.
            intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.bmd) + PhoneUtil.getAPPVersion());
            intent.putExtra(Intent.EXTRA_TEXT, text);
            startActivity(intent);
        } catch (Exception e) {
            YYSDK.toast(YYSDK.YToastEnum.warn, getString(R.string.pnsp));
            e.printStackTrace();
        }
    }


    /**
     * Renders the three stored values with their units and is called after every edit so the
     * labels match DataUtil; for example, a stored stay time of 5 shows as 5秒.
     */
    private void showDirect() {
        int time = DataUtil.getReadTime(MyApp.getContext());
        int num = DataUtil.getReadNum(MyApp.getContext());
        int swipTime = DataUtil.getSwipTime(MyApp.getContext());
        mIdTime.setText(time + "秒");
        mIdNum.setText(num + "次");
        mIdSwipTime.setText(swipTime + "毫秒");
    }

    /**
     * Shared by the direct path and the post-ad unlock path in onClick. The dialog is prefilled
     * with the current value; on confirm the text is parsed, stored and shown, and a parse failure
     * only raises an error toast and leaves the old value in place.
     */
    private void setSwipTime() {
        EditDialogUtil.getInstance().edit(MainActivity.this,
                InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL,
                "滑动时间", null, "请输入滑动时间，单位毫秒",
                DataUtil.getSwipTime(MyApp.getContext()) + "",
                new EditDialogUtil.EditMethod() {
                    @Override
                    public void edit(String edit) {
                        try {
                            DataUtil.setSwipTime(MyApp.getContext(), MathUtils.parseInt(edit));
                            showDirect();
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtil.err("数据转换错误！");
                        }
                    }
                });
    }

    /**
     * Looks up every view once. The listeners set here route to onClick, so these ids must stay in
     * its switch.
     */
    private void initView() {
        mIdTitleBar = findViewById(R.id.id_title_bar);
        mIdTime = findViewById(R.id.id_time);
        mIdTimeEdit = findViewById(R.id.id_time_edit);
        mIdNum = findViewById(R.id.id_num);
        mIdNumEdit = findViewById(R.id.id_num_edit);
        mIdSwipTime = findViewById(R.id.id_swip_time);
        mIdSwipTimeEdit = findViewById(R.id.id_swip_time_edit);
        mIdFloatLayout = findViewById(R.id.id_float_layout);
        mIdLeft = findViewById(R.id.id_left);
        mIdDrawlayout = findViewById(R.id.id_drawlayout);
        mIdTimeEdit.setOnClickListener(this);
        mIdNumEdit.setOnClickListener(this);
        mIdSwipTimeEdit.setOnClickListener(this);
        mIdHelp = findViewById(R.id.id_help);
        mIdHelp.setOnClickListener(this);
        mIdTipLayout = findViewById(R.id.id_tip_layout);
        mIdFrontSwitch = findViewById(R.id.id_front_switch);
        mIdTipLayout.setOnClickListener(this);
        // The switch and the whole float row both route to onClick, which handles them differently
        // because the switch has already toggled itself by the time its click arrives.
        mIdFrontSwitch.setOnClickListener(this);
        mIdFloatLayout.setOnClickListener(this);

        mIdImg = findViewById(R.id.id_img);
        mIdGdtLayout = findViewById(R.id.id_gdt_layout);

        mImgUserLogo = findViewById(R.id.img_user_logo);
        mIdUserName = findViewById(R.id.id_user_name);
        mIdUserId = findViewById(R.id.id_user_id);
        mIdUserIdCopy = findViewById(R.id.id_user_id_copy);
        mIdUserIdLayout = findViewById(R.id.id_user_id_layout);
        mIdOfftime = findViewById(R.id.id_offtime);
        mIdVipYes = findViewById(R.id.id_vip_yes);
        mIdLoginLayout = findViewById(R.id.id_login_layout);
        mIdVipLayout = findViewById(R.id.id_vip_layout);
        mIdBtQuestion = findViewById(R.id.id_bt_quetion);
        mIdBtUpdate = findViewById(R.id.id_bt_update);
        mIdBtShare = findViewById(R.id.id_bt_share);
        mIdServer = findViewById(R.id.id_server);
        mIdServerLine = findViewById(R.id.id_server_line);
        mIdPrivate = findViewById(R.id.id_private);
        mIdAboutUs = findViewById(R.id.id_about_us);
        mIdDelUser = findViewById(R.id.id_del_user);
        mIdLoginOut = findViewById(R.id.id_login_out);
        mIdBtExit = findViewById(R.id.id_bt_exit);
        mIdScrollView = findViewById(R.id.id_scrollvewi);
    }

    /**
     * A single handler for the views wired in initView; any other id falls through with no action.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Stay time in seconds; an entry that cannot be parsed keeps the stored value and
            // shows an error toast.
            case R.id.id_time_edit:
                EditDialogUtil.getInstance().edit(MainActivity.this,
                        InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL,
                        "停留时间", null, "请输入停留时间，单位秒",
                        DataUtil.getReadTime(MyApp.getContext()) + "",
                        new EditDialogUtil.EditMethod() {
                            @Override
                            public void edit(String edit) {
                                try {
                                    DataUtil.setReadTime(MyApp.getContext(), MathUtils.parseInt(edit));
                                    showDirect();
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                    ToastUtil.err("数据转换错误！");
                                }
                            }
                        });
                break;
            // Page-turn count, edited the same way as the stay time.
            case R.id.id_num_edit:
                EditDialogUtil.getInstance().edit(MainActivity.this,
                        InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL,
                        "翻页次数", null, "请输入翻页次数，单位次",
                        DataUtil.getReadNum(MyApp.getContext()) + "",
                        new EditDialogUtil.EditMethod() {
                            @Override
                            public void edit(String edit) {
                                try {
                                    DataUtil.setReadNum(MyApp.getContext(), MathUtils.parseInt(edit));
                                    showDirect();
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                    ToastUtil.err("数据转换错误！");
                                }
                            }
                        });
                break;
            // Swipe time opens at once when ADSDK.mIsGDT is set or the user is VIP. Otherwise a
            // one-time unlock flag in DataUtil decides, and if it is unset a dialog offers either
            // a VIP purchase or watching an ad.
            case R.id.id_swip_time_edit:
                if (ADSDK.mIsGDT || YYPaySDK.getVip(MyApp.getContext())) {
                    setSwipTime();
                } else {
                    if (DataUtil.getHasUnLockSwipeTime(MyApp.getContext())) {
                        setSwipTime();
                    } else {
                        LayoutDialogUtil.showSureDialog(this, "温馨提示",
                                "非会员只需要完整观看一次视频广告即可解锁此功能哦!\n软件所有功能均免费，但需要继续维护和开发下去，希望理解",
                                true, false, "解锁功能",
                                "开通会员", new LayoutDialogUtil.OnResultClickListener() {
                                    @Override
                                    public void result(boolean cancel) {
                                        // With cancel true the purchase path runs: a true result
                                        // from checkLogin stops here, otherwise PayVIPActivity
                                        // opens.
                                        if (cancel) {
                                            if (YYPaySDK.getInstance().checkLogin(MainActivity.this)) {
                                                return;
                                            }
                                            ActivityUtil.skipActivity(MainActivity.this, PayVIPActivity.class);
                                        } else {
                                            // Only a true ad result sets the persistent unlock
                                            // flag and opens the editor, so later taps reach the
                                            // editor without another ad.
                                            ADSDK.getInstance().showAD(MainActivity.this, false, new ADSDK.OnADFinishListener() {
                                                @Override
                                                public void result(boolean result) {
                                                    if (result) {
                                                        DataUtil.setHasUnLockSwipeTime(MyApp.getContext(), true);
                                                        setSwipTime();
                                                    } else {
                                                        ToastUtil.warning("解锁失败，需观看完整视频哦！");
                                                    }
                                                }
                                            });
                                        }
                                    }
                                });
                    }
                }
                break;
            // The row works as a toggle: it inverts the switch's current state, stores the flag
            // and shows or hides the read float to match.
            case R.id.id_float_layout:
                // Without YYPerUtils.hasOp() nothing is stored; the switch is forced off,
                // YYPerUtils.openOp is called and the handler returns.
                if (!YYPerUtils.hasOp()) {
                    ToastUtil.warning("请先打开悬浮球！");
                    mIdFrontSwitch.setChecked(false);
                    YYPerUtils.openOp();
                    return;
                }
                if (mIdFrontSwitch.isChecked()) {
                    DataUtil.setOpenRead(MyApp.getContext(), false);
                    FloatManager.hide(InitFloatBean.FloatType.read);
                    mIdFrontSwitch.setChecked(false);
                } else {
                    DataUtil.setOpenRead(MyApp.getContext(), true);
                    FloatManager.show(InitFloatBean.FloatType.read);
                    mIdFrontSwitch.setChecked(true);
                }
                break;
            case R.id.id_help:
                ActivityUtil.skipActivity(MainActivity.this, HelpActivity.class);
                break;
            // Opens the service settings so the user can satisfy ActionAsSDK.checkAs; onResume and
            // the AsConnectBean event then hide this row.
            case R.id.id_tip_layout:
                ActionNormalSDK.getInstance().gotoAsSetting(MyApp.getContext());
                break;
            // A SwitchCompat has already flipped its checked state when onClick runs, so isChecked
            // here is the new state and is stored as it is, unlike the float row, which inverts
            // it; the setChecked calls repeat the value already set.
            case R.id.id_front_switch:
                if (!YYPerUtils.hasOp()) {
                    ToastUtil.warning("请先打开悬浮球！");
                    mIdFrontSwitch.setChecked(false);
                    YYPerUtils.openOp();
                    return;
                }
                if (mIdFrontSwitch.isChecked()) {
                    DataUtil.setOpenRead(MyApp.getContext(), true);
                    FloatManager.show(InitFloatBean.FloatType.read);
                    mIdFrontSwitch.setChecked(true);
                } else {
                    DataUtil.setOpenRead(MyApp.getContext(), false);
                    FloatManager.hide(InitFloatBean.FloatType.read);
                    mIdFrontSwitch.setChecked(false);
                }
                break;
        }
    }


    /**
     * Wires the drawer rows and needs initView to have run first. The onChecked callbacks are left
     * empty because these rows are used only as tap targets.
     */
    private void initSetting() {

        mIdVipLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When checkLogin returns true, the purchase screen is not opened.
                if (YYPaySDK.getInstance().checkLogin(MainActivity.this))
                    return;
                ActivityUtil.skipActivity(MainActivity.this, PayVIPActivity.class);
            }
        });
        mIdLoginLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The return value is ignored; this row only triggers checkLogin.
                YYPaySDK.getInstance().checkLogin(MainActivity.this);
            }
        });

        // Shows the app version from PhoneUtil beside the update row.
        mIdBtUpdate.setDetail("当前版本" + PhoneUtil.getVersion());
        mIdBtExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyApp.getInstance().exit();
            }
        });
        // Copies PhoneUtil.getIMEI, the same text freshView shows as the user ID.
        mIdUserIdCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setCopyText(MyApp.getContext(), PhoneUtil.getIMEI(MyApp.getContext()));
                ToastUtil.success("ID复制成功！");
            }
        });
        mIdDelUser.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View view) {
                ActivityUtil.skipActivity(MainActivity.this, DelUserActivity.class);
            }

            @Override
            public void onChecked(boolean newCheckState) {

            }
        });
        mIdAboutUs.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View view) {
                ActivityUtil.skipActivity(MainActivity.this, AboutUsActivity.class);
            }

            @Override
            public void onChecked(boolean newCheckState) {

            }
        });
        mIdLoginOut.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View view) {
                // Here cancel true means the logout was confirmed: YYPaySDK clears the session and
                // freshView redraws the logged-out header.
                LayoutDialogUtil.showSureDialog(MainActivity.this, "温馨提示", "您是否要退出登录么？",
                        true, true, "取消", "确定", new LayoutDialogUtil.OnResultClickListener() {
                            @Override
                            public void result(boolean cancel) {
                                if (cancel) {
                                    YYPaySDK.getInstance().loginOut();
                                    freshView();
                                }
                            }
                        });
            }

            @Override
            public void onChecked(boolean newCheckState) {

            }
        });
        mIdServer.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View view) {
                // A new intent is built on each click, so extras from the other web row never
                // carry over.
                mIntent = new Intent(MainActivity.this, WebViewActivity.class);
                mIntent.putExtra("title", "《服务协议》");
                mIntent.putExtra("url", ADSDK.HOST + "/server.html");
                startActivity(mIntent);
            }

            @Override
            public void onChecked(boolean newCheckState) {

            }
        });
        mIdPrivate.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View view) {
                mIntent = new Intent(MainActivity.this, WebViewActivity.class);
                mIntent.putExtra("title", "《隐私政策》");
                mIntent.putExtra("url",  ADSDK.HOST + "/private.html");
                startActivity(mIntent);
            }

            @Override
            public void onChecked(boolean newCheckState) {

            }
        });
        mIdBtUpdate.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View view) {
                // Opens this package's store page; any failure is swallowed without feedback.
                openByMarket(MainActivity.this, getPackageName());
            }

            @Override
            public void onChecked(boolean newCheckState) {

            }
        });
        mIdBtQuestion.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View view) {
                sendMail();
            }

            @Override
            public void onChecked(boolean newCheckState) {

            }
        });
        mIdBtShare.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View view) {
                shareApk();
            }

            @Override
            public void onChecked(boolean newCheckState) {

            }
        });
    }

    /**
     * When offline or with no stored session ID, only the cached header is drawn; otherwise
     * findUserBean refreshes it from the server.
     */
    private void getUserData() {
        if (!isNetworkConnected(MyApp.getContext()) ||
                TextUtils.isEmpty(YYPaySDK.getSessionID(MyApp.getContext()))) {
            freshView();
            return;
        } else {
            findUserBean();
        }
    }

    /**
     * Returns false for a null context or when there is no active network; otherwise it reports
     * NetworkInfo.isAvailable.
     */
    public boolean isNetworkConnected(Context context) {
        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            if (mNetworkInfo != null) {
                return mNetworkInfo.isAvailable();
            }
        }
        return false;
    }

    /**
     * Draws the cached user data at once, then draws it again when the request finishes, whatever
     * the result. A separate offline callback handles an expired session: the header is redrawn
     * and a dialog offers to log in again or exit.
     */
    void findUserBean() {
        freshView();
        HttpUtilXYPro.getInstance().findUserBean(new OnBasicListener() {
            @Override
            public void result(boolean result, String message) {
                freshView();
            }
        }, new HttpUtilXYPro.OnOffLine() {
            @Override
            public void result(boolean offLine) {
                if (offLine) {
                    freshView();
                    YYPaySDK.getInstance().showSureDialog(MainActivity.this,
                            true,
                            "温馨提示",
                            "您的登录信息已过期，请重新登录！",
                            true,
                            true,
                            "退出系统",
                            "重新登录",
                            new YYPaySDK.OnResultClickListener() {
                                @Override
                                public void result(boolean cancel) {
                                    if (cancel) {
                                        // Started from the application context, which requires
                                        // FLAG_ACTIVITY_NEW_TASK.
                                        Intent intent = new Intent(MyApp.getContext(), LoginActivity.class);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        MyApp.getContext().startActivity(intent);
                                    } else {
                                        // The other choice exits the app.
                                        MyApp.getInstance().exit();
                                    }
                                }
                            });
                }
            }
        });
    }

    /**
     * Rebuilds the drawer header from YYPaySDK's stored session, login type and VIP state.
     * Everything is inside a catch, so a failure while loading or binding is only printed and
     * leaves the header partly updated.
     */
    private void freshView() {
        try {
            // A non-empty session ID counts as logged in: the ID row, logout and delete-account
            // actions are shown.
            if (!TextUtils.isEmpty(YYPaySDK.getSessionID(MyApp.getContext()))) {
                mIdUserIdLayout.setVisibility(View.VISIBLE);

                mIdUserId.setText(PhoneUtil.getIMEI(MyApp.getContext()));

                // When getLoginByWx is true, the name and avatar come from the stored nickname and
                // image; otherwise the device brand and model and the app icon are used.
                if (YYPaySDK.getLoginByWx(MyApp.getContext())) {
                    mIdLoginOut.setVisibility(View.VISIBLE);
                    mIdDelUser.setVisibility(View.VISIBLE);
                    mIdUserName.setText(YYPaySDK.getWxNickName(MyApp.getContext()));
                    Glide.with(this).load(YYPaySDK.getWxImg(MyApp.getContext()))
                            .into(mImgUserLogo);
                } else {
                    mIdLoginOut.setVisibility(View.VISIBLE);
                    mIdDelUser.setVisibility(View.VISIBLE);
                    mIdUserName.setText(PhoneUtil.getBrand() + "\r" +
                            PhoneUtil.getModel());
                    Glide.with(this).load(R.drawable.icon)
                            .into(mImgUserLogo);
                }

                // For VIP users the expiry line shows unless ADSDK.mIsGDT is set, the VIP badge
                // appears and the buy row is hidden.
                if (YYPaySDK.getVip(MyApp.getContext())) {
                    mIdOfftime.setVisibility(View.VISIBLE);
                    if (ADSDK.mIsGDT) {
                        mIdOfftime.setVisibility(View.GONE);
                    } else {
                        mIdOfftime.setVisibility(View.VISIBLE);
                    }
                    String offTime = YYPaySDK.getOffTime(MyApp.getContext());
                    // An expiry string beginning with "21" is shown as permanent membership
                    // instead of as a date.
                    if (offTime.startsWith("21")) {
                        mIdOfftime.setText("到期时间：永久会员");
                    } else {
                        mIdOfftime.setText("到期时间：" + offTime);
                    }
                    mIdVipYes.setVisibility(View.VISIBLE);
                    mIdVipLayout.setVisibility(View.GONE);
                } else {
                    // Non-VIP users get the plain-user label and the buy row.
                    mIdOfftime.setVisibility(View.VISIBLE);
                    mIdOfftime.setText("普通用户");
                    mIdVipYes.setVisibility(View.GONE);
                    mIdVipLayout.setVisibility(View.VISIBLE);
                }
            } else {
                // With no session, the header prompts for login with the default image, and every
                // account-only view is hidden.
                mIdUserIdLayout.setVisibility(View.GONE);
                mIdOfftime.setVisibility(View.VISIBLE);
                mIdUserName.setText("登录账号");
                Glide.with(this).load(R.drawable.http_login_bg)
                        .into(mImgUserLogo);
                mIdOfftime.setText("登录账号，畅享专属权益");
                mIdVipYes.setVisibility(View.GONE);
                mIdVipLayout.setVisibility(View.GONE);
                mIdLoginOut.setVisibility(View.GONE);
                mIdDelUser.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * NEW_TASK lets a non-activity context start the store page, and CLEAR_TOP is added as well;
     * exceptions such as having no store app are only printed.
     */
    public void openByMarket(Context context, String packageName) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shares a plain-text store link built from the package name through the system chooser.
     */
    private void shareApk() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, "https://sj.qq.com/myapp/detail.htm?apkName=" + getPackageName());
        intent.setType("text/plain");
        startActivity(Intent.createChooser(intent, "分享到"));
    }

    /**
     * Puts plain text on the system clipboard; any failure is only printed.
     */
    public void setCopyText(Context context, String string) {
        try {
            ClipboardManager clipboard = (ClipboardManager) context
                    .getSystemService(Context.CLIPBOARD_SERVICE);
            // 将文本内容放到系统剪贴板里。
            ClipData clip = ClipData.newPlainText("Label", string);
            clipboard.setPrimaryClip(clip);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
