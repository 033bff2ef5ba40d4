/*
 * Drives the account screens: bind and verify codes, loading the current user with the stages,
 * saved sign-in accounts, switching to one, and changing the accent. Most methods subscribe an
 * Observable on Schedulers.io() and pass it through AsyncUtils.observeOnMain. They then attach
 * numbered UserStateUpdater, UserResultHandler and UserEventHandler instances, whose roles change
 * from method to method. switchSignInUser alone sets its LiveData itself and changes
 * AuthStore.token. All subscriptions go into disposables, which onCleared disposes.
 */
package app.learn.viewmodel

import android.app.Application
import androidx.activity.k_2
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.evtano.learn.model.BasicModel
import com.evtano.learn.model.User
import com.evtano.learn.api.Response
import com.evtano.learn.model.request.VerifyCode
import app.conversation.LoadResult
import app.quiz.adapter.CallbackDispatcher
import io.reactivex.rxjava3.disposables.CompositeDisposable as DisposableBag
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.internal.operators.observable.ObservableDoOnEach as DoOnEachObservable
import io.reactivex.rxjava3.internal.operators.observable.ObservableDoOnLifecycle as OnSubscribeObservable
import io.reactivex.rxjava3.internal.observers.LambdaObserver as CallbackObserver
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import app.util.KeyValueStore
import network.ApiClient
import app.auth.AuthStore
import retrofit2.HttpException
import l8.ErrorLogger
import app.learn.viewmodel.ProfileCallback as StageCallbacks
import app.learn.viewmodel.UserAccountHandler as UserResultHandler
import app.learn.viewmodel.UserActionHandler as UserEventHandler
import app.learn.viewmodel.UserProfileConsumer as UserStateUpdater
import app.util.RxUtils as AsyncUtils

class UserViewModel(application: Application) : AndroidViewModel(application) {
    val bindUser = MutableLiveData<LoadResult<User?>>()
    val meUser = MutableLiveData<LoadResult<User?>>()
    val disposables = DisposableBag()
    val operationResult = MutableLiveData<LoadResult<Any?>>()
    val requestState = MutableLiveData<LoadResult<Any?>>()
    val verifyCodeResult = MutableLiveData<SingleEvent<LoadResult<String?>?>?>()
    val updateResult = MutableLiveData<LoadResult<Any?>?>()
    val basicModels = MutableLiveData<LoadResult<List<BasicModel?>?>>()
    val signInUsers = MutableLiveData<List<User?>?>()
    val accentResult = MutableLiveData<LoadResult<User?>>()
    /**
     * The mobile is sent wrapped in VerifyCode; UserStateUpdater(this, 7) runs on subscribe,
     * UserResultHandler(this, 7) gets the answer and UserEventHandler(this, 8) the error.
     */
    fun sendBindCode(mobile: String) {
        val bindCode = ApiClient.service.getBindCode(VerifyCode(mobile))
        // The request is subscribed on Schedulers.io() and observed on the main thread, so the
        // handlers can set LiveData values directly.
        val observable = AsyncUtils.observeOnMain(bindCode.subscribeOn(Schedulers.io()))
        val emptyAction = Functions.EMPTY_ACTION
        val hooked = OnSubscribeObservable(observable, UserStateUpdater(this, 7), emptyAction)
        val observer = CallbackObserver(UserResultHandler(this, 7), UserEventHandler(this, 8), emptyAction, Functions.emptyConsumer())
        hooked.subscribe(observer)
        disposables.add(observer)
    }

    fun loadUser() {
        val cachedStages = k_2.d
        val emptyAction = Functions.EMPTY_ACTION
        val emptyConsumer = Functions.emptyConsumer<Throwable>()
        // When k_2.d is set it is reused through Observable.just and getStages is not called;
        // otherwise StageCallbacks(3) sees each fetched stages value.
        val stages = if (cachedStages != null) {
            Observable.just(cachedStages)
        } else {
            val remoteStages = ApiClient.service.getStages()
            DoOnEachObservable(remoteStages, StageCallbacks(3), emptyConsumer, emptyAction, emptyAction)
        }
        // Observable.zip pairs the stages with the getMe response through CallbackDispatcher(15), so
        // nothing is emitted until both sources have produced a value.
        val zipped = Observable.zip(stages, ApiClient.service.getMe(), CallbackDispatcher(15))
        // StageCallbacks(2) sees each zipped value on the io side. There is no on-subscribe
        // handler here. UserStateUpdater(this, 8) gets the value, and UserResultHandler(this, 8)
        // gets any error from getStages or getMe.
        val observable = AsyncUtils.observeOnMain(zipped.doOnNext(StageCallbacks(2)).subscribeOn(Schedulers.io()))
        val observer = CallbackObserver(UserStateUpdater(this, 8), UserResultHandler(this, 8), emptyAction, Functions.emptyConsumer())
        observable.subscribe(observer)
        disposables.add(observer)
    }

