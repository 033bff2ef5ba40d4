package com.evtatec.iink.text;

/** Measures text for an editor; handed to the native side as it is. */
public interface IFontMetricsProvider {
}
