/*
 * Bridges a Glide file load into an RxJava emitter: success emits the path given at construction
 * rather than the loaded File, and failure emits an error. Both callbacks return false so Glide
 * still notifies its Target as usual, and neither one completes the emitter.
 */
package app.learn.viewmodel;

import java.io.File;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import io.reactivex.rxjava3.core.ObservableEmitter;

public final class FileLoadCallback implements RequestListener<File> {
    public final ObservableEmitter<String> callback;
    public final String path;

    @Override
    public final boolean onLoadFailed(GlideException e, Object model, Target<File> target, boolean isFirstResource) {
        Exception error = e;
        // A null GlideException is replaced by a RuntimeException so onError always receives an
        // error object.
        if (e == null) {
            String message = "Glide loadFailed";
            error = new RuntimeException(message);
        }

        ((ObservableEmitter<String>) this.callback).onError(error);
        return false;
    }

    @Override
    public final boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
        File file = (File) resource;
        ((ObservableEmitter<String>) this.callback).onNext(this.path);
        return false;
    }

    public FileLoadCallback(ObservableEmitter<String> callback, String path) {
        super();
        this.callback = callback;
        this.path = path;
    }
}
