/*
 * Abstract Registrar whose registerComponents does nothing, so subclasses override it only when
 * they register components.
 */
package glide.module;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;

public abstract class RegisterableModule implements Registrar {
    @Override public void registerComponents(Context context, Glide glide, Registry registry) {
    }
}
