// Stands in for the data-binding runtime's DataBindingComponent under its hidden (R8) name, as the
// app's bindings take it.
package androidx.databinding;

public interface b_2 {
}
