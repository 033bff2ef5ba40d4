/*
 * Installs the nav_set_mobile navigation graph into the nav_host fragment, with its declared start
 * destination and no start arguments.
 */
package com.evtano.learn.ui.me;

import androidx.navigation.NavController;
import androidx.navigation.NavGraph;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import app.conversation.BaseActivity;

import com.evtano.learn.R;

public final class SetMobileActivity extends BaseActivity {

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is called before setContentView, whereas UsePadActivity calls it after.
        enableUpNavigation();
        setContentView(R.layout.activity_navigation);
        final Fragment existingFragment = getSupportFragmentManager().findFragmentById(R.id.nav_host);
        // The graph is set only when nav_host holds a NavHostFragment; otherwise the layout shows
        // with no navigation content.
        if (existingFragment instanceof NavHostFragment) {
            final NavController controller = ((NavHostFragment) existingFragment).getNavController();
            final NavGraph graph = controller.getNavInflater().inflate(R.navigation.nav_set_mobile);
            controller.setGraph(graph, null);
        }
    }

}
