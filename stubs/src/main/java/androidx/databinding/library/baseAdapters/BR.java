package androidx.databinding.library.baseAdapters;

/** Bindable ids of the data binding adapters library. */
public class BR {
    public static final int _all = 0;
}
