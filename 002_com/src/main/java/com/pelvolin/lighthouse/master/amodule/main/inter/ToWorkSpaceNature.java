/*
 * Asks the user to confirm, then opens the phone dialer with a work item's url as the number. No
 * dialog appears when the item is null, is not a WorkBean, or has an empty url. The dialog title
 * is the item name and the message embeds the number. Only the dialog's submit callback starts the
 * dialer.
 */
package com.pelvolin.lighthouse.master.amodule.main.inter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.zcolin.gui.ZConfirm;
import com.zcolin.gui.ZDialog;

//确认后拨打电话
public class ToWorkSpaceNature extends ToWorkSpace {
    private Object cunWorkBean;

    public ToWorkSpaceNature(Object cunWorkBean) {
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
                                    WorkBean item = (WorkBean) cunWorkBean;

                                    // ACTION_DIAL opens the dialer with the number filled in and
                                    // leaves placing the call to the user, so no call permission
                                    // is needed.
                                    Intent intent = new Intent(Intent.ACTION_DIAL);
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
