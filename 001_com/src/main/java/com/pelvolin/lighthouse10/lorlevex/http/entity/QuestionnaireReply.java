package com.pelvolin.lighthouse10.lorlevex.http.entity;

import com.pelvolin.lighthouse.lorlevex.http.BaseReplyBeanLorlevex;

/**
 * Adds no fields to BaseReplyBeanLorlevex.
 */
public class QuestionnaireReply extends BaseReplyBeanLorlevex {
}
