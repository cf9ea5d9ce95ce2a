package androidx.databinding;

/**
 * The binding component that the data-binding compiler generates for the app. No layout uses a
 * binding adapter with an instance method, so it has no getters.
 */
public interface DataBindingComponent {
}
