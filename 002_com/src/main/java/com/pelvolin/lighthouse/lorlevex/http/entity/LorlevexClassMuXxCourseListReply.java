/*
 * Adds no fields to BaseReplyBean85; only the inherited reply fields are read.
 */
package com.pelvolin.lighthouse.lorlevex.http.entity;

import com.pelvolin.lighthouse.common.http.entity.BaseReplyBean85;

public class LorlevexClassMuXxCourseListReply extends BaseReplyBean85 {
}
