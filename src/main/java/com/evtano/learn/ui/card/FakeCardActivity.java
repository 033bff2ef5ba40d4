/*
 * Shows a CardStatHostFragment inside the activity_wrap container, added through a plain fragment
 * transaction rather than a navigation graph.
 */
package com.evtano.learn.ui.card;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import app.card.actions.CardStatHostFragment;
import app.conversation.BaseActivity;

import com.evtano.learn.R;

public final class FakeCardActivity extends BaseActivity {

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wrap);
        final FragmentManager fragmentManager = getSupportFragmentManager();
        final FragmentTransaction transaction = fragmentManager.beginTransaction();
        // place the fragment in the container and commit
        transaction.replace(R.id.container, new CardStatHostFragment());
        // commit() schedules the transaction rather than running it at once, so the fragment is
        // attached after onCreate returns.
        transaction.commit();
    }

}
