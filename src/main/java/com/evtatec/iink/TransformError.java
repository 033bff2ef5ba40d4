package com.evtatec.iink;

/** Result of a transform check: ALLOWED, or the error bits (ordinal - 1) of the native status. */
public enum TransformError { ALLOWED }
