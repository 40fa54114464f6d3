/*
 * Plain holder for an article's title, summary, link and author, exposed both as public fields and
 * through matching getters and setters; nothing is validated, so any field may be null.
 */
package app.model3;

/**
 * 文章
 */

public class ArticleInfo {
    public String title;
    public String summary;
    public String url;
    public String author;

    public String getSummary() {
        return summary;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getAuthor() {
        return author;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

}
