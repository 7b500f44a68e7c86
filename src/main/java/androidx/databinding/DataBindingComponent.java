package androidx.databinding;

/**
 * Generated per app by the data-binding compiler (one getter per instance binding adapter); not in
 * databinding-runtime's classes.jar. Empty: the app's bindings use static adapters only.
 */
public interface DataBindingComponent {
}
