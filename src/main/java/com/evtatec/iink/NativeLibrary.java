/*
 * Loads the engine's native libraries once, from the static initializer, and converts between Java
 * enums and int bit masks where each constant maps to bit 1 << ordinal.
 */
package com.evtatec.iink;

import com.evtatec.iink.graphics.IPath;

import java.util.AbstractCollection;
import java.util.EnumSet;
import java.util.Locale;

public final class NativeLibrary {
  private NativeLibrary() {
  }

  private static void clinit() {
    // A missing property yields the default, which never equals dalvik.
    if (System.getProperty("java.vm.name", "").toLowerCase(Locale.US).equals("dalvik")) {
      System.loadLibrary("c++_shared");
    }
    System.loadLibrary("MyScriptEngine");
    System.loadLibrary("iink");
  }

  public static void init() {
  }

  public static IRenderTarget.LayerType getLayer(int layerMask) {
    // Exact match only: a mask with both layer bits set returns null, and getLayerSet handles
    // combined masks.
    if (layerMask == (1 << IRenderTarget.LayerType.MODEL.ordinal())) {
      return IRenderTarget.LayerType.MODEL;
    } else if (layerMask == (1 << IRenderTarget.LayerType.CAPTURE.ordinal())) {
      return IRenderTarget.LayerType.CAPTURE;
    } else {
      return null;
    }
  }

  public static EnumSet<IRenderTarget.LayerType> getLayerSet(int layerMask) {
    EnumSet<IRenderTarget.LayerType> layerSet = EnumSet.noneOf(IRenderTarget.LayerType.class);
    if ((layerMask & (1 << IRenderTarget.LayerType.MODEL.ordinal())) != 0) {
      layerSet.add(IRenderTarget.LayerType.MODEL);
    }
    if ((layerMask & (1 << IRenderTarget.LayerType.CAPTURE.ordinal())) != 0) {
      layerSet.add(IRenderTarget.LayerType.CAPTURE);
    }

    return layerSet;
  }

  public static int getPathUnsupportedOperations(IPath path) {
    AbstractCollection<IPath.OperationType> operations = path.unsupportedOperations();
    int flags = 0;
    if (operations.contains(IPath.OperationType.CURVE_OPS)) {
      flags |= (1 << IPath.OperationType.CURVE_OPS.ordinal());
    }
    if (operations.contains(IPath.OperationType.QUAD_OPS)) {
      flags |= (1 << IPath.OperationType.QUAD_OPS.ordinal());
    }
    if (operations.contains(IPath.OperationType.ARC_OPS)) {
      flags |= (1 << IPath.OperationType.ARC_OPS.ordinal());
    }
    return flags;
  }


  static {
    // Setting this property to exactly "true" before the class initializes skips loading, and
    // native methods then fail to link unless the libraries are loaded by other means.
    if (!"true".equals(System.getProperty("IINK_PREVENT_NATIVE_LIBS_LOADING"))) {
      clinit();
    }
  }
}
