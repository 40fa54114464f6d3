package com.pelvivel.biz2.bean.work;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of the "my creations" queries: the paged list ({@link #datalist}) or, for one item's
 * detail, the single item ({@link #data}); {@link #success} false carries the reason in
 * {@link #message}.
 */
public class MyCreateListBean implements Serializable {

    public static final long serialVersionUID = 1L;

    public boolean success;
    public String message;
    public MyCreateBean data;
    public List<MyCreateBean> datalist;

    /**
     * One resource the user uploaded: its title, type ("视频" for a video, else pictures and text),
     * review status, rich-text content and the addresses of its files (the first is the video or
     * the cover).
     */
    public static class MyCreateBean implements Serializable {

        public static final long serialVersionUID = 1L;

        public String id;
        public String title;
        public String resourceTitle;
        public String resourceType;
        public String resourceContent;
        public String status;
        public String createTime;
        public List<String> addrList;
    }
}
