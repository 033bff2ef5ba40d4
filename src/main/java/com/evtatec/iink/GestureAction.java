package com.evtatec.iink;

/** What an editor does with a recognised gesture; the ordinal goes back to the native side. */
public enum GestureAction { APPLY_GESTURE }
