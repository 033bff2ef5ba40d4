package com.evtatec.iink;

/** Error kinds an editor reports to its listeners. */
public enum EditorError { GENERIC }
