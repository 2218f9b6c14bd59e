package androidx.databinding;

/**
 * The component interface that the data-binding processor generates for an app. The app has no
 * instance binding adapters, so it declares nothing.
 */
public interface DataBindingComponent {
}
