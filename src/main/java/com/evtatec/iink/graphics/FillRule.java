package com.evtatec.iink.graphics;

/** How a path's inside is found. */
public enum FillRule { NONZERO }
