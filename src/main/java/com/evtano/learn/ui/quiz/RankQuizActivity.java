/*
 * Hosts the nav_rank_quiz graph and chooses its first screen from a RankWrap passed as the
 * ARG_OBJECT extra. When the wrap reports hasInit(), the quiz screen opens directly; otherwise the
 * init screen comes first. Without a RankWrap, the graph keeps its declared start destination.
 */
package com.evtano.learn.ui.quiz;

import androidx.navigation.NavController;
import androidx.navigation.NavGraph;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import app.conversation.BaseActivity;

import com.evtano.learn.R;
import com.evtano.learn.model.RankWrap;

public final class RankQuizActivity extends BaseActivity {

    public static final int DEFAULT_STATE = 0;

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_navigation);
        final Fragment existingFragment = getSupportFragmentManager().findFragmentById(R.id.nav_host);
        if (existingFragment instanceof NavHostFragment) {
            final NavController controller = ((NavHostFragment) existingFragment).getNavController();
            final NavGraph graph = controller.getNavInflater().inflate(R.navigation.nav_rank_quiz);
            // getIntent() is null-checked, so a missing intent behaves like a missing extra.
            final Object extra = getIntent() != null ? getIntent().getSerializableExtra("ARG_OBJECT") : null;
            if (extra != null && extra instanceof RankWrap) {
                final RankWrap wrap = (RankWrap) extra;
                // For example, a wrap whose hasInit() is false starts at fragment_rank_init. This
                // change has to come before setGraph, which opens the start destination.
                graph.setStartDestination(wrap.hasInit() ? R.id.fragment_rank_quiz : R.id.fragment_rank_init);
            }
            controller.setGraph(graph, null);
        }
    }

}
