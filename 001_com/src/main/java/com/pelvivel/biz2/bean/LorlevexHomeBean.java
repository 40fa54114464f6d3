/*
 * Empty Serializable class with no fields or methods.
 */
package com.pelvivel.biz2.bean;

import java.io.Serializable;

public class LorlevexHomeBean implements Serializable {
}
