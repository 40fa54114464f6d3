/*
 * Name paired with a long time value, as public fields with plain getters and setters and no
 * checks.
 */
package app.model3;

public class TimedName {
    public String name;
    public long time;

    public String getName() {
        return name;
    }

    public long getTime() {
        return time;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
