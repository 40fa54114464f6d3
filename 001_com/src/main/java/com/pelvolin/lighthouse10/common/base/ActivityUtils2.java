/*
 * Declares a final class that has no fields or methods.
 */
package com.pelvolin.lighthouse10.common.base;

public final class ActivityUtils2 {
}
