package com.rensalia.sdautoread.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.rensalia.sdautoread.R;
import com.youyi.yyviewsdklibrary.View.TitleBarView;

/**
 * A read-only screen: the manifest label as its title, a back button that closes it, and a text.
 */
public abstract class TextActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text);
        TitleBarView titleBar = (TitleBarView) findViewById(R.id.id_title_bar);
        titleBar.setTitle(getTitle().toString());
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
        ((TextView) findViewById(R.id.id_text)).setText(text());
    }

    protected abstract String text();
}
