// Stands in for androidx.databinding.DataBindingComponent (Google's data-binding runtime, not
// served here): the holder of instance binding adapters. The app's adapters are static, so it has
// no members.
package androidx.databinding;

public interface DataBindingComponent {
}
