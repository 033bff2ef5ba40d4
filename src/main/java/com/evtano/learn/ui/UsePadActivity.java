/*
 * Shows the activity_use_pad layout and then calls enableUpNavigation; it reads no intent extras
 * and keeps no state of its own.
 */
package com.evtano.learn.ui;

import android.os.Bundle;

import app.conversation.BaseActivity;

import com.evtano.learn.R;

public final class UsePadActivity extends BaseActivity {

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_use_pad);
        enableUpNavigation();
    }

}
