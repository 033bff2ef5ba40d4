// Stands in for EditorView of the handwriting engine's UI reference implementation (MyScript iink,
// not served here): the frame the editor's layers are drawn in (layout editor_view). Only the view
// itself, which the layouts inflate; the editor attaches to it elsewhere.
package com.evtatec.iink.uireferenceimplementation;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class EditorView extends FrameLayout {
    public EditorView(Context context) {
        super(context);
    }

    public EditorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
