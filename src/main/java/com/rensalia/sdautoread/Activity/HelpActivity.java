/*
 * Shows the help layout with a title bar whose back item finishes the screen; title and menu taps
 * do nothing.
 */
package com.rensalia.sdautoread.Activity;

import android.os.Bundle;
import android.view.View;

import com.rensalia.sdautoread.R;
import com.youyi.yyviewsdklibrary.View.TitleBarView;

public class HelpActivity extends BaseActivity {

    private TitleBarView mIdTitleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, which looks up the title bar in it, and the
        // listener below needs that reference.
        setContentView(R.layout.activity_help);
        initView();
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

            }
        });
    }

    private void initView() {
        mIdTitleBar = findViewById(R.id.id_title_bar);
    }

}
