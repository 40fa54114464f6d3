/*
 * Empty class with no fields or methods, so it carries no data.
 */
package com.pelvolin.lighthouse.beijing.http;

public class BJEBranchPushStudySuccess {
}
