/*
 * Edits the saved swipe path for the direction given in the "direction" intent extra. onResume
 * loads that direction's four stored coordinates, shifts them from screen to view coordinates by
 * the status bar height, and passes them to the SwipeView. The title bar's menu item reads the
 * points back, shifts them the other way, stores them and closes the screen, sometimes after an
 * ad. direction is set in onCreate, which runs before onResume reads it.
 */
package com.rensalia.sdautoread.Activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.rensalia.sdautoread.AD.ADSDK;
import com.rensalia.sdautoread.AD.MyApp;
import com.rensalia.sdautoread.AD.View.SwipeView;
import com.rensalia.sdautoread.AsSDK.ActionNormalSDK;
import com.rensalia.sdautoread.R;
import com.rensalia.sdautoread.Util.DataUtil;
import com.rensalia.sdautoread.Util.RandomUtil;
import com.rensalia.sdautoread.Util.StateBarUtil;
import com.rensalia.sdautoread.wxapi.YYPaySDK;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.View.TitleBarView;

public class SetSwipDirectActivity extends BaseActivity {
    TitleBarView mIdTitleBar;
    SwipeView mIsSwipView;
    private String direction;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_swip_direct);
        initView();
        direction = getIntent().getStringExtra("direction");
        setTitle();
        // Only the title text depends on the direction; unknown values get a generic title.
        switch (direction) {
            case "up":
                mIdTitleBar.setTitle("自定义上滑路径");
                break;
            case "down":
                mIdTitleBar.setTitle("自定义下滑路径");
                break;
            case "left":
                mIdTitleBar.setTitle("自定义左滑路径");
                break;
            case "right":
                mIdTitleBar.setTitle("自定义右滑路径");
                break;
            default:
                mIdTitleBar.setTitle("自定义滑动路径");
                break;
        }

    }

    private void setTitle() {
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View view) {
                finish();
            }

            @Override
            public void onTitleClick(View view) {
            }

            @Override
            public void onMenuClick(View view) {
                // The getters return the view's current points, which onDraw has already clamped
                // to the display size.
                int centerX0 = mIsSwipView.getCenterX0();//起点x
                int centerX1 = mIsSwipView.getCenterX1();//终点x

                int centerY0 = mIsSwipView.getCenterY0();//起点y
                int centerY1 = mIsSwipView.getCenterY1();//终点y
                // 保存时补上状态栏的偏移
                boolean isPortrait = ActionNormalSDK.getInstance().isScreenPortrait(MyApp.getContext());
                // The offset is added to y in portrait and to x in landscape, the reverse of
                // onResume. With a 60 px status bar, a view y of 440 is stored as 500, and
                // onResume turns 500 back into 440.
                if (isPortrait) {
                    centerY0 += StateBarUtil.getStatusBarHeight(MyApp.getContext());
                    centerY1 += StateBarUtil.getStatusBarHeight(MyApp.getContext());
                } else {
                    centerX0 += StateBarUtil.getStatusBarHeight(MyApp.getContext());
                    centerX1 += StateBarUtil.getStatusBarHeight(MyApp.getContext());
                }
                DataUtil.setSwipPathX0(MyApp.getContext(), direction, centerX0);
                DataUtil.setSwipPathX1(MyApp.getContext(), direction, centerX1);
                DataUtil.setSwipPathY0(MyApp.getContext(), direction, centerY0);
                DataUtil.setSwipPathY1(MyApp.getContext(), direction, centerY1);
                ToastUtil.success("保存成功！");
                // An ad is considered only when ADSDK.mIsGDT is false and the user is not VIP, and
                // then only when the random number is 2. Every branch ends in finish(); with an ad
                // it runs from the callback whatever the result.
                if (!ADSDK.mIsGDT && !YYPaySDK.getVip(MyApp.getContext())) {
                    int num = RandomUtil.getRandomNum(1, 3);
                    if (num == 2) {
                        ADSDK.getInstance().showAD(SetSwipDirectActivity.this, false, new ADSDK.OnADFinishListener() {
                            @Override
                            public void result(boolean success) {
                                finish();
                            }
                        });
                    } else {
                        finish();
                    }
                } else {
                    finish();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the stored values for this direction on every resume, so an unsaved edit is
        // replaced when the screen comes back.
        int centerX0 = DataUtil.getSwipPathX0(MyApp.getContext(), direction);
        int centerX1 = DataUtil.getSwipPathX1(MyApp.getContext(), direction);
        int centerY0 = DataUtil.getSwipPathY0(MyApp.getContext(), direction);
        int centerY1 = DataUtil.getSwipPathY1(MyApp.getContext(), direction);
        Log.e("centerX0：", centerX0 + "，centerX1：" + centerX1 + "，centerY0：" + centerY0 + "，centerY1：" + centerY1);
        boolean isPortrait = ActionNormalSDK.getInstance().isScreenPortrait(MyApp.getContext());
        if (isPortrait) {
            centerY0 -= StateBarUtil.getStatusBarHeight(MyApp.getContext());
            centerY1 -= StateBarUtil.getStatusBarHeight(MyApp.getContext());
        } else {
            centerX0 -= StateBarUtil.getStatusBarHeight(MyApp.getContext());
            centerX1 -= StateBarUtil.getStatusBarHeight(MyApp.getContext());
        }
        // setData does not clamp; onDraw draws a value made negative by the subtraction at 0.
        mIsSwipView.setData(centerX0, centerY0, centerX1, centerY1);
    }

    private void initView() {
        mIdTitleBar = findViewById(R.id.id_title_bar);
        mIsSwipView = findViewById(R.id.is_swip_view);
    }
}
