package app.learn.viewmodel;

import java.io.File;

public final class FileLoadCallback implements f5.g_2<File> {
    public final m9.i_2<String> callback;
    public final String path;

    @Override
    public final void g(q4.r_2 e, g5.g_2 target) {
        Exception error = e;
        if (e == null) {
            String message = "Glide loadFailed";
            error = new RuntimeException(message);
        }

        ((x9.e.a_2) this.callback).e(error);
    }

    @Override
    public final void c(Object resource, g5.g_2 target) {
        File file = (File) resource;
        ((x9.e.a_2) this.callback).a(this.path);
    }

    public FileLoadCallback(x9.e.a_2 callback, String path) {
        super();
        this.callback = callback;
        this.path = path;
    }
}
