/*
 * Drives the profile tab. onViewCreated binds the layout, wires each row to open another screen or
 * a confirm dialog, fills in the app name and version, and observes the user and quiz-summary
 * LiveData shared with the activity. The binding lives in a nullable field between onViewCreated
 * and onDestroyView. EventBus registration follows the fragment's create/destroy, which outlives
 * the view, so onUpdateMeEvent depends on that field being null-checked. loadQuizSummary, from
 * RefreshCallback, reloads the user and fetches the quiz summary into QuizViewModel.
 */
package app.account

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import app.callbacks.TaggedDispatcher
import app.card.actions.DialogButtonListener
import app.conversation.BaseFragment
import app.conversation.RefreshCallback
import app.databinding.UserProfileBinding2
import app.dispatch.CallbackDispatcher
import app.exam.ui.ExamDialogClickListener
import app.exam.ui.ExamListCheckedListener
import app.learn.viewmodel.QuizCallback
import app.learn.viewmodel.QuizResponseCallback
import app.learn.viewmodel.QuizViewModel
import app.learn.viewmodel.SkillResultHandler
import app.learn.viewmodel.UserViewModel
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.Utils
import com.evtano.learn.BuildConfig
import com.evtano.learn.R
import com.evtano.learn.ui.card.DailyCardLimitActivity
import com.evtano.learn.ui.common.DebugActivity
import com.evtano.learn.ui.common.FeedbackBrowseActivity
import com.evtano.learn.ui.common.WebActivity
import com.evtano.learn.ui.exam.ExamsActivity
import com.evtano.learn.ui.me.AboutActivity
import com.evtano.learn.ui.me.AccountActivity
import com.evtano.learn.ui.me.AccountManageActivity
import com.evtano.learn.ui.me.SetMobileActivity
import com.evtano.learn.ui.me.SettingActivity
import com.evtano.learn.ui.quiz.SkillHistoryActivity
import androidx.appcompat.app.AlertDialog.Builder as AlertDialogBuilder
import app.event.UserEvent
import network.ApiClient
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.util.RxUtils as NumberFormatter
import ui.richtext.ViewClickUtils
import ui.listener.CheckedChangeListener as SwitchCheckedListener


class MeFragment : BaseFragment(R.layout.fragment_me), RefreshCallback {
    /**
     * Null whenever no view exists; cleared in onDestroyView.
     */
    var binding: UserProfileBinding2? = null

