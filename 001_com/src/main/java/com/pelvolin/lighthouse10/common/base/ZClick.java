/*
 * Defines a method annotation holding an int array, kept at runtime so it can be read through
 * reflection.
 */
package com.pelvolin.lighthouse10.common.base;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 点击事件注解
 */

@Inherited
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface ZClick {
    int[] value();
}
