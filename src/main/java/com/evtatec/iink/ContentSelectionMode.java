package com.evtatec.iink;

/** Selection modes of an editor, passed to and from the native side by ordinal. */
public enum ContentSelectionMode { NONE }
