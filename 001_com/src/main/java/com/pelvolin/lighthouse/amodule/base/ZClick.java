/*
 * A method annotation kept at runtime so it can be read by reflection; it lists the view ids whose
 * clicks the marked method handles.
 */
package com.pelvolin.lighthouse.amodule.base;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标注点击处理方法，value 为控件 id
 */
@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface ZClick {

    // Holds one or more view ids; a single id may be written without braces.
    int[] value();
}
