/*
 * Maintenance state of one app: CommonReply plus one data object with the id, maintain flag,
 * advance notice, content and date.
 */
package com.pelvolin.lighthouse10.master.http.entity;

import reply.CommonReply;

/**
 * 应用状态维护
 */
public class AppStateReply extends CommonReply {

    public AppState data;

    public static class AppState {

        public String id;
        public String maintain;
        public String advance;
        public String maintainContent;
        public String maintainDate;

    }
}
