/*
 * A single callback, given the configuration that changed.
 */
package com.evtatec.iink;

/** Told when a configuration changed. */
public interface IConfigurationListener {
  void configurationChanged(Configuration configuration);
}
