/*
 * Plain data record holding a time, a tag, a version and a retry count.
 */
package app.tasks;

public class RequestRecord {

    public long time;
    public String tag;
    /**
     * Defaults to 1 and has no setter, so getVersion returns "1" unless the field is assigned
     * directly. retries starts at 0.
     */
    public int version = 1;
    public int retries = 0;

    public String getVersion() {
        return String.valueOf(this.version);
    }

    public long getTime() {
        return this.time;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setRetries(int retries) {
        this.retries = retries;
    }
}
