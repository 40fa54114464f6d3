/*
 * Key and value pair with a pipe-separated text form.
 */
package app.tasks;

public class StatusInfo {
    public String key;
    public String value;

    @Override
    public String toString() {
        // The middle field is always the literal null, so key a and value b give a|null|b.
        return this.key + "|" + ((String) null) + "|" + this.value;
    }
}
