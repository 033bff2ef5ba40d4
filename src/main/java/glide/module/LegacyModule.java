/*
 * Deprecated interface declaring a single no-argument apply hook.
 */
package glide.module;

@Deprecated
public interface LegacyModule {

  void apply();
}
