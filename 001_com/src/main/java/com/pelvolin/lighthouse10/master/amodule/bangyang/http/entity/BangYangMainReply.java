/*
 * Models the reply for a main screen made of a header video and several channel sections, on top
 * of BaseReplyBeanMaster. Each section holds a channel id, a channel name and a list of items, and
 * the item classes differ only in which string fields they carry. The example, study and beauty
 * sections and the header video are private with plain accessors, while the announcement section
 * is a public field with none. All nested classes are static, so they can be created without an
 * outer instance, and no accessor copies, validates or defaults its value.
 */
package com.pelvolin.lighthouse10.master.amodule.bangyang.http.entity;

import com.pelvolin.lighthouse10.common.http.entity.BaseReplyBeanMaster;

import java.util.List;

/**
 * A top-level getter returns null for any section whose setter was never called.
 */
public class BangYangMainReply extends BaseReplyBeanMaster {
    /**
     * A public field with no getter or setter, unlike the four sections below; it is read and
     * written directly.
     */
    public AnnouncementList announcementList;
    /**
     * The header holds a single item, not a list.
     */
    private HeaderVideoBean header_video;
    private BeautyListBean beautyList;
    private StudyListBean studyList;
    private ExampleListBean exampleList;

    public BeautyListBean getBeautyList() {
        return beautyList;
    }

    public ExampleListBean getExampleList() {
        return exampleList;
    }

    public HeaderVideoBean getHeader_video() {
        return header_video;
    }

    public StudyListBean getStudyList() {
        return studyList;
    }

    public void setBeautyList(BeautyListBean beautyList) {
        this.beautyList = beautyList;
    }

    public void setExampleList(ExampleListBean exampleList) {
        this.exampleList = exampleList;
    }

    public void setHeader_video(HeaderVideoBean header_video) {
        this.header_video = header_video;
    }

    public void setStudyList(StudyListBean studyList) {
        this.studyList = studyList;
    }

    /**
     * Holds the example channel's items in two forms: the flat list, and exampleChildList, which
     * groups lists of the same ListBean type under a channel name.
     */
    public static class ExampleListBean {

        /**
         * Public and without accessors, unlike the other members of this class.
         */
        public List<TypeBean> exampleChildList;
        /**
         * An int that stays 0 when unset; AnnouncementList keeps its channel id as a String
         * instead.
         */
        private int channelId;
        private String channelName;
        /**
         * getList returns this stored list itself, not a copy, so changes a caller makes to it
         * show up here.
         */
        private List<ListBean> list;

        public int getChannelId() {
            return channelId;
        }

