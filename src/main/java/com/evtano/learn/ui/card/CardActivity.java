/*
 * Hosts the nav_card navigation graph and builds the intents that open it. onCreate installs the
 * graph into the nav_host fragment and then stamps an ARG_TIME extra on its own intent, so any
 * code reading that intent later can see when the screen was opened. IntentFactory writes the
 * extras under the keys ARG_OBJECT, ARG_TYPE, ARG_ID and ARG_EXT.
 */
package com.evtano.learn.ui.card;

import androidx.navigation.NavController;
import androidx.navigation.NavGraph;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import app.conversation.BaseActivity;

import com.evtano.learn.R;
import com.evtano.learn.model.ReviewTaskWrap;

public final class CardActivity extends BaseActivity {

    public static final int DEFAULT_TYPE = 0;

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_navigation);
        final Fragment existingFragment = getSupportFragmentManager().findFragmentById(R.id.nav_host);
        // The graph is set only when the fragment under nav_host is a NavHostFragment; otherwise
        // the layout is shown with no graph.
        if (existingFragment instanceof NavHostFragment) {
            final NavController controller = ((NavHostFragment) existingFragment).getNavController();
            final NavGraph graph = controller.getNavInflater().inflate(R.navigation.nav_card);
            // Passing null gives the start destination no arguments bundle from this call.
            controller.setGraph(graph, null);
        }
        // opening time in seconds
        if (!getIntent().hasExtra("ARG_TIME")) {
            // This only runs when the caller did not supply ARG_TIME, so a caller's value wins.
            // Integer division truncates, so 12345678 ms becomes 12345 s.
            getIntent().putExtra("ARG_TIME", System.currentTimeMillis() / 1000);
        }
    }

    public static final class IntentFactory {

        /**
         * This intent carries the wrap under ARG_OBJECT and fixes ARG_TYPE at 5. It sets neither
         * ARG_ID nor ARG_EXT.
         */
        public static Intent reviewTaskIntent(final Context context, final ReviewTaskWrap wrap) {
            final Intent intent = new Intent(context, CardActivity.class);
            intent.putExtra("ARG_OBJECT", wrap);
            intent.putExtra("ARG_TYPE", 5);
            return intent;
        }

        public static Intent cardIntent(final Context context,
                                        final Long bookId,
                                        final Long qaId,
                                        final int type) {
            final Intent intent = new Intent(context, CardActivity.class);
            // A null id is skipped, so the key stays absent instead of holding a value. Each Long
            // is unboxed, so the extra is stored as a primitive long.
            if (bookId != null) {
                intent.putExtra("ARG_ID", bookId.longValue());
            }
            if (qaId != null) {
                intent.putExtra("ARG_EXT", qaId.longValue());
            }
            intent.putExtra("ARG_TYPE", type);
            return intent;
        }
    }
}
