package com.evtatec.iink;

/** Kind of input device of a pointer event. */
public enum PointerType { PEN, TOUCH }