    fun loadSignInUsers() {
        // Stored users are emitted as they are; a missing or unreadable entry yields an empty list.
        var observable: Observable<List<User>>? = null
        try {
            val json: String = KeyValueStore.getInstance().getString("SIGN_IN_USERS")
            val users: List<User>? = Gson().fromJson(json, object : TypeToken<List<User>>() {}.type)
            // An entry that parses to an empty list is treated like a missing one and replaced by
            // the fresh ArrayList below.
            if (users != null && users.isNotEmpty()) {
                observable = Observable.wrap(
                    Observable.just(users).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                )
            }
        } catch (exception: Exception) {
            ErrorLogger.log(exception, "getSignInUsers")
        }
        if (observable == null) {
            observable = AsyncUtils.observeOnMain(Observable.just<List<User>>(ArrayList()).subscribeOn(Schedulers.io()))
        }
        // Both the stored list and the empty fallback reach UserResultHandler(this, 0);
        // UserEventHandler(this, 1) handles errors.
        val observer = CallbackObserver(UserResultHandler(this, 0), UserEventHandler(this, 1), Functions.EMPTY_ACTION, Functions.emptyConsumer())
        observable.subscribe(observer)
        disposables.add(observer)
    }

    /**
     * Same path as sendBindCode with a VerifyCode built from str, which may be null; numbers 2 (on
     * subscribe), 1 (answer) and 2 (error).
     */
    fun sendVerifyCode(str: String?) {
        val verifyCode = ApiClient.service.getVerifyCode(VerifyCode(str))
        val observable = AsyncUtils.observeOnMain(verifyCode.subscribeOn(Schedulers.io()))
        val emptyAction = Functions.EMPTY_ACTION
        val hooked = OnSubscribeObservable(observable, UserStateUpdater(this, 2), emptyAction)
        val observer = CallbackObserver(UserResultHandler(this, 1), UserEventHandler(this, 2), emptyAction, Functions.emptyConsumer())
        hooked.subscribe(observer)
        disposables.add(observer)
    }

    /**
     * Signs in again as the saved account [user] with the token it was saved with, checked by
     * users/me; the answer goes to accentResult. An account saved without a token, or whose token
     * the server refuses as unknown (401), answers with no user (it has to sign in again); any
     * failure leaves the signed-in account as it was.
     */
    fun switchSignInUser(user: User) {
        val token = user.token
        if (token == null) {
            accentResult.value = LoadResult(4, null, null)
            return
        }
        val previous = AuthStore.token
        // The token is switched on the calling thread, before the request is subscribed; previous
        // is kept so the error path can put it back.
        AuthStore.token = token
        // doOnError sits before subscribeOn and observeOn, so the old token is back before either
        // failure branch below runs; a success keeps the new token.
        val me = ApiClient.service.getMe().doOnError { AuthStore.token = previous }
        val observable = AsyncUtils.observeOnMain(me.subscribeOn(Schedulers.io()))
        // UserEventHandler(this, 11) runs on subscribe; the success and failure handlers below set
        // accentResult or defer to UserResultHandler(this, 11).
        val hooked = OnSubscribeObservable(observable, UserEventHandler(this, 11), Functions.EMPTY_ACTION)
        val observer = CallbackObserver<Response<User>>(
            { accentResult.value = LoadResult(4, it.data, null) },
            { e ->
                // A token the server no longer knows (signed out, expired) asks for a sign-in.
                if (e is HttpException && e.code() == 401) accentResult.value = LoadResult(4, null, null)
                else UserResultHandler(this, 11).accept(e)
            },
            Functions.EMPTY_ACTION, Functions.emptyConsumer()
        )
        hooked.subscribe(observer)
        disposables.add(observer)
    }

    fun updateAccent(str: String?) {
        val currentUserResponse = k_2.c
        // With no cached user there is nothing to update, so Observable.empty() completes and no
        // request is sent.
        val data = if (currentUserResponse != null) currentUserResponse.data as User? else null
        // data.copy() leaves the cached user in k_2.c unchanged; only the copy gets the new accent
        // and goes to k_2.m0, whose Observable is the request.
        val observable = if (data != null) {
            val user = data.copy()
            user.accent = str
            k_2.m0(user)
        } else {
            Observable.empty()
        }
        val emptyAction = Functions.EMPTY_ACTION
        // In the empty case UserEventHandler(this, 10) still runs on subscribe, but neither
        // UserStateUpdater nor UserResultHandler is called.
        val hooked = OnSubscribeObservable(observable, UserEventHandler(this, 10), emptyAction)
        val observer = CallbackObserver(UserStateUpdater(this, 10), UserResultHandler(this, 10), emptyAction, Functions.emptyConsumer())
        hooked.subscribe(observer)
        disposables.add(observer)
    }

    /**
     * Disposing cancels any request still in flight, including a pending switchSignInUser.
     */
    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }

    companion object {
        @JvmStatic
        fun getCurrentUser(): User? {
            val currentUserResponse = k_2.c
            if (currentUserResponse != null) {
                return currentUserResponse.data as User?
            }
            return null
        }
    }
}
