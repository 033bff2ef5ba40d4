package com.evtano.learn.ui.common

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import app.conversation.BaseActivity
import app.conversation.WebFragment
import com.blankj.utilcode.util.SPUtils
import com.evtano.learn.R

/**
 * Shows the page of ARG_URL in a WebFragment, with ARG_TITLE as the title. The app's own pages
 * (the terms, privacy and account pages on the app's web hosts) are served from the root URL of
 * the [WEB_ROOT_KEY] setting when it is set.
 */
class WebActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableUpNavigation()
        intent.getStringExtra(ARG_TITLE)?.let { title = it }
        // WebFragment reads ARG_URL from the activity's intent, so the page address is settled
        // before it is added.
        intent.getStringExtra(ARG_URL)?.let { intent.putExtra(ARG_URL, pageUrl(it)) }
        setContentView(R.layout.activity_container)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(R.id.container, WebFragment()).commit()
        }
    }

    companion object {
        const val ARG_URL = "ARG_URL"
        const val ARG_TITLE = "ARG_TITLE"

        /** The setting (system property, else preference) naming the root URL of the app's pages. */
        const val WEB_ROOT_KEY = "web_root_url"

        private const val APP_HOST = "studyapp.example"

        @JvmStatic
        fun newIntent(context: Context, url: String, title: String?): Intent =
            Intent(context, WebActivity::class.java).apply {
                putExtra(ARG_URL, url)
                if (title != null) putExtra(ARG_TITLE, title)
            }

        @JvmStatic
        fun createIntent(context: Context, url: String, title: String?): Intent = newIntent(context, url, title)

        /** The url on the setting's root when it names a page of the app's hosts, else the url. */
        @JvmStatic
        fun pageUrl(url: String): String {
            val root = System.getProperty(WEB_ROOT_KEY) ?: SPUtils.getInstance().getString(WEB_ROOT_KEY, null)
            val uri = Uri.parse(url)
            val host = uri.host ?: return url
            if (root == null || !(host == APP_HOST || host.endsWith(".$APP_HOST"))) return url
            val path = uri.encodedPath.orEmpty().removePrefix("/")
            val query = uri.encodedQuery?.let { "?$it" }.orEmpty()
            return root.removeSuffix("/") + "/" + path + query
        }
    }
}
