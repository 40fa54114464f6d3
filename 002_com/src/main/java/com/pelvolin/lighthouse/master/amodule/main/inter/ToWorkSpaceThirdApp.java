/*
 * Launches another installed app whose package name is stored in the work item's url, after
 * logging an analytics event with the item's name and type.
 */
package com.pelvolin.lighthouse.master.amodule.main.inter;

import android.content.Context;
import android.content.Intent;

import com.pelvolin.lighthouse.common.biz.UmengAnalyzeMrg;

//调用三放应用
public class ToWorkSpaceThirdApp extends ToWorkSpace {
    private Object cunWorkBean;

    public ToWorkSpaceThirdApp(Object cunWorkBean) {
        this.cunWorkBean = cunWorkBean;
    }

    @Override
    public void toWork(Context context) {

        if(cunWorkBean!=null&&cunWorkBean instanceof WorkBean){
            try{
                UmengAnalyzeMrg.analyzeModuleBrowse(context, ((WorkBean) cunWorkBean).getName(), ((WorkBean) cunWorkBean).getType());

                WorkBean item = (WorkBean) cunWorkBean;


                Intent intent = context.getPackageManager().getLaunchIntentForPackage(item.getUrl());
                // A null launch intent means the package is missing or has no launcher activity;
                // that case is silently ignored, although the analytics event was already sent.
                if (intent != null) {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }

            }catch (Exception e){
                e.printStackTrace();
            }

        }
    }
}
