package com.pelvolin.lighthouse.reader.entity;

/**
 * The cached table of contents of one issue (table READER_CATALOGUE, see ReaderCatalogueDao): id
 * is the issue key "resourceType_resourceId_issueId", catalogue the server's catalogue reply as
 * JSON, and start the page offset of the issue, so a downloaded issue's catalogue can be shown and
 * its entries opened at the right page without the network.
 */
public class ReaderCatalogue {

    public String id;
    public String catalogue;
    public int start;

    public ReaderCatalogue() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCatalogue() {
        return catalogue;
    }

    public void setCatalogue(String catalogue) {
        this.catalogue = catalogue;
    }

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }
}
