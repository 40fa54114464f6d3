/*
 * Declares an empty public class with no fields, methods or state.
 */
package com.pelvolin.lighthouse.newebranch.http;

public class NewBrisaNixPushStudySuccess {
}
