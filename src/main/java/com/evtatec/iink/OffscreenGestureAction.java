package com.evtatec.iink;

/** What an offscreen editor does with a recognised gesture; the ordinal goes back to the native side. */
public enum OffscreenGestureAction { ADD_STROKE }
