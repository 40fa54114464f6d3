package com.pelvolin.lighthouse.common.base;

import com.pelvolin.frame.app.BaseFrameFrag;

/**
 * Base of the app's fragments: a frame fragment whose root view comes from getRootViewLayId(),
 * set up in createView() and filled in lazyLoad() the first time it is shown.
 */
public abstract class BaseFragment extends BaseFrameFrag {
}
