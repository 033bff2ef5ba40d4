package com.evtatec.iink;

/** Kind of a pointer event. */
public enum PointerEventType { DOWN, MOVE, UP, CANCEL }
