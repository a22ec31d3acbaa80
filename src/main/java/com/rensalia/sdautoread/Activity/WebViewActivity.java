/*
 * Both extras come straight from the starting intent with no fallback, so a caller that omits
 * title or url passes null to setBackTitleBar or loadUrl.
 */
package com.rensalia.sdautoread.Activity;

import android.os.Bundle;
import android.webkit.WebView;

import com.rensalia.sdautoread.R;

/**
 * Shows the page of the "url" extra under the "title" extra.
 */
public class WebViewActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        setBackTitleBar(getIntent().getStringExtra("title"));
        ((WebView) findViewById(R.id.id_web_view)).loadUrl(getIntent().getStringExtra("url"));
    }
}
