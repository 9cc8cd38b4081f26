// Stand-in for the androidx.databinding runtime, which no registry here serves.
package androidx.databinding;

/**
 * Marker for the component that generated bindings receive; this app declares no binding adapters.
 */
public interface DataBindingComponent {
}
