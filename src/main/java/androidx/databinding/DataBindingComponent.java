package androidx.databinding;

/**
 * The app's binding component, written by hand where the data binding compiler would generate
 * it. Every binding adapter of the app is static, so it declares no getters.
 */
public interface DataBindingComponent {
}
