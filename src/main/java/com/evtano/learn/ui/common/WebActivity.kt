/*
 * Hosts a WebFragment for a titled web page. onCreate sets the title, rewrites the ARG_URL extra
 * in the activity's own intent through ApiClient.webUrl and only then adds the fragment, because
 * the fragment reads the address from that intent.
 */
package com.evtano.learn.ui.common

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.conversation.BaseActivity
import app.conversation.WebFragment
import com.evtano.learn.R
import network.ApiClient

/**
 * Shows the page of ARG_URL in a WebFragment, with ARG_TITLE as the title. The app's own pages
 * (terms, privacy, account deletion, error questions) come from the web root setting
 * (ApiClient.webUrl).
 */
class WebActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Turns on Up navigation in the action bar.
        enableUpNavigation()
        intent.getStringExtra(ARG_TITLE)?.let { title = it }
        // WebFragment reads ARG_URL from the activity's intent, so the page address is settled
        // before it is added.
        intent.getStringExtra(ARG_URL)?.let { intent.putExtra(ARG_URL, ApiClient.webUrl(it)) }
        setContentView(R.layout.activity_container)
        // After recreation the fragment manager restores the WebFragment, so it is added only on
        // first creation.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(R.id.container, WebFragment()).commit()
        }
    }

    companion object {
        const val ARG_URL = "ARG_URL"
        const val ARG_TITLE = "ARG_TITLE"

        /**
         * The title is optional; without it the activity keeps its default title.
         */
        @JvmStatic
        fun newIntent(context: Context, url: String, title: String?): Intent =
            Intent(context, WebActivity::class.java).apply {
                putExtra(ARG_URL, url)
                if (title != null) putExtra(ARG_TITLE, title)
            }

        /**
         * Same as newIntent, under a second name for callers.
         */
        @JvmStatic
        fun createIntent(context: Context, url: String, title: String?): Intent = newIntent(context, url, title)
    }
}
