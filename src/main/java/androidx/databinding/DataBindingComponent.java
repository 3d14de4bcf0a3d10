package androidx.databinding;

/**
 * The binding component that the data-binding compiler generates for each app. This app declares
 * no binding adapters, so it has no methods.
 */
public interface DataBindingComponent {
}
