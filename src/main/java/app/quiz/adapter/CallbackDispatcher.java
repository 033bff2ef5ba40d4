/*
 * One class stands in for many Rx callbacks. The kind given at construction picks a branch inside
 * run, accept, apply or the two-argument apply. Each of these throws IllegalArgumentException for
 * a kind it has no branch for. The only state shared beyond this object is AuthStore and
 * SessionStore, which kinds 16 and 17 write.
 */
package app.quiz.adapter;

import app.auth.AuthStore;
import app.common.SessionStore;
import com.evtano.learn.api.ListResponse;
import com.evtano.learn.api.Response;
import com.evtano.learn.model.BasicModel;
import com.evtano.learn.model.Config;
import com.evtano.learn.model.Token;
import com.evtano.learn.model.User;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.BiFunction;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import l8.ErrorLogger;
import network.ApiClient;

/**
 * Rx callbacks built as CallbackDispatcher(kind); kind picks the branch: 5 a card review was
 * recorded (nothing more to do), 8 the config entry of a configs answer, 9 a failed configs request
 * (logged), 15 the signed-in user with the name of its stage filled in from the stages list,
 * 16 ends the session once the server signed the user out, 17 keeps a sign-in's token and asks
 * auth/init for the signed-in user. One class serves a mapper and a flat-mapper, so its function
 * type is raw, as the compiled callbacks were.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class CallbackDispatcher implements Action, Consumer, Function, BiFunction {
    private final int kind;

    public CallbackDispatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        // Kind 5's completion needs no work, so this method only rejects other kinds.
        if (kind != 5) throw noBranch();
    }

    @Override
    public void accept(Object value) {
        switch (kind) {
            case 9: ErrorLogger.log((Throwable) value, "getConfigs"); break;
            // The accepted value is ignored; the token is cleared first, then the session store.
            case 16: AuthStore.INSTANCE.setToken(null); SessionStore.INSTANCE.clear(); break;
            default: throw noBranch();
        }
    }

    @Override
    public Object apply(Object value) {
        switch (kind) {
            // The configs were asked for one key, so the first entry is the one wanted.
            case 8: return (Config) ((ListResponse) value).getData().get(0);
            // The skill reset's response goes on as it came (the stat page's reset dialog).
            case 14: return value;
            case 17:
                Token token = (Token) ((Response) value).getData();
                // A response without data clears the stored token instead of keeping an old one.
                // The token is stored before authInit is requested, and that call becomes the next
                // stage of the flat-map.
                AuthStore.INSTANCE.setToken(token == null ? null : token.getAccessToken());
                return ApiClient.getApi().authInit();
            default: throw noBranch();
        }
    }

    @Override
    public Object apply(Object first, Object second) {
        if (kind != 15) throw noBranch();
        // For example, stages [(1, a), (3, b)] and a user with stageId 3 give the stage name b;
        // the first matching id wins.
        java.util.List<BasicModel> stages = ((ListResponse<BasicModel>) first).getData();
        Response<User> me = (Response<User>) second;
        User user = me.getData();
        // With no user, the response passes through untouched; with no matching stage, the stage
        // name stays as it was.
        if (user != null) {
            for (BasicModel stage : stages) {
                if (stage.getId() == user.getStageId()) { user.setStage(stage.getName()); break; }
            }
        }
        // The same response object goes on, with its user changed in place.
        return me;
    }

    private IllegalArgumentException noBranch() {
        return new IllegalArgumentException("CallbackDispatcher: no callback of kind " + kind);
    }
}
