/*
 * Fallback launcher for unrecognised work types; it only shows a short "coming soon" toast.
 */
package com.pelvolin.lighthouse.master.amodule.main.inter;

import android.content.Context;
import android.widget.Toast;

//未知工作台
public class ToWorkSpaceUnknown extends ToWorkSpace{

    public ToWorkSpaceUnknown() {
    }

    @Override
    public void toWork(Context context) {
        Toast.makeText(context,"功能模块即将上线，敬请期待",Toast.LENGTH_SHORT).show();
    }
}
