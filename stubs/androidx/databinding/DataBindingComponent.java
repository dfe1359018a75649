// Stand-in for the data binding library's DataBindingComponent (androidx.databinding runtime, not
// served here). A component hands binding adapters to the bindings; this app's layouts use none, so
// it declares nothing.
package androidx.databinding;

public interface DataBindingComponent {
}
