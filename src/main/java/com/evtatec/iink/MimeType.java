/*
 * Enumerates content formats, each carrying a distinct power-of-two value, one bit per constant.
 * forValue and fromTypeName map an int or a MIME type name to a constant, while getTypeName,
 * getName and getFileExtensions map a constant outward. fromTypeName and getTypeName are exact
 * inverses for every constant. Declaration order matters, because isTextual treats every constant
 * declared before JPEG as textual.
 */
package com.evtatec.iink;

public enum MimeType {
  TEXT(1),
  HTML(2),
  MATHML(4),
  LATEX(8),
  GRAPHML(16),
  MUSICXML(32),
  SVG(64),
  JIIX(128),
  JPEG(256),
  PNG(512),
  GIF(1024),
  PDF(2048),
  DOCX(4096),
  PPTX(8192),
  OFFICE_CLIPBOARD(16384);

  /**
   * Stores the bit given in each constant's declaration; value() returns it.
   */
  MimeType(int mimeType) {
    this.mimeType = mimeType;
  }

  /**
   * Linear scan over all constants. It returns null instead of throwing when no constant has
   * exactly that value, so a combined value such as 3 (TEXT plus HTML), or 0, yields null.
   */
  public static MimeType forValue(int value) {
    for (MimeType t : values()) {
      if (t.value() == value) {
        return t;
      }
    }
    return null;
  }

  /**
   * Exact, case-sensitive match on the type name. An unknown name throws IllegalArgumentException,
   * and a null name throws NullPointerException because a switch on a String dereferences it.
   */
  public static MimeType fromTypeName(String typeName) {
    switch (typeName) {
      case "application/vnd.myscript.jiix":
        return JIIX;
      case "application/graphml+xml":
        return GRAPHML;
      case "image/jpeg":
        return JPEG;
      case "application/pdf":
        return PDF;
      case "text/html":
        return HTML;
      case "application/vnd.openxmlformats-officedocument.presentationml.presentation":
        return PPTX;
      case "application/vnd.openxmlformats-officedocument.wordprocessingml.document":
        return DOCX;
      case "application/mathml+xml":
        return MATHML;
      case "image/gif":
        return GIF;
      case "image/png":
        return PNG;
      case "application/vnd.recordare.musicxml+xml":
        return MUSICXML;
      case "image/svg+xml":
        return SVG;
      case "Art::GVML ClipFormat":
        return OFFICE_CLIPBOARD;
      case "text/plain":
        return TEXT;
      case "application/x-latex":
        return LATEX;
      default:
        throw new IllegalArgumentException("Unsupported mime type name: " + typeName);
    }
  }

  /**
   * A format with several extensions returns them comma-separated, as JPEG does; every other
   * constant returns a single extension with its leading dot.
   */
  public String getFileExtensions() {
    switch (this) {
      case TEXT:
        return ".txt";
      case HTML:
        return ".html";
      case MATHML:
        return ".mathml";
      case LATEX:
        return ".tex";
      case GRAPHML:
        return ".graphml";
      case MUSICXML:
        return ".xml";
      case SVG:
        return ".svg";
      case JIIX:
        return ".jiix";
      case JPEG:
        return ".jpeg,.jpg,.jpe";
      case PNG:
        return ".png";
      case GIF:
        return ".gif";
      case PDF:
        return ".pdf";
      case DOCX:
        return ".docx";
      case PPTX:
        return ".pptx";
      case OFFICE_CLIPBOARD:
        return ".gvml";
    }
    // Reached only if a constant has no case above; with every current constant covered, no call
    // gets here.
    throw new AssertionError("Missing switch case");
  }

  public String getName() {
    switch (this) {
      case TEXT:
        return "Text File";
      case HTML:
        return "HTML Document";
      case MATHML:
        return "MathML";
      case LATEX:
        return "LaTeX";
      case GRAPHML:
        return "GraphML";
      case MUSICXML:
        return "MusicXML";
      case SVG:
        return "SVG Image";
      case JIIX:
        return "JSON iink Exchange Format";
      case JPEG:
        return "JPEG Image";
      case PNG:
        return "PNG Image";
      case GIF:
        return "GIF Image";
      case PDF:
        return "PDF Document";
      case DOCX:
        return "Microsoft Word Document";
      case PPTX:
        return "Microsoft Powerpoint Presentation";
      case OFFICE_CLIPBOARD:
        return "Microsoft Office Clipboard Format (Art::GVML ClipFormat)";
    }
    throw new AssertionError("Missing switch case");
  }

  public String getTypeName() {
    switch (this) {
      case TEXT:
        return "text/plain";
      case HTML:
        return "text/html";
      case MATHML:
        return "application/mathml+xml";
      case LATEX:
        return "application/x-latex";
      case GRAPHML:
        return "application/graphml+xml";
      case MUSICXML:
        return "application/vnd.recordare.musicxml+xml";
      case SVG:
        return "image/svg+xml";
      case JIIX:
        return "application/vnd.myscript.jiix";
      case JPEG:
        return "image/jpeg";
      case PNG:
        return "image/png";
      case GIF:
        return "image/gif";
      case PDF:
        return "application/pdf";
      case DOCX:
        return "application/vnd.openxmlformats-officedocument.wordprocessingml.document";
      case PPTX:
        return "application/vnd.openxmlformats-officedocument.presentationml.presentation";
      case OFFICE_CLIPBOARD:
        return "Art::GVML ClipFormat";
    }
    throw new AssertionError("Missing switch case");
  }

  /**
   * SVG counts as an image here but is also textual by isTextual, since it is declared before
   * JPEG.
   */
  public boolean isImage() {
    return (this == SVG) || (this == JPEG) || (this == PNG) || (this == GIF);
  }

  /**
   * For example, SVG (ordinal 6) and JIIX (ordinal 7) are textual, while JPEG (ordinal 8) and
   * every constant after it are not; reordering the declarations changes these results.
   */
  public boolean isTextual() {
    // All textual mime types are before JPEG constants and after that all are binary types.
    return this.ordinal() < JPEG.ordinal();
  }

  public int value() {
    return mimeType;
  }

  /**
   * Runs from 1 for TEXT up to 16384 for OFFICE_CLIPBOARD, doubling with each constant.
   */
  private final int mimeType;
}
