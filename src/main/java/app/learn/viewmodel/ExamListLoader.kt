/*
 * Starts one request per call and keeps it in the model's disposables; mode tells the shared
 * callbacks which page branch to take.
 */
package app.learn.viewmodel

import app.action.CallbackAdapter
import app.callbacks.DispatchAction
import app.util.applySchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import network.ApiClient

/**
 * A page of the user's exams from [offset]: the first page (offset 0) is posted to examState as
 * 4 (an error as 5), later pages as 6 (an error as 7).
 */
fun ExamViewModel.loadExams(offset: Int, limit: Int) {
    // For example, offset 0 gives mode 0 and offset 20 gives mode 1.
    val mode = if (offset == 0) 0 else 1
    disposables.add(ApiClient.apiService.getExams(offset, limit)
        .subscribeOn(Schedulers.io())
        .applySchedulers()
        .subscribe(DispatchAction(mode, 0, this), CallbackAdapter(mode, this)))
}
