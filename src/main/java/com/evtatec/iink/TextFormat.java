package com.evtatec.iink;

/** Text formats an editor can apply to a selection, by ordinal. */
public enum TextFormat { H1 }
