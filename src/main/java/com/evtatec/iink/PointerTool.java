package com.evtatec.iink;

/** Tool a pointer type acts with; ToolController maps native numbers to these by ordinal. */
public enum PointerTool { PEN, ERASER }
