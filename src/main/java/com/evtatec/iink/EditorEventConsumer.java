/*
 * Holds one editor event (editor, payload and a kind code) and replays it on each listener handed
 * to accept, choosing the IEditorListener callback from the kind.
 */
package com.evtatec.iink;

import java.io.Serializable;

public final class EditorEventConsumer implements ListenerList.Consumer {
    public final int kind;
    public final Editor editor;
    public final Serializable payload;

    public EditorEventConsumer(final Editor editor,
                               final Serializable payload,
                               final int kind) {

        this.kind = kind;
        this.editor = editor;
        this.payload = payload;
    }

    @Override
    public final void accept(Object object) {
        // Kind 0 needs a String payload; every other kind is sent as a content change with a
        // String[] payload, so a payload of the wrong type throws ClassCastException here.
        switch (kind) {
        case 0:
            ((IEditorListener)object).activeBlockChanged(this.editor, (String)this.payload);
            break;

        default:
            ((IEditorListener)object).contentChanged(this.editor, (String[])this.payload);
            break;
        }
    }
}
