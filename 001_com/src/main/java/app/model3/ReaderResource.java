/*
 * Reader content entry carrying a resource's identity, type, issue, count, start, cover and link,
 * plus a selection flag, a creation time and a list position. It is either built empty and filled
 * through setters, or copied field by field from a ReaderResourceInfo together with a caller-given
 * position, in which case the creation time is stamped at construction.
 */
package app.model3;

import com.pelvolin.lighthouse.master.entity.ReaderResourceInfo;

/**
 * 阅读器资源内容
 */
public class ReaderResource {

    public long id;
    public int resourceType;
    public String resourceId;
    public String resourceName;
    public int issueId;
    public int count;
    public int start;
    public String issueName;
    public String originalCover;
    public String linkUrl;

    /**
     * Left false by both constructors; only direct field writes change it.
     */
    public boolean selected; //被选中的
    public long createTime;
    public int position;

    public ReaderResource() {
    }

    /**
     * Copies the ten content fields from bean, which must not be null; selected is not copied and
     * stays false.
     */
    public ReaderResource(ReaderResourceInfo bean, int position) {
        this.id = bean.id;
        this.resourceType = bean.resourceType;
        this.resourceId = bean.resourceId;
        this.resourceName = bean.resourceName;
        this.issueId = bean.issueId;
        this.count = bean.count;
        this.start = bean.start;
        this.issueName = bean.issueName;
        this.originalCover = bean.originalCover;
        this.linkUrl = bean.linkUrl;

        // Creation time is the wall-clock time of this call in milliseconds since the epoch, not
        // any time held by bean, so two copies of one bean made at different moments differ here.
        this.createTime = System.currentTimeMillis();
        this.position = position;
    }

    public int getCount() {
        return count;
    }

    public int getPosition() {
        return position;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getId() {
        return id;
    }

    public int getIssueId() {
        return issueId;
    }

    public String getIssueName() {
        return issueName;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getOriginalCover() {
        return originalCover;
    }

    public String getResourceId() {
        return resourceId;
    }

    public String getResourceName() {
        return resourceName;
    }

    public int getResourceType() {
        return resourceType;
    }

    public int getStart() {
        return start;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIssueId(int issueId) {
        this.issueId = issueId;
    }

    public void setIssueName(String issueName) {
        this.issueName = issueName;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setOriginalCover(String originalCover) {
        this.originalCover = originalCover;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public void setResourceName(String resourceName) {
        this.resourceName = resourceName;
    }

    public void setResourceType(int resourceType) {
        this.resourceType = resourceType;
    }

    public void setStart(int start) {
        this.start = start;
    }
}
