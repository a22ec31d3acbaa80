package com.rensalia.sdautoread.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.rensalia.sdautoread.AD.MyApp;

/**
 * Every screen registers itself with MyApp when it is created.
 */
public class BaseActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApp.getInstance().addActivity(this);
    }
}
