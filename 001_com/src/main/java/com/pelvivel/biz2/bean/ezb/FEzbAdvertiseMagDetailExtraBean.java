/*
 * Pairs a notice type string with a list of attachment entries, each giving an address, a stored
 * name, a size and a suffix.
 */
package com.pelvivel.biz2.bean.ezb;

import java.io.Serializable;
import java.util.List;

/**
 * 这个也是文件列表的意思，可以是视频 音频 文档等
 */

public class FEzbAdvertiseMagDetailExtraBean implements Serializable{
    /**
     * Fixed so that serialized copies outlive compatible field changes; the nested entry class
     * declares none and gets a computed one.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Null until set; the getter returns this same list, not a copy.
     */
    private List<ExtraBean> extra;
    private String noticeType;

    public List<ExtraBean> getExtra() {
        return extra;
    }

    public void setExtra(List<ExtraBean> extra) {
        this.extra = extra;
    }

    public String getNoticeType() {
        return noticeType;
    }

    public void setNoticeType(String noticeType) {
        this.noticeType = noticeType;
    }

    /**
     * Serializable in its own right, which serializing the outer list requires.
     */
    public static class ExtraBean implements Serializable{
        /**
         * attachmentAddr : www.baidu.com
         * attachmentRelName : 微信图片_.png
         * attachmentSize : 1280612
         * attachmentSuffix : png
         */

        private String attachmentAddr;
        private String attachmentRelName;
        /**
         * Primitive int: unset reads as 0, and sizes above 2,147,483,647 do not fit; nothing
         * checks the suffix against the name's ending.
         */
        private int attachmentSize;
        private String attachmentSuffix;

        public String getAttachmentAddr() {
            return attachmentAddr;
        }

        public void setAttachmentAddr(String attachmentAddr) {
            this.attachmentAddr = attachmentAddr;
        }

        public String getAttachmentRelName() {
            return attachmentRelName;
        }

        public void setAttachmentRelName(String attachmentRelName) {
            this.attachmentRelName = attachmentRelName;
        }

        public int getAttachmentSize() {
            return attachmentSize;
        }

        public void setAttachmentSize(int attachmentSize) {
            this.attachmentSize = attachmentSize;
        }

        public String getAttachmentSuffix() {
            return attachmentSuffix;
        }

        public void setAttachmentSuffix(String attachmentSuffix) {
            this.attachmentSuffix = attachmentSuffix;
        }
    }
}
