/*
 * Holds books in result and typed sublevels, whose list_data nests more BookBean items. A BookBean
 * can render its resource and range fields as one JSON string.
 */
package com.pelvivel.biz2.bean.propaganda;

import com.google.gson.JsonObject;

import java.util.List;

public class BookYewuN {

    public List<BookBean> result;
    public List<TypeBean> sublevels;

    public static class BookBean {

        public int count;
        public long id;
        public int issueId;
        public String issueName;
        public String linkUrl;
        public String originalCover;
        public String resourceId;
        public String resourceName;
        public int resourceType;
        public int start;
        public int isCollection;

        /**
         * Builds a new JsonObject on each call and returns its text; count goes out under the key
         * end and issueName under issuename. Example: type 2, id r1, issue 5, name A, start 0 and
         * count 10 give
         * {"resourceType":2,"resourceId":"r1","issueId":5,"issuename":"A","start":0,"end":10}.
         */
        public String getCommonFiled() {
            JsonObject json = new JsonObject();
            json.addProperty("resourceType", resourceType);
            json.addProperty("resourceId", resourceId);
            json.addProperty("issueId", issueId);
            json.addProperty("issuename", issueName);
            json.addProperty("start", start);
            json.addProperty("end", count);
            return json.toString();
        }

    }

    public static class TypeBean {

        public String category_cover;

        public String id;
        public String name;

        public List<BookBean> list_data;

    }

}
