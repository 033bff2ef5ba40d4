package com.evtatec.iink;

/** Paints the images of an export; handed to the native export as it is. */
public interface IImagePainter {
}
