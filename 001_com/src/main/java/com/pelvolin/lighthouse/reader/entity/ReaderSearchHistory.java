package com.pelvolin.lighthouse.reader.entity;

/**
 * One keyword searched in the library (table READER_SEARCH_HISTORY, see
 * db.entity.ReaderSearchHistoryDao): the keyword is the key, so searching it again only refreshes
 * its timestamp, and the search page lists the keywords newest first.
 */
public class ReaderSearchHistory {

    private String key;
    private long timestamp;

    public ReaderSearchHistory() {
    }

    public ReaderSearchHistory(String key, long timestamp) {
        this.key = key;
        this.timestamp = timestamp;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
