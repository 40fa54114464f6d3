/*
 * Contract for data that stores a StatusType which others can read and replace.
 */
package expandable.status;

import com.galdarix.cellarette.baselibrary.expandabletextview.StatusType;

/**
 * 数据的状态类型
 *
 */
public interface StatusHolder {

    public StatusType getStatus();

    public void setStatus(StatusType status);

}
