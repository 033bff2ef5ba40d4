/*
 * Drives the card screens end to end, with a SignedInBackend opened before each test and closed
 * after it. checkAll calls checkNext repeatedly until the stats page appears. checkNext waits for
 * the nav host's current fragment, lets an optional answer callback act on the shown card's page,
 * and presses the check button if the card is still unchecked. It then waits until the status is
 * saved on the server and presses next for a wrong card. The collected cards and stats page are
 * then compared with what the server returns. click first lets 600 ms of looper time pass, so the
 * screens' half-second click guard never drops a tap.
 */
package com.evtano.learn.ui.card

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.conversation.LoadResult
import app.databinding.CardDetailBinding
import app.databinding.CardStatBinding2
import app.databinding.StudyOverviewBinding
import app.keyboard.InnerKeyboardDialog
import com.chad.library.adapter.base.BaseQuickAdapter
import com.evtano.innerkeyboard.InnerEditText
import com.evtano.learn.R
import com.evtano.learn.model.Card
import com.evtano.learn.model.UserSubject
import com.evtano.learn.ui.MainActivity
import java.time.Duration
import media.SignedInBackend
import media.SignedInBackend.Companion.await
import media.SignedInBackend.Companion.row
import media.SignedInBackend.Companion.startTask
import com.evtano.learn.ui.quiz.QuizActivityTest.Companion.outlineTree
import media.SignedInBackend.Companion.tap
import network.ApiClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/**
 * Flash cards from the app's entries: Home's learn task shows a card of each seeded kind, each is
 * checked (the choice and fill-in cards answered right, not due again) and its status reaches the
 * server, then the stats page, and the English outline's review opens the cards due; the review
 * task list opens the review task, whose stats page shows
 * the server's counts of this run; the browse list turns a
 * card over; a Math outline's new cards (the draw card among them) are counted on the stats page.
 * A daily limit set in Me stops new cards with the limit dialog.
 */
@RunWith(RobolectricTestRunner::class)
class CardActivityTest {
    private lateinit var backend: SignedInBackend

    @Before
    fun signIn() {
        backend = SignedInBackend()
    }

    @After
    fun stop() = backend.close()

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // text measured as drawn, so the fill-in blank sits after its words
    fun learnFromHomeThenReviewTaskAndBrowse() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val learn = Robolectric.buildActivity(CardActivity::class.java, startTask(main, "learn")).setup().get()
        // answerRight answers cards 5001 and 5003; every other card is checked without an answer.
        val (learnt, finished) = checkAll(learn, ::answerRight)
        assertEquals(listOf(5001L, 5002L, 5003L, 5004L, 5005L, 5006L), learnt.map { it.knowledge.id })
        assertEquals(setOf(1, 11, 3, 26, 811, 822), learnt.map { it.knowledge.type }.toSet())
        // The flags line up with the ids above, so only the two answered cards, 5001 and 5003,
        // count as correct.
        assertEquals(listOf(true, false, true, false, false, false), learnt.map { it.isCorrect() })
        assertEquals(main.getString(R.string.common_finish_title), finished.binding!!.text)
        // on the server: the cards checked wrong are due again, the two answered right are not
        val due = ApiClient.api.getKnowledgeReview(20).blockingFirst().data!!.knowledgeList.map { it.id }
        // The review list's order is not relied on, so the ids are sorted before they are compared
        // with the four wrong cards.
        assertEquals(listOf(5002L, 5004L, 5005L, 5006L), due.sorted())
        // the English outline's review (Course tab) opens the cards due
        val tree = outlineTree(main, "English")
        // The review button is pressed only after the tree shows a review count of 4, matching the
        // four cards due.
        await { tree.binding?.reviewCount?.takeIf { it.reviewCount == 4 } }
        click(tree.binding!!.toolbarBinding.reviewButton)
        val toReview = shadowOf(tree.requireActivity()).nextStartedActivity
        assertEquals(listOf(CardActivity::class.java.name, 2), listOf(toReview.component!!.className, toReview.getIntExtra("ARG_TYPE", 0)))

        // the review task's run: its stats page shows the server's counts (cards, right, "again", time)
        val list = Robolectric.buildActivity(CardTaskActivity::class.java,
            Intent(main, CardTaskActivity::class.java).putExtra("ARG_TYPE", 5)).setup().get()
        // Row 0 of the list opened with ARG_TYPE 5 starts the review run whose CardActivity is
        // built next.
        click(row(list.findViewById(R.id.list), 0))
        val review = Robolectric.buildActivity(CardActivity::class.java, shadowOf(list).nextStartedActivity).setup().get()
        val (reviewed, stats) = checkAll(review, ::answerRight)
        // All six cards come up again in the review task.
        assertEquals(6, reviewed.size)
        val shown = (stats.binding as StudyOverviewBinding).reviewTaskStatBinding
        await { shown.mboundView1.text.toString().takeIf { it == "6" } }
        // Here answerRight again gets 5001 and 5003 right and leaves the other four unanswered,
        // hence 2 right and 4 again.
        assertEquals(listOf("2", "4"), listOf(shown.mboundView2.text.toString(), shown.mboundView3.text.toString()))
        assertTrue(shown.mboundView1.isShown)

