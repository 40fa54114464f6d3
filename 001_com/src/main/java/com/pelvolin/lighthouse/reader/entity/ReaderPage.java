package com.pelvolin.lighthouse.reader.entity;

/**
 * The cached page list of one issue (table READER_PAGE, see ReaderPageDao): id is the issue key
 * "resourceType_resourceId_issueId", content the server's page reply as JSON, so the issue opens
 * again without the network; bookName and issueName name the downloaded issue on the bookshelf.
 */
public class ReaderPage {

    public String id;
    public String content;
    public String bookName;
    public String issueName;

    public ReaderPage() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public String getIssueName() {
        return issueName;
    }

    public void setIssueName(String issueName) {
        this.issueName = issueName;
    }
}
