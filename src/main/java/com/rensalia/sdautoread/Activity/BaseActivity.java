/*
 * Base screen for the app's activities. Each onCreate registers the activity through
 * MyApp.getInstance().addActivity, and subclasses can install a title bar whose back item finishes
 * the screen.
 */
package com.rensalia.sdautoread.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.rensalia.sdautoread.AD.MyApp;
import com.rensalia.sdautoread.R;
import com.youyi.yyviewsdklibrary.View.TitleBarView;

public class BaseActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApp.getInstance().addActivity(this);
    }

    /**
     * Titles the layout's id_title_bar, whose back word closes the screen.
     */
    protected void setBackTitleBar(String title) {
        // Requires setContentView to have run with a layout containing id_title_bar; otherwise
        // findViewById returns null here.
        TitleBarView titleBar = findViewById(R.id.id_title_bar);
        titleBar.setTitle(title);
        titleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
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
}
