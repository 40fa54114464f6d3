/*
 * Adds nothing to BaseBean; it only gives this reply its own type.
 */
package com.pelvolin.lighthouse10.competition.http.entity;

import com.pelvolin.lighthouse.competition.http.entity.BaseBean;

public class CheckUserInfoBean extends BaseBean {
}
