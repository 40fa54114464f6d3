/*
 * Data holder for a total count and a list of DtAudioVisual entries. Each entry is built only
 * through its one constructor, which copies every argument into the public field of the same name.
 * Each entry also nests TagObjResult id-name pairs in tagObj.
 */
package com.pelvivel.biz2.bean.home;

import java.util.List;

public class DtAudioVisualYeWu {
    /**
     * Int count kept apart from list, so it need not match list.size().
     */
    public int total;
    public List<DtAudioVisual> list;
    public static class DtAudioVisual{
        public String resourceId;
        /**
         * Refers to the TagObjResult nested inside DtAudioVisual, not the class of the same name
         * in GroupWordListBean.
         */
        public List<DtAudioVisual.TagObjResult> tagObj;
        public Integer isLike;
        public Integer shareSum;
        public String companyName;
        public Integer num;
        public String description;
        public String type;
        public Integer videoHeight;
        public Integer videoWidth;
        public String videoUrl;
        public Integer likeSum;
        public String videoName;
        public String sourcePlatform;
        public String tag;
        public String id;
        public String publishTime;
        public String period;
        public Integer playNum;
        public Integer isCollect;
        public String videoBlurScreenshotUrl;
        public String videoDuration;
        public Integer collectSum;
        public String name;
        public String videoScreenshotUrl;
        public String shareUrl;
        public String targetPlatform;
        public String status;
        /**
         * The only constructor, so no entry can be made without supplying all 28 values in this
         * order. Arguments are positional, and many neighbours share a type, such as videoUrl,
         * likeSum and videoName or the run of trailing Strings. Swapping two of them compiles
         * silently and stores each value in the wrong field. The tagObj list is stored by
         * reference, not copied, and null arguments are stored as given.
         */
        public DtAudioVisual(String resourceId, List<DtAudioVisual.TagObjResult> tagObj, Integer isLike,
                    Integer shareSum, String companyName, Integer num, String description, String type,
                    Integer videoHeight, Integer videoWidth, String videoUrl, Integer likeSum, String videoName,
                    String sourcePlatform, String tag, String id, String publishTime, String period, Integer playNum,
                    Integer isCollect, String videoBlurScreenshotUrl, String videoDuration, Integer collectSum,
                    String name, String videoScreenshotUrl, String shareUrl, String targetPlatform,
                    String status) {
                super();
                this.resourceId = resourceId;
                this.tagObj = tagObj;
                this.isLike = isLike;
                this.shareSum = shareSum;
                this.companyName = companyName;
                this.num = num;
                this.description = description;
                this.type = type;
                this.videoHeight = videoHeight;
                this.videoWidth = videoWidth;
                this.videoUrl = videoUrl;
                this.likeSum = likeSum;
                this.videoName = videoName;
                this.sourcePlatform = sourcePlatform;
                this.tag = tag;
                this.id = id;
                this.publishTime = publishTime;
                this.period = period;
                this.playNum = playNum;
                this.isCollect = isCollect;
                this.videoBlurScreenshotUrl = videoBlurScreenshotUrl;
                this.videoDuration = videoDuration;
                this.collectSum = collectSum;
                this.name = name;
                this.videoScreenshotUrl = videoScreenshotUrl;
                this.shareUrl = shareUrl;
                this.targetPlatform = targetPlatform;
                this.status = status;
            }
        /**
         * Static nested class, so it can be created without an enclosing DtAudioVisual instance.
         */
        public static class TagObjResult{
            public String id;
            public String name;
        }
    }
}
