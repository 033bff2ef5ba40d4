package com.evtatec.iink;

/** Error kinds a recognizer reports to its listeners. */
public enum RecognizerError { GENERIC }
