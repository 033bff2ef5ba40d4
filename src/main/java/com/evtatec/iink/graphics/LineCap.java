package com.evtatec.iink.graphics;

/** Shape of a stroke's ends. */
public enum LineCap { BUTT }
