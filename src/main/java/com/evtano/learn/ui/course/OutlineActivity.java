/*
 * Hosts the nav_outline graph and picks its start destination from the ARG_OBJECT serializable
 * extra. A UserSubject starts at fragment_outline when hasSetupBook() is true and at fragment_book
 * otherwise. A Book always starts at fragment_outline. Any other value, or no extra at all, leaves
 * the graph's declared start destination.
 */
package com.evtano.learn.ui.course;

import androidx.navigation.NavController;
import androidx.navigation.NavGraph;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import app.conversation.BaseActivity;

import com.evtano.learn.R;
import com.evtano.learn.model.Book;
import com.evtano.learn.model.UserSubject;

public final class OutlineActivity extends BaseActivity {

    public static final int DEFAULT_STATE = 0;

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_navigation);
        final Fragment existingFragment = getSupportFragmentManager().findFragmentById(R.id.nav_host);
        if (existingFragment instanceof NavHostFragment) {
            final NavHostFragment fragment = (NavHostFragment) existingFragment;
            final NavController controller = fragment.getNavController();
            final NavGraph graph = fragment.getNavController().getNavInflater().inflate(R.navigation.nav_outline);
            // getIntent() is null-checked, so a missing intent is treated the same as a missing
            // extra.
            final Object extra = getIntent() != null ? getIntent().getSerializableExtra("ARG_OBJECT") : null;
            if (extra instanceof UserSubject) {
                // For example, a UserSubject whose hasSetupBook() returns false opens on
                // fragment_book first.
                graph.setStartDestination(((UserSubject) extra).hasSetupBook() ?
                        R.id.fragment_outline :
                        R.id.fragment_book);
            } else if (extra instanceof Book) {
                graph.setStartDestination(R.id.fragment_outline);
            }
            // The start destination has to be changed before setGraph, because the controller
            // navigates to it when the graph is set.
            controller.setGraph(graph, null);
        }
    }
}
