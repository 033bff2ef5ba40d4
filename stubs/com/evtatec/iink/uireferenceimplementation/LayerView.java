// Stands in for LayerView of the handwriting engine's UI reference implementation (MyScript iink,
// not served here): one drawing layer inside an EditorView (layout editor_view).
package com.evtatec.iink.uireferenceimplementation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class LayerView extends View {
    public LayerView(Context context) {
        super(context);
    }

    public LayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
