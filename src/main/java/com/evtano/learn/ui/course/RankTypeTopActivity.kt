/*
 * Loads and shows the top list of one rank type. onCreate reads the RankWrap from the intent, sets
 * the title, and has CallbackDispatcher observe termRanks. It then subscribes to the server's top
 * list on the io scheduler, with retries, and routes subscription, results and errors into the
 * CourseViewModel handlers at index 5. The subscription is kept in the view model's disposables.
 */
package com.evtano.learn.ui.course

import android.os.Bundle
import androidx.activity.viewModels
import app.conversation.BaseActivity
import app.databinding.ActivityListBinding
import app.dispatch.CallbackDispatcher
import app.learn.viewmodel.CourseDataHandler
import app.learn.viewmodel.CourseViewModel
import app.learn.viewmodel.HomeDataConsumer
import app.learn.viewmodel.ResultDispatcher
import app.status.ResultStatus
import app.util.RxUtils
import com.evtano.learn.model.RankWrap
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.internal.observers.LambdaObserver
import io.reactivex.rxjava3.internal.operators.observable.ObservableDoOnLifecycle
import io.reactivex.rxjava3.schedulers.Schedulers
import network.ApiClient

/**
 * The leaderboard of the rank type passed as ARG_OBJECT (a RankWrap): the users of its
 * `rank_types/{type}/top` list in the server's order. The list state is shown by the observer
 * CallbackDispatcher(18, this).
 */
class RankTypeTopActivity : BaseActivity() {

    lateinit var binding: ActivityListBinding
    val viewModel: CourseViewModel by viewModels()

    /** The `when` branch of each load state (by ordinal) the list observer switches on: 1 = loaded. */
    object StatusMapping {
        // Indexed by ResultStatus ordinal; SUCCESS holds 1 and every other state holds 0.
        @JvmField
        val values = IntArray(ResultStatus.entries.size).apply { this[ResultStatus.SUCCESS.ordinal] = 1 }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        enableUpNavigation()
        // Without a RankWrap extra, the activity finishes and returns before any observer or
        // request is set up.
        val rank = intent.getSerializableExtra("ARG_OBJECT") as RankWrap? ?: return finish()
        title = rank.rankType.name
        viewModel.termRanks.observe(this, CallbackDispatcher(18, this))
        // the leaderboard goes to termRanks (the course view model's handlers, index 5)
        val observer = LambdaObserver(HomeDataConsumer(viewModel, 5), CourseDataHandler(viewModel, 5),
            Functions.EMPTY_ACTION, Functions.emptyConsumer())
        // ResultDispatcher runs when the subscription starts, the request runs on the io scheduler
        // and is retried by RxUtils.applyRetry, and the LambdaObserver sends items to
        // HomeDataConsumer and errors to CourseDataHandler.
        ObservableDoOnLifecycle(RxUtils.applyRetry(ApiClient.service.getRankTypeTop(rank.rankType.id).subscribeOn(Schedulers.io())),
            ResultDispatcher(viewModel, 5), Functions.EMPTY_ACTION).subscribe(observer)
        // The observer is also a Disposable, so it lives in the view model's disposables rather
        // than with this activity.
        viewModel.disposables.add(observer)
    }
}