        public String getChannelName() {
            return channelName;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setChannelId(int channelId) {
            this.channelId = channelId;
        }

        public void setChannelName(String channelName) {
            this.channelName = channelName;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One named group inside exampleChildList; its items use the same ListBean class as the
         * flat list.
         */
        public static class TypeBean {
            public String channelName;
            public List<ListBean> list;
        }

        /**
         * Carries fifteen string fields, the same set as BeautyListBean.ListBeanXX, which adds
         * three image fields to the twelve used by study items.
         */
        public static class ListBean {

            private String id;
            private String title;
            private String date_time;
            private String operation;
            private String media_type;
            private String channel;
            private String channel_id;
            private String link_channel_id;
            private String label;
            /**
             * img_url, appPict1 and appPict are the fields that study items and BYGSReply lack;
             * here img_url starts as null, unlike in ListBeanXX.
             */
            private String img_url;
            private String appPict1;
            private String appPict;
            private String appPlay;
            private String share_url;
            private String tagshow;

            /**
             * Each accessor reads or writes only its own field, with no fallback between the three
             * image fields.
             */
            public String getAppPict() {
                return appPict;
            }

            public String getAppPict1() {
                return appPict1;
            }

            public String getAppPlay() {
                return appPlay;
            }

            public String getChannel() {
                return channel;
            }

            public String getChannel_id() {
                return channel_id;
            }

            public String getDate_time() {
                return date_time;
            }

            public String getId() {
                return id;
            }

            public String getImg_url() {
                return img_url;
            }

            public String getLabel() {
                return label;
            }

            public String getLink_channel_id() {
                return link_channel_id;
            }

            public String getMedia_type() {
                return media_type;
            }

            public String getOperation() {
                return operation;
            }

            public String getShare_url() {
                return share_url;
            }

            public String getTagshow() {
                return tagshow;
            }

            public String getTitle() {
                return title;
            }

            public void setAppPict(String appPict) {
                this.appPict = appPict;
            }

            public void setAppPict1(String appPict1) {
                this.appPict1 = appPict1;
            }

            public void setAppPlay(String appPlay) {
                this.appPlay = appPlay;
            }

            public void setChannel(String channel) {
                this.channel = channel;
            }

            public void setChannel_id(String channel_id) {
                this.channel_id = channel_id;
            }

            public void setDate_time(String date_time) {
                this.date_time = date_time;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setImg_url(String img_url) {
                this.img_url = img_url;
            }

            public void setLabel(String label) {
                this.label = label;
            }

            public void setLink_channel_id(String link_channel_id) {
                this.link_channel_id = link_channel_id;
            }

            public void setMedia_type(String media_type) {
                this.media_type = media_type;
            }

            public void setOperation(String operation) {
                this.operation = operation;
            }

            public void setShare_url(String share_url) {
                this.share_url = share_url;
            }

            public void setTagshow(String tagshow) {
                this.tagshow = tagshow;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }

    /**
     * Same shape as the example section but without a grouped child list; its items use the
     * smaller ListBeanX class.
     */
    public static class StudyListBean {

        /**
         * An int that is 0 until set.
         */
        private int channelId;
        private String channelName;
        /**
         * getList returns this stored list itself, and it is null until setList is called.
         */
        private List<ListBeanX> list;

        public int getChannelId() {
            return channelId;
        }

        public String getChannelName() {
            return channelName;
        }

        public List<ListBeanX> getList() {
            return list;
        }

        public void setChannelId(int channelId) {
            this.channelId = channelId;
        }

        public void setChannelName(String channelName) {
            this.channelName = channelName;
        }

        public void setList(List<ListBeanX> list) {
            this.list = list;
        }

        /**
         * Carries twelve string fields with no image field; AnnouncementList also uses this class
         * for its items.
         */
        public static class ListBeanX {

            private String id;
            private String title;
            private String date_time;
            private String operation;
            private String media_type;
            private String channel;
            private String channel_id;
            private String link_channel_id;
            private String label;
            private String appPlay;
            private String share_url;
            private String tagshow;

            /**
             * The accessors only read or write their own field, so any field the setters never
             * touched reads back as null.
             */
            public String getAppPlay() {
                return appPlay;
            }

            public String getChannel() {
                return channel;
            }

            public String getChannel_id() {
                return channel_id;
            }

            public String getDate_time() {
                return date_time;
            }

            public String getId() {
                return id;
            }

            public String getLabel() {
                return label;
            }

            public String getLink_channel_id() {
                return link_channel_id;
            }

            public String getMedia_type() {
                return media_type;
            }

            public String getOperation() {
                return operation;
            }

            public String getShare_url() {
                return share_url;
            }

            public String getTagshow() {
                return tagshow;
            }

            public String getTitle() {
                return title;
            }

            public void setAppPlay(String appPlay) {
                this.appPlay = appPlay;
            }

            public void setChannel(String channel) {
                this.channel = channel;
            }

            public void setChannel_id(String channel_id) {
                this.channel_id = channel_id;
            }

            public void setDate_time(String date_time) {
                this.date_time = date_time;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setLabel(String label) {
                this.label = label;
            }

            public void setLink_channel_id(String link_channel_id) {
                this.link_channel_id = link_channel_id;
            }

            public void setMedia_type(String media_type) {
                this.media_type = media_type;
            }

            public void setOperation(String operation) {
                this.operation = operation;
            }

            public void setShare_url(String share_url) {
                this.share_url = share_url;
            }

            public void setTagshow(String tagshow) {
                this.tagshow = tagshow;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }

    /**
     * Same shape as the study section, but its items use ListBeanXX, which carries the three image
     * fields.
     */
    public static class BeautyListBean {

        /**
         * An int that is 0 until set.
         */
        private int channelId;
        private String channelName;
        /**
         * getList returns this stored list itself, not a copy.
         */
        private List<ListBeanXX> list;

        public int getChannelId() {
            return channelId;
        }

        public String getChannelName() {
            return channelName;
        }

        public List<ListBeanXX> getList() {
            return list;
        }

        public void setChannelId(int channelId) {
            this.channelId = channelId;
        }

        public void setChannelName(String channelName) {
            this.channelName = channelName;
        }

        public void setList(List<ListBeanXX> list) {
            this.list = list;
        }

        /**
         * Has the same fifteen fields as ExampleListBean.ListBean; the only difference is the
         * starting value of img_url.
         */
        public static class ListBeanXX {

            private String id;
            private String title;
            private String date_time;
            private String operation;
            private String media_type;
            private String channel;
            private String channel_id;
            private String link_channel_id;
            private String label;
            /**
             * Starts as an empty string, so getImg_url returns an empty string rather than null
             * unless setImg_url is called with null.
             */
            private String img_url = "";
            private String appPict1;
            private String appPict;
            private String appPlay;
            private String share_url;
            private String tagshow;

            public String getAppPict() {
                return appPict;
            }

            public String getAppPict1() {
                return appPict1;
            }

            public String getAppPlay() {
                return appPlay;
            }

            public String getChannel() {
                return channel;
            }

            public String getChannel_id() {
                return channel_id;
            }

            public String getDate_time() {
                return date_time;
            }

            public String getId() {
                return id;
            }

            /**
             * Returns the stored value as is; no other image field fills in when it is empty.
             */
            public String getImg_url() {
                return img_url;
            }

            public String getLabel() {
                return label;
            }

            public String getLink_channel_id() {
                return link_channel_id;
            }

            public String getMedia_type() {
                return media_type;
            }

            public String getOperation() {
                return operation;
            }

            public String getShare_url() {
                return share_url;
            }

            public String getTagshow() {
                return tagshow;
            }

            public String getTitle() {
                return title;
            }

            public void setAppPict(String appPict) {
                this.appPict = appPict;
            }

            public void setAppPict1(String appPict1) {
                this.appPict1 = appPict1;
            }

            public void setAppPlay(String appPlay) {
                this.appPlay = appPlay;
            }

            public void setChannel(String channel) {
                this.channel = channel;
            }

            public void setChannel_id(String channel_id) {
                this.channel_id = channel_id;
            }

            public void setDate_time(String date_time) {
                this.date_time = date_time;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setImg_url(String img_url) {
                this.img_url = img_url;
            }

            public void setLabel(String label) {
                this.label = label;
            }

            public void setLink_channel_id(String link_channel_id) {
                this.link_channel_id = link_channel_id;
            }

            public void setMedia_type(String media_type) {
                this.media_type = media_type;
            }

            public void setOperation(String operation) {
                this.operation = operation;
            }

            public void setShare_url(String share_url) {
                this.share_url = share_url;
            }

            public void setTagshow(String tagshow) {
                this.tagshow = tagshow;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }

    /**
     * A single header item with eleven fields; it lacks media_type, appPlay and tagshow, and is
     * the only item class with video_url.
     */
    public static class HeaderVideoBean {
        private String id;
        private String title;
        private String date_time;
        private String operation;
        private String channel_id;
        private String link_channel_id;
        private String label;
        private String img_url;
        private String channel;
        /**
         * The only field in this reply that holds a video address; list items carry appPlay and
         * share_url instead.
         */
        private String video_url;
        private String share_url;

        public String getChannel() {
            return channel;
        }

        public String getChannel_id() {
            return channel_id;
        }

        public String getDate_time() {
            return date_time;
        }

        public String getId() {
            return id;
        }

        public String getImg_url() {
            return img_url;
        }

        public String getLabel() {
            return label;
        }

        public String getLink_channel_id() {
            return link_channel_id;
        }

        public String getOperation() {
            return operation;
        }

        public String getShare_url() {
            return share_url;
        }

        public String getTitle() {
            return title;
        }

        /**
         * Returns null when no video address was set; nothing in this class checks its format.
         */
        public String getVideo_url() {
            return video_url;
        }

        public void setChannel(String channel) {
            this.channel = channel;
        }

        public void setChannel_id(String channel_id) {
            this.channel_id = channel_id;
        }

        public void setDate_time(String date_time) {
            this.date_time = date_time;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public void setLink_channel_id(String link_channel_id) {
            this.link_channel_id = link_channel_id;
        }

        public void setOperation(String operation) {
            this.operation = operation;
        }

        public void setShare_url(String share_url) {
            this.share_url = share_url;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setVideo_url(String video_url) {
            this.video_url = video_url;
        }
    }

    /**
     * A public-field section with no accessors; its channelId is a String, while the other
     * sections use an int.
     */
    public static class AnnouncementList {
        public String channelId;
        public String channelName;
        /**
         * Reuses the study item class, so each announcement has the same twelve fields as a study
         * item and no image fields.
         */
        public List<StudyListBean.ListBeanX> list;
    }
}
