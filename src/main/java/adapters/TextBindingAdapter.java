/*
 * Compares the bound text with the view's current text and calls setText only on a real change,
 * using equals for styled text and a letter-by-letter check for plain text.
 */
package adapters;

import android.text.Spanned;
import android.widget.TextView;

/**
 * The binding adapter for the text of a TextView, which the bindings call for every bound text.
 * It leaves the view alone when the text has not changed, so an EditText keeps its cursor and its
 * listeners are not fired by a rebind.
 */
public final class TextBindingAdapter {
    private TextBindingAdapter() {
    }

    public static void setText(TextView view, CharSequence text) {
        CharSequence old = view.getText();
        if (text == old || (text == null && old.length() == 0)) {
            return;
        }
        // Plain text goes to changed, which ignores the text's class: a String and an Editable
        // with the same letters match, so a rebind after typing changes nothing.
        if (text instanceof Spanned) {
            if (text.equals(old)) {
                return;
            }
        } else if (!changed(text, old)) {
            return;
        }
        view.setText(text);
    }

    private static boolean changed(CharSequence text, CharSequence old) {
        if ((text == null) != (old == null)) {
            return true;
        }
        if (text == null) {
            return false;
        }
        int length = text.length();
        if (length != old.length()) {
            return true;
        }
        for (int i = 0; i < length; i++) {
            if (text.charAt(i) != old.charAt(i)) {
                return true;
            }
        }
        return false;
    }
}
