/*
 * Holds a single static editing flag that is shared across the whole process and starts false.
 */
package com.pelvolin.lighthouse.entity;

public class CollectCheckBean {
    public static boolean isEditing = false;
}
