package media

import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.auth.AuthStore
import app.databinding.DashboardBinding
import app.databinding.RecyclerTripleBinding
import app.home.HomeFragment
import app.outline.CourseFragment
import app.outline.RankSettingFragment
import com.evtano.learn.R
import com.evtano.learn.model.RankWrap
import com.evtano.learn.model.Task
import com.evtano.learn.model.request.VerifyCode
import com.evtano.learn.model.request.Auth
import com.evtano.learn.ui.MainActivity
import com.evtano.learn.ui.course.RankInitFragment
import com.evtano.learn.ui.quiz.RankQuizActivity
import network.ApiClient
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers
import stub.backend.BackendServer

/** The backend stand-in with a signed-in user. */
class SignedInBackend(mobile: String = MOBILE) : AutoCloseable {
    val server: BackendServer = BackendServer.start(0)

    init {
        System.setProperty(ApiClient.BASE_URL_KEY, server.baseUrl())
        ApiClient.service.getVerifyCode(VerifyCode(mobile)).blockingFirst()
        AuthStore.token = ApiClient.api.signIn(Auth.mobileAuth(mobile, server.lastCode(mobile))).blockingFirst().data!!.accessToken
        AuthStore.session = ApiClient.api.getMe().blockingFirst()
    }

    override fun close() {
        System.clearProperty(ApiClient.BASE_URL_KEY)
        AuthStore.session = null
        AuthStore.token = null
        server.stop()
    }

    companion object {
        const val MOBILE = "13800000009"

        /** Runs the main looper until [value] gives an answer (10 s at most). */
        fun <T> await(value: () -> T?): T {
            val deadline = System.currentTimeMillis() + 10_000
            while (System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle()
                value()?.let { return it }
                Thread.sleep(10)
            }
            throw AssertionError("no answer in 10 s")
        }

        /** Like [await], with the main looper's clock moved on 50 ms a step (1000 steps at most). */
        fun <T> awaitTicking(value: () -> T?): T {
            repeat(1000) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
                value()?.let { return it }
                Thread.sleep(10)
            }
            throw AssertionError("no answer in 1000 steps")
        }

        /** Row [position] of [list] as the screen lays it out (scrolled to), once it is shown with a non-zero size. */
        fun row(list: RecyclerView, position: Int): View {
            list.scrollToPosition(position)
            return await { list.findViewHolderForAdapterPosition(position)?.itemView?.takeIf(::isSeen) }
        }

        /** The words of the texts shown in [view] and its children. */
        fun shownTexts(view: View): List<String> = when (view) {
            is TextView -> listOf(view.text.toString()).filter { view.isShown }
            is ViewGroup -> (0 until view.childCount).flatMap { shownTexts(view.getChildAt(it)) }
            else -> emptyList()
        }

        /** Taps [view] as a user would: only once it is shown with a non-zero size. */
        fun tap(view: View) {
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue("$view is not shown with a size: a user can't tap it", isSeen(view))
            view.performClick()
        }

        /** Touches [view]'s text at character [offset] as a finger does (down, up at that spot of the window), once it is shown with a size (positions need GraphicsMode NATIVE). */
        fun touch(view: TextView, offset: Int) {
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue("$view is not shown with a size: a user can't touch it", isSeen(view))
            val at = IntArray(2).also(view::getLocationInWindow)
            val line = view.layout.getLineForOffset(offset)
            val x = at[0] + view.totalPaddingLeft - view.scrollX + view.layout.getPrimaryHorizontal(offset) + 1
            val y = at[1] + view.totalPaddingTop - view.scrollY + (view.layout.getLineTop(line) + view.layout.getLineBaseline(line)) / 2f
            val time = SystemClock.uptimeMillis()
            for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
                view.rootView.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, y, 0))
            shadowOf(Looper.getMainLooper()).idle()
        }

        /** Taps the start button of Home's task of [type] (Home shown) and gives the screen it starts. */
        fun startTask(main: MainActivity, type: String): Intent {
            val home = main.homeFragment as HomeFragment
            val tasks = await { home.listAdapter.data.takeIf { d -> d.any { (it as Task).taskType == type } } }
            val list = DataBindingUtil.getBinding<DashboardBinding>(home.requireView())!!.historyList
            tap(row(list, tasks.indexOfFirst { (it as Task).taskType == type }).findViewById(R.id.start))
            return await { shadowOf(main).nextStartedActivity }
        }

        /** The Math ranking joined as a user does: the Course tab's rank row, grade 7 and the first term on its setting. */
        fun joinMathRanking(main: MainActivity) {
            tap(main.findViewById(R.id.nav_tab_course))
            val course = main.courseFragment as CourseFragment
            val ranks = DataBindingUtil.getBinding<RecyclerTripleBinding>(course.requireView())!!.recyclerTwo
            tap(row(ranks, await { course.rankAdapter.data.indexOfFirst { (it as RankWrap).rankType.id == "math_7" }.takeIf { it >= 0 } }))
            val quiz = Robolectric.buildActivity(RankQuizActivity::class.java, await { shadowOf(main).nextStartedActivity }).setup().get()
            val host = quiz.supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment
            val init = await { host.childFragmentManager.primaryNavigationFragment as? RankInitFragment }
            val setting = await { init.childFragmentManager.findFragmentByTag("rank_setting") as? RankSettingFragment }._binding
            for (choice in listOf(setting.grade, setting.term)) {
                tap(await { choice.takeIf { it.isEnabled } })
                shadowOf((ShadowDialog.getLatestDialog() as AlertDialog).listView).performItemClick(0)
            }
            tap(setting.ok)
            await { init.binding?.rank?.rank }
        }

        /**
         * The opaque colour drawn behind [view]: its background's tint, or the fill its shape is
         * painted with (an adapter may recolour a shape without mutate(), so the paint, not the
         * shared state, says what is drawn), or its colour; else its parent's, white at the window.
         */
        fun colourBehind(view: View): Int {
            var v: View? = view
            while (v != null) {
                val bg = v.background
                val colour = when {
                    bg == null -> null
                    v.backgroundTintList != null -> v.backgroundTintList!!.defaultColor
                    bg is GradientDrawable -> ReflectionHelpers.getField<Paint>(bg, "mFillPaint").color
                    bg is ColorDrawable -> bg.color
                    else -> null
                }
                if (colour != null && Color.alpha(colour) == 255) return colour
                v = v.parent as? View
            }
            return Color.WHITE
        }

        /** Asserts that [text] is drawn on [state] (a colour resource) in a colour unlike it. */
        fun assertReadableOn(state: Int, text: TextView) {
            val behind = colourBehind(text)
            assertEquals("'${text.text}' drawn on", text.context.getColor(state), behind)
            assertNotEquals("'${text.text}' drawn in the colour behind it", behind, text.currentTextColor)
        }

        private fun isSeen(view: View) = view.isShown && view.width > 0 && view.height > 0
    }
}
