/*
 * Fieldless class; its type alone is the whole payload.
 */
package com.pelvolin.lighthouse10.lorlevex.http.entity;

public class LorlevexCourseRefreshEvent {
}
