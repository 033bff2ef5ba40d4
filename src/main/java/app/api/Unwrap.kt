package app.api

import app.util.RxUtils
import io.reactivex.rxjava3.core.Observable

/** Hands a request's answer (or its error) to the main thread, where its handlers update the screen. */
fun <T : Any> Observable<T>.unwrap(): Observable<T> = RxUtils.observeOnMain(this)
