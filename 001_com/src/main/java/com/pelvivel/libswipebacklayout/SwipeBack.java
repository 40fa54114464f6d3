package com.pelvivel.libswipebacklayout;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a screen (activity or fragment) that may be closed by swiping from its left edge;
 * {@code value} false turns the gesture off.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface SwipeBack {
    boolean value() default true;
}
