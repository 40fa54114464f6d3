/*
 * Shows a layout with a download button that tries to open another installed app by its package
 * id. When that launch throws, a yes/no confirmation appears, and on yes the stored page address
 * is opened with an ACTION_VIEW intent, so the system picks whichever app handles it.
 */
package com.pelvolin.lighthouse.master.amodule.dysj;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.pelvolin.frame.util.AppUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.zcolin.gui.ZConfirm;
import com.zcolin.gui.ZDialog;

public class DYSJTwoFragment extends BaseFragment {

    private String dysjUrl = "http://download.example/static/page/downapp.html";

    private String dysjAppId = "com.mec.province.dysj.platform";

    public static DYSJTwoFragment newInstance(String siteId, String title) {

        DYSJTwoFragment fragment = new DYSJTwoFragment();

        return fragment;
    }

    @Override
    protected int getRootViewLayId() {
        return R.layout.fragment_dysj_two;
    }

    @Override
    protected void createView(Bundle savedInstanceState) {
        Button mDownload = getView(R.id.download);

        mDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoDYSJ();
            }
        });

    }

    /**
     * Any exception from AppUtil.startOtherApp is taken to mean the app is not installed, and that
     * is the only path that shows the download prompt.
     */
    private void gotoDYSJ() {

        try {
            AppUtil.startOtherApp(mActivity, dysjAppId);
        } catch (Exception e) {
            ZConfirm.instance(mActivity).setMessage("检测到您未安装此应用，是否立即下载？").setOKBtnText("是").addSubmitListener(new ZDialog.ZDialogSubmitInterface() {
                @Override
                public boolean submit() {

                    // Only a non-empty address is parsed and launched, and both dialog listeners
                    // return true whatever happens here.
                    if (!TextUtils.isEmpty(dysjUrl)) {
                        Uri uri = Uri.parse(dysjUrl);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        mActivity.startActivity(intent);
                    }

                    return true;
                }
            }).setCancelBtnText("否").addCancelListener(new ZDialog.ZDialogCancelInterface() {
                @Override
                public boolean cancel() {

                    return true;
                }
            }).show();
        }
    }
}
