/*
 * Models a listing of book entries: sublevels groups entries under categories with a cover, name
 * and id, while result holds a flat list. Each entry keeps its fields public and can render six of
 * them as a JSON string with Gson.
 */
package com.pelvivel.biz2.bean.propaganda;

import com.google.gson.JsonObject;

import java.util.List;

public class BookYewuN {


    public List<TypeBean> sublevels;

    public List<BookBean> result;

    public static class TypeBean {
        public String category_cover;
        public String name;
        public String id;
        public List<BookBean> list_data;
    }

    public static class BookBean{
        public String resourceName;
        public String issueName;
        public int resourceType;
        public String resourceId;
        public int issueId;
        public String linkUrl;
        public String originalCover;
        public long id;
        public int isCollection;
        public int start;
        public int count;

        public String getCommonFiled() {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("resourceType",resourceType);
            jsonObject.addProperty("resourceId",resourceId);
            jsonObject.addProperty("issueId",issueId);
            jsonObject.addProperty("issuename",issueName);
            jsonObject.addProperty("start",start);
            // The count field is written under the key "end", so start 10 and count 20 give
            // "start":10,"end":20 in the output.
            jsonObject.addProperty("end",count);
            return jsonObject.toString();
        }
    }
}
