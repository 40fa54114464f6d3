package com.pelvolin.lighthouse.common.base;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * How a {@link BaseActivity} sets up its window; read by BaseActivity when the activity is
 * created. A subclass without the annotation inherits its parent's.
 */
@Inherited
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface ActivityParam {

    /**
     * Whether the common toolbar (back button, title, right button) stands above the content.
     */
    boolean isShowToolBar() default true;

    /**
     * Whether the page draws under a transparent status bar; the common toolbar is then padded by
     * the status bar's height, pages without it add their own spacer.
     */
    boolean isImmerse() default true;

    /**
     * Whether the status bar is hidden.
     */
    boolean isFullScreen() default false;

    /**
     * Whether the visit of this page is counted (start and end logged) automatically.
     */
    boolean isAnalyzeAutoStart() default true;

    /**
     * Whether the page is opened from another one and so shows the back arrow on the toolbar's
     * left button; pages that style that button themselves say false.
     */
    boolean isSecondLevelActivity() default true;
}
