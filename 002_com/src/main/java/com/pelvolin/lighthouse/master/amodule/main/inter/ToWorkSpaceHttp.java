/*
 * Opens a work item's url in NewToolBarWebActivity. The item named "帮助与反馈" goes instead to
 * DangQunActivity when the user is logged in, and to LoginActivity when not. A null or
 * non-WorkBean object does nothing, and any exception during launch is printed and swallowed.
 */
package com.pelvolin.lighthouse.master.amodule.main.inter;

import android.content.Context;
import android.content.Intent;

import com.pelvolin.lighthouse.common.activity.NewToolBarWebActivity;
import com.pelvolin.lighthouse.master.amodule.dangqun.DangQunActivity;
import com.pelvolin.lighthouse.master.amodule.login.LoginActivity;
import com.pelvolin.lighthouse.master.biz.UserMgr;

/**
 * 打开Url
 */
public class ToWorkSpaceHttp extends ToWorkSpace {
    /**
     * Held as Object; toWork acts only when it is a WorkBean.
     */
    Object object;

    public ToWorkSpaceHttp(Object object) {
        this.object = object;
    }

    @Override
    public void toWork(Context context) {
        if(object!=null&&object instanceof WorkBean){
            try {
                WorkBean workBean = (WorkBean) object;
                Intent intent;
                if ("帮助与反馈".equals(workBean.getName())) {
                    if (UserMgr.isLogin()) {
                        intent = new Intent(context, DangQunActivity.class);
                    } else {
                        intent = new Intent(context, LoginActivity.class);
                    }
                } else {
                    intent = new Intent(context, NewToolBarWebActivity.class);
                }
                // These extras go to whichever screen was chosen, the login screen included.
                intent.putExtra("url", workBean.getUrl());
                intent.putExtra("isneedlogin", false);
                intent.putExtra("title", workBean.getName());
                intent.putExtra("isshowclose", true);
                context.startActivity(intent);
            }  catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
