package com.evtatec.iink;

/** How Engine opens a package file, passed to the native side by ordinal. */
public enum PackageOpenOption { EXISTING, CREATE_NEW }
