package com.pelvolin.lighthouse10.competition.http.entity;

/**
 * Adds no fields; only what BaseBean declares is read into it.
 */
public class CheckUserInfoBean extends BaseBean {
}
