package com.pelvivel.libutils.libmvp;

import android.text.TextUtils;

/**
 * Base of all presenters. The screen attaches itself with {@link #onCreate(IView)} and detaches
 * with {@link #onDestory()}; replies that arrive after that find {@link #hasView()} false and are
 * dropped, so a closed screen is never called back.
 *
 * @param <V> the view interface the presenter reports to
 */
public abstract class Presenter<V extends IView> {

    private V view;
    private String identifier;

    /**
     * Attaches the view. A presenter can be attached again after {@link #onDestory()}.
     */
    public void onCreate(V view) {
        this.view = view;
        this.identifier = null;
    }

    /**
     * Detaches the view. Subclasses that hold further views clear them after calling super.
     */
    public void onDestory() {
        this.view = null;
    }

    public boolean hasView() {
        return view != null;
    }

    /**
     * The attached view, or null once detached; callers check {@link #hasView()} first.
     */
    public V getView() {
        return view;
    }

    /**
     * The tag passed to the request factory with each call. It is the view's own identifier when
     * the view gives one, otherwise a tag unique to this presenter instance, so calls of two
     * screens never share a tag.
     */
    public String getIdentifier() {
        if (identifier == null) {
            String viewId = view == null ? null : view.getIdentifier();
            identifier = TextUtils.isEmpty(viewId)
                    ? getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(this))
                    : viewId;
        }
        return identifier;
    }
}
