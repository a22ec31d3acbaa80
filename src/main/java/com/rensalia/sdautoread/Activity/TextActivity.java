/*
 * Base for screens whose whole content is one string that subclasses return from text().
 */
package com.rensalia.sdautoread.Activity;

import android.os.Bundle;
import android.widget.TextView;

import com.rensalia.sdautoread.R;

/**
 * A read-only screen: the manifest label as its title, a back button that closes it, and a text.
 */
public abstract class TextActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text);
        setBackTitleBar(getTitle().toString());
        ((TextView) findViewById(R.id.id_text)).setText(text());
    }

    /**
     * Called once, in onCreate after setContentView, so an implementation can already use this
     * activity as its Context.
     */
    protected abstract String text();
}
