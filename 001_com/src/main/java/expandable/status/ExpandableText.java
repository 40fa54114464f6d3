/*
 * Wraps one string, set at construction and only read afterwards.
 */
package expandable.status;

public class ExpandableText {

    private String text;

    public ExpandableText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
