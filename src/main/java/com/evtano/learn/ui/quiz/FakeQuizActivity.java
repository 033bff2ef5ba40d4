/*
 * Shows a new QuestionListFragment inside the activity_wrap container through a direct fragment
 * transaction, with no navigation graph and no arguments passed to the fragment.
 */
package com.evtano.learn.ui.quiz;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import app.conversation.BaseActivity;
import app.taltelix.QuestionListFragment;

import com.evtano.learn.R;

public final class FakeQuizActivity extends BaseActivity {

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wrap);
        final FragmentManager fragmentManager = getSupportFragmentManager();
        final FragmentTransaction transaction = fragmentManager.beginTransaction();
        // place the fragment in the container and commit
        transaction.replace(R.id.container, new QuestionListFragment());
        transaction.commit();
    }

}
