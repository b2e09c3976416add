// Written by hand in place of the interface the data binding compiler makes per app. It would hold
// one getter per class with instance @BindingAdapter methods; the app's adapters are all static.
package androidx.databinding;

/**
 * Declares no methods, so any class can implement it with nothing to add.
 */
public interface DataBindingComponent {
}
