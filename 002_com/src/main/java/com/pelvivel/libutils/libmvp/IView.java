package com.pelvivel.libutils.libmvp;

/**
 * The view side of the MVP pair: every screen or widget that a {@link Presenter} reports to
 * implements a sub-interface of this one with its own callbacks.
 */
public interface IView {
    /**
     * A tag for the requests made on behalf of this view. Views may return null or "", and the
     * presenter then falls back to a tag of its own.
     */
    String getIdentifier();
}