        val browse = Robolectric.buildActivity(CardBrowseActivity::class.java,
            Intent(main, CardBrowseActivity::class.java).putExtra("ARG_ID", 3L).putExtra("ARG_EXT", 302L)).setup().get()
        // The browse list loads asynchronously; the wait ends when all six cards are in the
        // adapter.
        val cards = await { browse.adapter.data.takeIf { it.size == 6 } }
        click(row(browse.findViewById(R.id.list), 0))
        // Tapping the first row turns that card over, which shows up as hasCheck on the first
        // item.
        assertTrue((cards[0] as Card).hasCheck)

        // a Math outline's new cards (the intent the stats page's "next" builds), the draw card among
        // them, counted on the stats page of this session
        val outline = Robolectric.buildActivity(CardActivity::class.java, CardActivity.IntentFactory.cardIntent(main, 2L, 202L, 3)).setup().get()
        // No answer callback is given here, so every card is checked unanswered.
        val (drawn, counted) = checkAll(outline)
        assertEquals(setOf(35, 1), drawn.map { it.knowledge.type }.toSet())
        val learntCount = ((counted.binding as StudyOverviewBinding).cardStatBinding as CardStatBinding2).learnedCountView
        // Both cards drawn in this session are counted, hence 2.
        assertEquals("2", await { learntCount.text.toString().takeIf { it == "2" } })
        assertEquals(main.getString(R.string.learn_this_time_title), counted.binding!!.text)
    }

    /** Answers the choice card and the fill-in card right (the others are checked unanswered). */
    private fun answerRight(card: Card, page: View) {
        // Cards are matched by knowledge id. For 5001 the option row is found by the index of "a
        // greeting" in the adapter's data. For 5003 the word is typed into the page's one visible
        // blank.
        when (card.knowledge.id) {
            5001L -> {
                val options = page.findViewById<RecyclerView>(R.id.choice_root)
                click(row(options, (options.adapter as BaseQuickAdapter<*, *>).data.indexOf("a greeting")))
            }
            5003L -> {
                // single() fails unless exactly one shown InnerEditText is on the page.
                val blank = shown(page).single()
                // Focusing the blank opens the in-app keyboard dialog once the looper has run.
                // That dialog is then the latest one shown.
                blank.requestFocus()
                shadowOf(Looper.getMainLooper()).idle()
                val keyboard = ShadowDialog.getLatestDialog() as InnerKeyboardDialog
                "morning".forEach { keyboard.onKey(it.code, intArrayOf(it.code)) }
                // Each character has already been sent as its own key code before the keyboard is
                // closed.
                keyboard.dismiss()
            }
        }
    }

    /**
     * Walks the view tree depth-first. An InnerEditText ends its branch and is kept only if shown.
     * Other views that are not groups add nothing.
     */
    private fun shown(v: View): List<InnerEditText> = when {
        v is InnerEditText -> listOf(v).filter { it.isShown }
        v is ViewGroup -> (0 until v.childCount).flatMap { shown(v.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun dailyLimitFromMeStopsNewCards() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        click(main.findViewById(R.id.nav_tab_me))
        click((main.meFragment as app.account.MeFragment).binding!!.dailyCardLimit)
        // The intent for DailyCardLimitActivity is taken from the ones MainActivity started when
        // Me's limit row was tapped.
        val limits = Robolectric.buildActivity(DailyCardLimitActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val subjects = await { limits.adapter.data.takeIf { it.isNotEmpty() } }
        // The English row's index serves both for the tap and for reading the item back after the
        // save.
        val english = subjects.indexOfFirst { (it as UserSubject).subjectId == 3L }
        click(row(limits.findViewById(R.id.list), english))
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<EditText>(R.id.et)!!.setText("1")
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE))
        // saved on the server, and the list shows the subject again with its new limit
        val shown = await { (limits.adapter.data[english] as UserSubject).takeIf { it.subject != null && it.knowledgeLimit == 1 } }
        assertEquals("English", shown.subject!!.name)
        assertEquals(1, ApiClient.api.getUserSubjects().blockingFirst().data.first { it.subjectId == 3L }.knowledgeLimit)

        // learning the outline's new cards (the intent the stats page's "next" builds): one card, then the dialog
        val cards = Robolectric.buildActivity(CardActivity::class.java,
            CardActivity.IntentFactory.cardIntent(main, 3L, 302L, 3)).setup().get()
        // The card fragment is awaited by type, and the second wait lasts until its adapter has
        // items. With a limit of 1, that is one card.
        val screen = await { fragments(cards).primaryNavigationFragment as? CardFragment }
        assertEquals(1, await { screen.cardAdapter.itemCount.takeIf { it > 0 } })
        // the screen's subtitle counts the outline's cards to learn and to review
        assertEquals("Learned 6, reviewed 0 cards", screen.binding!!.titleView.text.toString())
        // The pager's first child is a RecyclerView, and its row 0 is the page of the card shown.
        val page = row(screen.binding!!.pager.getChildAt(0) as RecyclerView, 0)
        val buttons = DataBindingUtil.getBinding<CardDetailBinding>(page)!!.mCardButtons
        // btnFirst checks the card and waits for the saved status. btnSecond then moves on, which
        // runs into the limit.
        checkThen(screen) { click(buttons.btnFirst) }
        click(buttons.btnSecond)
        // The limit dialog is told apart from the earlier limit-entry dialog by identity and must
        // also be showing.
        val stop = await { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it !== dialog && it.isShowing } }
        // While the limit dialog stands, the pager is hidden.
        assertEquals(View.GONE, screen.binding!!.pager.visibility)
        // "Continue" lifts the limit for today: new cards come again
        click(stop.getButton(DialogInterface.BUTTON_POSITIVE))
        assertTrue(await { screen.cardAdapter.itemCount.takeIf { it > 0 } } > 0)
    }

    companion object {
        /** From Home (shown): the learn task's first card checked unanswered, so it is learnt and due again. */
        fun learnCard(main: MainActivity) {
            // checkNext returns the Card it checked rather than a stats page, which shows the
            // learn task had at least one card.
            assertTrue(checkNext(Robolectric.buildActivity(CardActivity::class.java, startTask(main, "learn")).setup().get()) is Card)
        }

        /**
         * The card screens live in the nav host's child fragment manager, not the activity's own.
         */
        private fun fragments(activity: CardActivity): FragmentManager =
            activity.supportFragmentManager.findFragmentById(R.id.nav_host)!!.childFragmentManager

        /** Taps [view] once the click guard's half second has passed. */
        private fun click(view: View) {
            // 600 ms of looper time exceeds the half-second guard, so two clicks in a row are both
            // taken.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
            tap(view)
            shadowOf(Looper.getMainLooper()).idle()
        }

        /** Runs [check] and waits until the card's status is saved on the server. */
        private fun checkThen(screen: CardFragment, check: () -> Unit) {
            // The event present before the check is kept, so an older saved status is not taken
            // for the new one. The wait ends only on a new event whose LoadResult has loadStatus
            // 4.
            val before = screen.getViewModel().statusEvent.value
            check()
            await { screen.getViewModel().statusEvent.value?.takeIf { it !== before && (it.content as LoadResult<*>?)?.loadStatus == 4 } }
        }

        /** Checks the card shown ([answer] may answer it first) and moves on: gives the card, or the stats page once it follows. */
        private fun checkNext(activity: CardActivity, answer: (Card, View) -> Unit = { _, _ -> }): Any {
            // The wait ends on either the stats page or a card fragment that has items. A null
            // fragment keeps the wait going.
            val screen = await {
                fragments(activity).primaryNavigationFragment?.takeIf { it is CardStatFragment || (it as CardFragment).cardAdapter.itemCount > 0 }
            }
            if (screen is CardStatFragment) return screen
            screen as CardFragment
            val card = screen.getCurrentCard()
            // The page is taken at the pager's current position, since earlier cards sit before
            // it.
            val page = row(screen.binding!!.pager.getChildAt(0) as RecyclerView, screen.currentPosition())
            val buttons = DataBindingUtil.getBinding<CardDetailBinding>(page)!!.mCardButtons
            // If the answer callback has already checked the card, btnFirst is not pressed a
            // second time.
            checkThen(screen) { answer(card, page); if (!card.hasCheck) click(buttons.btnFirst) }
            // a right card moves on by itself; a wrong one waits for "next"
            if (!card.isCorrect()) click(buttons.btnSecond)
            return card
        }

        /** Checks each card shown ([answer] may answer it first), then moves on, until the stats page follows. */
        private fun checkAll(activity: CardActivity, answer: (Card, View) -> Unit = { _, _ -> }): Pair<List<Card>, CardStatFragment> {
            // seen keeps the checked cards in the order shown. The loop ends only when checkNext
            // hands back the stats page.
            val seen = ArrayList<Card>()
            while (true) {
                val next = checkNext(activity, answer)
                if (next is CardStatFragment) return seen to next
                seen.add(next as Card)
            }
        }
    }
}
