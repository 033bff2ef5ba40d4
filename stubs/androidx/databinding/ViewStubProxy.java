// Stands in for androidx.databinding.ViewStubProxy (Google's data-binding runtime, not served
// here): holds a ViewStub of a bound layout until it is inflated, then the inflated layout's
// binding (b) under the binding that holds the stub (e).
package androidx.databinding;

import android.view.View;
import android.view.ViewStub;

public class ViewStubProxy {
    private ViewStub viewStub;
    /** The binding of the inflated layout, once the stub is inflated (if the layout has one). */
    public ViewDataBinding b;
    /** The binding whose layout holds the stub. */
    public ViewDataBinding e;

    public ViewStubProxy(ViewStub stub) {
        viewStub = stub;
        stub.setOnInflateListener(new ViewStub.OnInflateListener() {
            @Override
            public void onInflate(ViewStub inflatedStub, View inflated) {
                viewStub = null;
                Object component = e == null ? null : e.mBindingComponent;
                b = DataBindingUtil.bind((DataBindingComponent) component, inflated,
                        inflatedStub.getLayoutResource());
                if (b != null) {
                    b.r0 = e;
                }
                if (e != null) {
                    // The library also runs the holder's bindings right after invalidating them;
                    // this stub only invalidates.
                    e.invalidateAll();
                }
            }
        });
    }

    /** The stub, or null once it is inflated. */
    public ViewStub getViewStub() {
        return viewStub;
    }
}
