/*
 * Deprecated callback receiving the Context, Glide instance and Registry for registering
 * components.
 */
package glide.module;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;

@Deprecated
public interface Registrar {

  void registerComponents(Context context, Glide glide, Registry registry);
}
