package com.evtatec.iink.graphics;

/** Shape of a stroke's corners. */
public enum LineJoin { MITER }
