/*
 * Reply type that adds no fields to its BaseReplyBean85 parent.
 */
package com.pelvolin.lighthouse10.lorlevex.http.entity;

import com.pelvolin.lighthouse10.common.http.entity.BaseReplyBean85;

public class LorlevexClassMuXxCourseListReply extends BaseReplyBean85 {
}
