// Stands in for the data-binding runtime's ViewStubProxy under its hidden (R8) name, as the app's
// bindings build it.
package androidx.databinding;

import android.view.ViewStub;

public class e extends ViewStubProxy {
    public e(ViewStub stub) {
        super(stub);
    }
}
