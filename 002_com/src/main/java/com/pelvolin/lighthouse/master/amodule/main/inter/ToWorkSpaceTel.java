/*
 * Follows the same confirm-then-dial flow as the plain dial launcher, and also records an
 * analytics event with the item's name and type. The event is sent inside the submit callback, so
 * cancelling the dialog records nothing. A null, non-WorkBean or empty-url item shows no dialog.
 */
package com.pelvolin.lighthouse.master.amodule.main.inter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.pelvolin.lighthouse.common.biz.UmengAnalyzeMrg;
import com.zcolin.gui.ZConfirm;
import com.zcolin.gui.ZDialog;

//调用拨打电话
public class ToWorkSpaceTel extends ToWorkSpace {
    private Object cunWorkBean;

    public ToWorkSpaceTel(Object cunWorkBean) {
        this.cunWorkBean = cunWorkBean;
    }

    @Override
    public void toWork(final Context context) {

        if(cunWorkBean!=null&&cunWorkBean instanceof WorkBean){
            if(!TextUtils.isEmpty(((WorkBean) cunWorkBean).getUrl())){
                ZConfirm.instance(context)
                        .setTitle(((WorkBean) cunWorkBean).getName())
                        .setMessage("是否立即致电"+((WorkBean) cunWorkBean).getUrl()+"?")
                        .setOKBtnText("立即拨打")
                        .addSubmitListener(new ZDialog.ZDialogSubmitInterface() {
                            @Override
                            public boolean submit() {
                                try{
                                    // This call shares the try block with the dial, so an
                                    // exception from the analytics call also skips opening the
                                    // dialer.
                                    UmengAnalyzeMrg.analyzeModuleBrowse(context, ((WorkBean) cunWorkBean).getName(), ((WorkBean) cunWorkBean).getType());

                                    WorkBean item = (WorkBean) cunWorkBean;

                                    Intent intent = new Intent(Intent.ACTION_DIAL);
                                    // The url serves as the phone number; for url "12345" the data
                                    // becomes "tel:12345".
                                    Uri data = Uri.parse("tel:" + item.getUrl());
                                    intent.setData(data);
                                    context.startActivity(intent);
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                                return true;
                            }
                        }).show();

            }
        }
    }
}
