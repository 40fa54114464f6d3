/*
 * Declares an empty public class with no fields, methods or behavior.
 */
package com.pelvolin.lighthouse10.beijing.http;

public class BJEBranchPushStudySuccess {
}
