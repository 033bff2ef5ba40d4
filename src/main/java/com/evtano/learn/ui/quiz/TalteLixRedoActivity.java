/*
 * Installs the nav_error_quiz_redo navigation graph into the nav_host fragment of
 * activity_navigation. It keeps the graph's declared start destination and reads no intent extras.
 */
package com.evtano.learn.ui.quiz;

import androidx.navigation.NavController;
import androidx.navigation.NavGraph;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import app.conversation.BaseActivity;

import com.evtano.learn.R;

public final class TalteLixRedoActivity extends BaseActivity {

    public static final int DEFAULT_STATE = 0;

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_navigation);
        final Fragment existingFragment = getSupportFragmentManager().findFragmentById(R.id.nav_host);
        // If nav_host is absent or is not a NavHostFragment, no graph is set and the layout shows
        // without navigation content.
        if (existingFragment instanceof NavHostFragment) {
            final NavController controller = ((NavHostFragment) existingFragment).getNavController();
            final NavGraph graph = controller.getNavInflater().inflate(R.navigation.nav_error_quiz_redo);
            // Null start arguments mean the first destination receives no arguments bundle from
            // this call.
            controller.setGraph(graph, null);
        }
    }

}
