/*
 * Episode list for a book, a plain holder that extends no reply base class: a data string plus
 * datalist of DtysMusic entries, each describing one audio episode with its path, length, counts
 * and ids.
 */
package com.pelvolin.lighthouse10.master.http.entity;

import java.util.List;

/**
 * “电台有声”分集目录
 */
public class DtysBookBean {
    public String data;

    public List<DtysMusic> datalist;

    public static class DtysMusic {

        /**
         * del is the only boolean in DtysMusic; resourceId is typed as Object and the rest are
         * Strings.
         */
        public boolean del;

        public String id;
        public String audioTime;
        public String createDatetime;
        public String lastUpdateDatetime;
        public String audioPath;
        public String lastUpdateUserId;
        public String courseId;
        public String audioHours;
        public String frontPath;
        public String readTimes;
        public Object resourceId;
        public String createUserId;
        public String audioName;
        public String num;
        public String audioDesc;
        public String detailId;
        public String maker;
        public String playTimes;
    }
}
