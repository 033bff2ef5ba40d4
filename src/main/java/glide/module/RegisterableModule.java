package glide.module;

import android.content.Context;

import com.bumptech.glide.l_2;

public abstract class RegisterableModule implements Registrar {
    /**
     * Empty default, so subclasses override only when they register components.
     */
    @Override public void registerComponents(Context context, com.bumptech.glide.c_2 glide, l_2 registry) {
    }
}
