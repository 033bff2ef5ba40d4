/*
 * Installs the nav_exam_stat navigation graph into the nav_host fragment of activity_navigation.
 * It keeps the graph's own start destination, passes no start arguments and reads no intent
 * extras.
 */
package com.evtano.learn.ui.exam;

import androidx.navigation.NavController;
import androidx.navigation.NavGraph;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import app.conversation.BaseActivity;

import com.evtano.learn.R;

public final class ExamStatActivity extends BaseActivity {

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_navigation);
        final Fragment existingFragment = getSupportFragmentManager().findFragmentById(R.id.nav_host);
        // This is skipped when the fragment under nav_host is missing or is not a NavHostFragment,
        // which leaves the screen without a graph.
        if (existingFragment instanceof NavHostFragment) {
            final NavController controller = ((NavHostFragment) existingFragment).getNavController();
            final NavGraph graph = controller.getNavInflater().inflate(R.navigation.nav_exam_stat);
            controller.setGraph(graph, null);
        }
    }

}
