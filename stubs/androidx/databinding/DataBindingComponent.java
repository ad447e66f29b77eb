// Stand-in for the androidx data-binding runtime (not served on Maven Central): the component
// type that the compiler would generate. This app binds no adapters through it, so it is empty.
package androidx.databinding;

public interface DataBindingComponent {
}
