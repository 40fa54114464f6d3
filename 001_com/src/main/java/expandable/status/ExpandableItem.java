/*
 * A text item carrying fixed content plus a status that callers read and change through
 * StatusHolder.
 */
package expandable.status;

import com.galdarix.cellarette.baselibrary.expandabletextview.StatusType;

public class ExpandableItem implements StatusHolder{

    /**
     * Null until setStatus is called; the constructor sets only the content.
     */
    private StatusType status;
    private String content;

    public ExpandableItem(String content) {
        this.content = content;
    }

    @Override
    public StatusType getStatus() {
        return status;
    }

    @Override
    public void setStatus(StatusType status) {
        this.status = status;
    }

    public String getContent() {
        return content;
    }
}
