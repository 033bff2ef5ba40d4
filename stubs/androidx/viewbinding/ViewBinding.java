// Stands in for androidx.viewbinding.ViewBinding (Google's view-binding library, not served here):
// a binding that hands out the root view of its layout.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
