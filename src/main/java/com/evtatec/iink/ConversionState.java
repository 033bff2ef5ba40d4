package com.evtatec.iink;

/** States a selection can be converted between; bit i of a native mask is the state of ordinal i. */
public enum ConversionState { HANDWRITING, DIGITAL_PUBLISH, DIGITAL_EDIT }