    /**
     * Scoped to the host activity, so the data is shared with its other fragments and survives
     * this fragment's view being recreated.
     */
    val meViewModel: UserViewModel by activityViewModels()
    val quizViewModel: QuizViewModel by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // bind returns null if the view is not a data-binding layout; the !! turns that into an
        // immediate crash.
        androidx.databinding.DataBindingUtil.bind<UserProfileBinding2>(view)!!.also {
            ViewClickUtils.setOnClick(it.avatar) {
                // Auditor accounts cannot open the account screen; a null user counts as not an
                // auditor, so the screen opens.
                if (UserViewModel.getCurrentUser()?.isAuditor != true) {
                    // context?.let skips navigation if the fragment is already detached when the
                    // click arrives.
                    context?.let { context ->
                        startActivity(Intent(context, AccountActivity::class.java))
                    }
                }
            }

            // Tapping the name reuses the avatar's handler, including the auditor check.
            ViewClickUtils.setOnClick(it.username) { _ ->
                it.avatar.performClick()
            }

            ViewClickUtils.setOnClick(it.skillHistory) {
                context?.let { context ->
                    startActivity(Intent(context, SkillHistoryActivity::class.java))
                }
            }

            ViewClickUtils.setOnClick(it.examHistory) {
                context?.let { context ->
                    startActivity(Intent(context, ExamsActivity::class.java))
                }
            }

            ViewClickUtils.setOnClick(it.errorSet) {
                // Debug builds and the alpha flavor use the development host; every other build
                // uses production.
                val url =
                    if (BuildConfig.BUILD_TYPE == "debug" || BuildConfig.FLAVOR == "alpha") {
                        "https://dev-h5.studyapp.example/error_questions?token="
                    } else {
                        "https://h5.studyapp.example/error_questions?token="
                    }
                // The current token is appended after token= so the page opens for this user.
                startActivity(
                    WebActivity.newIntent(
                        requireContext(),
                        "$url${ApiClient.token}",
                        null
                    )
                )
            }

            // A blank package name gives an empty app name; otherwise the label comes from the
            // package manager.
            val appName =
                if (StringUtils.isSpace(Utils.getApp().packageName)) {
                    ""
                } else {
                    // 应用的名字
                    var name: String
                    try {
                        val packageM = Utils.getApp().packageManager
                        val packageInfo = packageM.getPackageInfo(Utils.getApp().packageName, 0)
                        // A null PackageInfo and a missing package both fall back to an empty
                        // name.
                        name = packageInfo?.let { p ->
                            p.applicationInfo.loadLabel(packageM).toString()
                        } ?: ""
                    } catch (e: PackageManager.NameNotFoundException) {
                        e.printStackTrace()
                        name = ""
                    }
                    name
                }
            // With label App, version name 2.1 and code 45 this shows "App v2.1(45)"; an empty
            // label leaves " v2.1(45)" with a leading space.
            it.setName("$appName v${AppUtils.getAppVersionName()}(${AppUtils.getAppVersionCode()})")

            it.switchFirst.setOnCheckedChangeListener(ExamListCheckedListener(this, 1))
            it.switchSecond.setOnCheckedChangeListener(SwitchCheckedListener(1, this))

            ViewClickUtils.setOnClick(it.dailyCardLimit) {
                context?.let { context ->
                    startActivity(
                        Intent(
                            context,
                            DailyCardLimitActivity::class.java
                        )
                    )
                }
            }

            ViewClickUtils.setOnClick(it.layoutAccountManage) {
                context?.let { context ->
                    startActivity(
                        Intent(
                            context,
                            AccountManageActivity::class.java
                        )
                    )
                }
            }

            ViewClickUtils.setOnClick(it.layoutAccount) {
                context?.let { context ->
                    startActivity(Intent(context, SetMobileActivity::class.java))
                }
            }

            ViewClickUtils.setOnClick(it.layoutFeedback) {
                AlertDialogBuilder(requireContext()).also { builder ->
                    builder.setTitle(R.string.feedback)
                    builder.setMessage(R.string.tip_user_feedback)
                    // Only the positive button has a handler, which gets the fragment; the
                    // negative button just dismisses the dialog.
                    builder.setPositiveButton(R.string.ok, DialogButtonListener(this, 4))
                        .setNegativeButton(R.string.cancel, null).show()
                }
            }

            ViewClickUtils.setOnClick(it.layoutAbout) {
                context?.let { context ->
                    startActivity(Intent(context, AboutActivity::class.java))
                }
            }

            // The page's header opens the settings (nothing else in the app leads there).
            ViewClickUtils.setOnClick(view.findViewById(R.id.header)) {
                startActivity(Intent(requireContext(), SettingActivity::class.java))
            }

            // The debug row opens the diagnostic screen (nothing else starts it).
            ViewClickUtils.setOnClick(view.findViewById(R.id.layout_debug)) {
                startActivity(Intent(requireContext(), DebugActivity::class.java))
            }

            // Both feedback rows open the same screen and differ only in the ARG_TYPE extra: 1
            // from the card row, 2 from the quiz row.
            ViewClickUtils.setOnClick(it.layoutCardFeedback) {
                startActivity(
                    Intent(
                        requireContext(),
                        FeedbackBrowseActivity::class.java
                    ).also {
                        // Inside this also, it is the Intent, not the binding.
                        it.putExtra("ARG_TYPE", 1)
                    })
            }

            ViewClickUtils.setOnClick(it.layoutQuizFeedback) {
                startActivity(
                    Intent(
                        requireContext(),
                        FeedbackBrowseActivity::class.java
                    ).also {
                        it.putExtra("ARG_TYPE", 2)
                    })
            }

            ViewClickUtils.setOnClick(it.signOut) {
                AlertDialogBuilder(requireContext()).also { builder ->
                    builder.setTitle(R.string.sign_out_title)
                    // Sign-out happens only through this confirm button, whose listener gets the
                    // fragment.
                    builder.setPositiveButton(R.string.sign_out, ExamDialogClickListener(this, 2))
                        .setNegativeButton(R.string.cancel, null).show()
                }
            }

            // The binding is stored only after every listener is set.
            binding = it
        }

        // viewLifecycleOwner stops these observers with the view, so they are not duplicated when
        // the view is recreated.
        meViewModel.bindUser.observe(viewLifecycleOwner, TaggedDispatcher(24, this))
        quizViewModel.quizSummary.observe(viewLifecycleOwner, CallbackDispatcher(29, this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered for the fragment's whole life rather than the view's, so events may arrive
        // while binding is null.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onCreate; without it, EventBus would keep delivering to a
        // destroyed fragment.
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference keeps the old view from being held while the fragment lives on
        // without one, such as on the back stack.
        binding = null
    }

    override fun loadQuizSummary() {
        // Reloads the user as well, so one refresh covers both.
        meViewModel.loadUser()

        val viewModel = quizViewModel
        // doOnSubscribe runs QuizCallback as the request starts; results go to
        // QuizResponseCallback and errors to SkillResultHandler.
        NumberFormatter.wrap(ApiClient.apiService.quizSummary)
            .doOnSubscribe(QuizCallback(viewModel, 10))
            .subscribe(
                QuizResponseCallback(viewModel, 10),
                SkillResultHandler(viewModel, 12)
            ).also {
                // The subscription lives in the view model's disposables, so this fragment's view
                // going away does not cancel it.
                viewModel.disposables.add(it)
            }
    }

    /**
     * ThreadMode.MAIN delivers on the main thread, where binding updates must happen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateMeEvent(event: UserEvent) {
        // Setting user refreshes the bound views; with no view, binding is null and the event is
        // ignored.
        binding?.user = event.user
    }
}
