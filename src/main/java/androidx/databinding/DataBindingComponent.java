package androidx.databinding;

/**
 * The component interface that a data-binding build generates for the app. No binding adapter of
 * the app takes an instance, so it declares no getters.
 */
public interface DataBindingComponent {
}
