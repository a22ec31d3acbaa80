/*
 * Bridges the system's connect and unbind calls into ActionAsSDK and announces each connection
 * over EventBus.
 */
package com.rensalia.sdautoread.AsSDK;

import android.accessibilityservice.AccessibilityService;
import android.content.Intent;
import android.view.accessibility.AccessibilityEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's accessibility service: it only performs the swipes, so it reads no events.
 */
public class AutoReadService extends AccessibilityService {

    @Override
    protected void onServiceConnected() {
        super.onServiceConnected();
        ActionAsSDK.getInstance().setService(this);
        // Posted after setService, so a subscriber reacting to AsConnectBean already sees checkAs
        // return true.
        EventBus.getDefault().post(new AsConnectBean());
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Cleared before unbinding, so swipe returns false rather than dispatching through a
        // service that is going away.
        ActionAsSDK.getInstance().setService(null);
        return super.onUnbind(intent);
    }

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
    }

    @Override
    public void onInterrupt() {
    }
}
