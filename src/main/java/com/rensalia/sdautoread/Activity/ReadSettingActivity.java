/*
 * Reading settings screen with three controls. A switch stores whether the swipe path is shown,
 * four rows each open SetSwipDirectActivity for one direction, and a toggle starts or stops a
 * DoubleUtils instance. Turning the toggle on passes an op permission check, a one-time tip and
 * two runtime permission requests, and each refusal sets it back to off. onResume re-reads the
 * running state and the stored flag, so the screen shows the current state after returning from
 * any of these steps.
 */
package com.rensalia.sdautoread.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.LinearLayout;

import com.rensalia.sdautoread.AD.MyApp;
import com.rensalia.sdautoread.App.DoubleUtils;
import com.rensalia.sdautoread.R;
import com.rensalia.sdautoread.Util.DataUtil;
import com.youyi.yypermissionlibrary.SDK.OnPerListener;
import com.youyi.yypermissionlibrary.SDK.YYPerUtils;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.View.MyNameDetailView;
import com.youyi.yyviewsdklibrary.View.TitleBarView;

public class ReadSettingActivity extends BaseActivity implements View.OnClickListener {
    private TitleBarView mIdTitleBar;
    /**
     * Mirrors DoubleUtils isRunning in onResume; its check listener is set in setClick.
     */
    private MyNameDetailView mIdSafeLayout;
    private SwitchCompat mIdSwipSwitch;//是否手势阅读
    private LinearLayout mIdSwipLayout;//手势设置栏
    private LinearLayout mIdSwipUp;//上滑路径
    private LinearLayout mIdSwipDown;//下路经
    private LinearLayout mIdSwipLeft;//左路经
    private LinearLayout mIdSwipRight;//右路经
    /**
     * Reused for each direction row; every click builds a new Intent.
     */
    private Intent mIntent;//跳转


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_read_setting);
        initView();
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View view) {
                finish();
            }

            @Override
            public void onTitleClick(View view) {
                // 无效果
            }

            @Override
            public void onMenuClick(View view) {
                //无功能
            }
        });
        setClick();
    }

    @Override
    protected void onResume() {
        super.onResume();
        boolean isOpen = DoubleUtils.getInstance().isRunning(ReadSettingActivity.this, getPackageName());
        mIdSafeLayout.setChecked(isOpen);
        boolean isShowPath = DataUtil.getShowPath(MyApp.getContext());
        mIdSwipSwitch.setChecked(isShowPath);
    }

    private void initView() {
        mIdTitleBar = findViewById(R.id.id_title_bar);
        mIdSwipSwitch = findViewById(R.id.id_swip_switch);
        mIdSwipLayout = findViewById(R.id.id_swip_layout);
        // A click listener is used here, so only user taps save the flag; setChecked in onResume
        // does not fire onClick.
        mIdSwipSwitch.setOnClickListener(ReadSettingActivity.this);

        mIdSafeLayout = findViewById(R.id.id_safe_layout);

        mIdSwipUp = findViewById(R.id.id_swip_up);
        mIdSwipDown = findViewById(R.id.id_swip_down);
        mIdSwipLeft = findViewById(R.id.id_swip_left);
        mIdSwipRight = findViewById(R.id.id_swip_right);

        mIdSwipUp.setOnClickListener(ReadSettingActivity.this);
        mIdSwipDown.setOnClickListener(ReadSettingActivity.this);
        mIdSwipLeft.setOnClickListener(ReadSettingActivity.this);
        mIdSwipRight.setOnClickListener(ReadSettingActivity.this);

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_swip_switch://是否开启手势阅读
                // SwitchCompat has already toggled when onClick runs, so isChecked() gives the new
                // value.
                DataUtil.setShowPath(MyApp.getContext(), mIdSwipSwitch.isChecked());
                break;
            case R.id.id_swip_up://上滑阅读
                mIntent = new Intent(ReadSettingActivity.this, SetSwipDirectActivity.class);
                // SetSwipDirectActivity reads this "direction" extra for its title and as the key
                // for the saved path coordinates.
                mIntent.putExtra("direction", "up");
                startActivity(mIntent);
                break;
            case R.id.id_swip_down://下滑阅读
                mIntent = new Intent(ReadSettingActivity.this, SetSwipDirectActivity.class);
                mIntent.putExtra("direction", "down");
                startActivity(mIntent);
                break;
            case R.id.id_swip_left://左滑阅读
                mIntent = new Intent(ReadSettingActivity.this, SetSwipDirectActivity.class);
                mIntent.putExtra("direction", "left");
                startActivity(mIntent);
                break;
            case R.id.id_swip_right://右滑阅读
                mIntent = new Intent(ReadSettingActivity.this, SetSwipDirectActivity.class);
                mIntent.putExtra("direction", "right");
                startActivity(mIntent);
                break;
            default:
                break;
        }
    }

    private void setClick() {
        mIdSafeLayout.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onChecked(boolean isCheck) {
                // Runs for both checking and unchecking. Without the op permission it opens that
                // setting, shows the toggle off and returns, so the user must toggle again
                // afterwards.
                if (!YYPerUtils.hasOp()) {
                    YYPerUtils.openOp();
                    mIdSafeLayout.setChecked(false);
                    return;
                }
                if (isCheck) {
                    // Once the tip is accepted, true is stored below, so later turns skip the tip.
                    if (DoubleUtils.getShowTip(MyApp.getContext())) {
                        openWall();
                    } else {
                        DoubleUtils.showTip(ReadSettingActivity.this, new DoubleUtils.OnResultClickListener() {
                            @Override
                            public void result(boolean isOpen) {
                                if (isOpen) {
                                    DoubleUtils.setShowTip(MyApp.getContext(), true);
                                    openWall();
                                } else {
                                    // Declining stores nothing, so the tip is offered again next
                                    // time.
                                    mIdSafeLayout.setChecked(false);
                                }
                            }
                        });
                    }
                } else {
                    // Turning off saves an empty string through setSaveBitmap before stopping the
                    // shared instance.
                    DoubleUtils.setSaveBitmap(MyApp.getContext(), "");
                    DoubleUtils.getInstance().stop();
                }
            }

            @Override
            public void onItemClick(View v) {

            }
        });
    }

    private void openWall() {
        // Requests two permissions in sequence, and open() is reached only when both are granted.
        // Each refusal turns the toggle off and shows a warning.
        YYPerUtils.image(ReadSettingActivity.this, "设置壁纸需要申请读取壁纸共享图片权限哦", new OnPerListener() {
            @Override
            public void result(boolean isAgree, String msg) {
                if (isAgree) {
                    YYPerUtils.sdThree(ReadSettingActivity.this, "本地存储权限申请目的：\n读取本地壁纸文件、文件分享、文件保存", new OnPerListener() {
                        @Override
                        public void result(boolean isAgree, String msg) {
                            if (isAgree) {
                                DoubleUtils.getInstance().open(ReadSettingActivity.this);
                            } else {
                                mIdSafeLayout.setChecked(false);
                                ToastUtil.warning("缺少必要权限！'");
                            }
                        }
                    });
                } else {
                    mIdSafeLayout.setChecked(false);
                    ToastUtil.warning("软件需要申请存储权限才可以正常运行哦！'");
                }
            }
        });
    }
}
