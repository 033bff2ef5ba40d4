package glide.module;

import android.content.Context;

import com.bumptech.glide.l_2;

@Deprecated
public interface Registrar {

  /**
   * RegisterableModule implements this with an empty body; subclasses override it.
   */
  void registerComponents(Context context, com.bumptech.glide.c_2 glide, l_2 registry);
}
