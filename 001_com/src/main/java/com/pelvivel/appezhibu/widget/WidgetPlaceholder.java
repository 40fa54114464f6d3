/*
 * Declares an empty final class with no fields or methods.
 */
package com.pelvivel.appezhibu.widget;

public final class WidgetPlaceholder {
}
