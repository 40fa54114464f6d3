package androidx.databinding;

/**
 * The per-build component that the binding compiler generates to hand instance binding adapters to
 * the bindings. This project's bindings use no instance adapters, so it has no members: it is only
 * passed through (DataBindingUtil.getDefaultComponent() etc.) as a type.
 */
public interface DataBindingComponent {
}
