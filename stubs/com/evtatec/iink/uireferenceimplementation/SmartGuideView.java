// Stands in for SmartGuideView of the handwriting engine's UI reference implementation (MyScript
// iink, not served here): the bar above the editor that shows the recognized words (layout
// smart_guide_layout).
package com.evtatec.iink.uireferenceimplementation;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class SmartGuideView extends LinearLayout {
    public SmartGuideView(Context context) {
        super(context);
    }

    public SmartGuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
