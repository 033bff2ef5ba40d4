package com.evtatec.iink.graphics;

/** Makes the strokers a renderer registers by name; handed to the native side as it is. */
public interface IStrokerFactory {
}
