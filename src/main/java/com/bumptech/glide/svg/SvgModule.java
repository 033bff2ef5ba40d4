package com.bumptech.glide.svg;

import glide.module.ModuleBase;

/** The app's Glide module for SVG images; ModuleBase tells it apart (isNotSvgModule). */
public final class SvgModule extends ModuleBase {
}
