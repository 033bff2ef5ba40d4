/*
 * Wraps a native configuration handle as a parameter set and relays native change notifications to
 * registered Java listeners. Once the constructor registers the instance, each
 * configurationChanged call fans out to every listener, passing this configuration.
 */
package com.evtatec.iink;

public class Configuration extends ParameterSet
{
  private final ListenerList<IConfigurationListener> listeners = new ListenerList<>();

  public Configuration(long ref)
  {
    super(ref);
    // Field initialisers run after super(ref) returns, so the listener list already exists when
    // this registration is made.
    NativeFunctions.setConfigurationListener(ref, this);
  }

  public final void addListener(IConfigurationListener listener)
  {
    checkNotClosed();
    if (listeners != null)
      listeners.add(listener);
    else
      throw new IllegalStateException();
  }

  public final void removeListener(IConfigurationListener listener)
  {
    checkNotClosed();
    if (listeners != null)
      listeners.remove(listener);
    else
      throw new IllegalStateException();
  }

  public final void configurationChanged()
  {
    if (listeners != null)
      listeners.forEach(new ListenerList.Consumer<IConfigurationListener>()
      {
        @Override
        public void accept(IConfigurationListener listener)
        {
          listener.configurationChanged(Configuration.this);
        }
      });
  }
}
