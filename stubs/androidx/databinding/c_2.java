// Stands in for the data-binding runtime's DataBindingUtil under its hidden (R8) name: the
// app-wide mapper (a) and bind (a(View)).
package androidx.databinding;

import android.view.View;

public final class c_2 {
    public static final DataBinderMapperImpl a = new DataBinderMapperImpl();

    private c_2() {
    }

    public static <T extends ViewDataBinding> T a(View root) {
        return DataBindingUtil.bind(root);
    }
}
