/*
 * Callback contract extending IView whose success argument is Void, so it can only be null; the
 * int flag carries the information.
 */
package com.pelvivel.biz2.view.message;

import com.pelvivel.libutils.libmvp.IView;

public interface ReadMessageByIdView extends IView{

    void onReadMessageByIdSuccess (Void list, int flag);

    void onReadMessageByIdFail(String mgs);
}
