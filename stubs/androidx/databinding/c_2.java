// Stands in for the data-binding runtime's DataBindingUtil under its hidden (R8) name: the
// app-wide mapper (a).
package androidx.databinding;

public final class c_2 {
    public static final DataBinderMapperImpl a = new DataBinderMapperImpl();

    private c_2() {
    }
}
