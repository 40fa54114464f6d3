/*
 * Shows one download button that tries to launch another installed app by its package name. If
 * that launch throws, a yes/no confirm dialog offers to open the download page URL through a view
 * intent. Both the package name and the URL come from the fields as they are initialised at
 * declaration.
 */
package dysj.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import androidx.annotation.Nullable;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.zcolin.gui.ZConfirm;
import com.zcolin.gui.ZDialog;

import com.pelvolin.frame.util.AppUtil;

public class DownloadFragment extends BaseFragment {
    private String downloadUrl = "http://download.example/static/page/downapp.html";

    private String packageName = "com.mec.province.dysj.platform";

    public static DownloadFragment newInstance(String downloadUrl, String packageName) {
        DownloadFragment fragment = new DownloadFragment();
        return fragment;
    }

    @Override
    protected int getRootViewLayId() {
        return R.layout.fragment_dysj_two;
    }

    @Override
    protected void createView(@Nullable Bundle savedInstanceState) {
        // The listener is attached here in createView, so launchOrPrompt runs only when the user
        // taps the button, never while the fragment is being created.
        Button download = getView(R.id.download);
        download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchOrPrompt();
            }
        });
    }

    private void launchOrPrompt() {
        // Any exception from the launch attempt is handled the same way, not just a missing
        // package, and every one of them leads to the install prompt.
        try {
            AppUtil.startOtherApp(mActivity, packageName);
        } catch (Exception e) {
            ZConfirm.instance(mActivity).setMessage("检测到您未安装此应用，是否立即下载？").setOKBtnText("是").addSubmitListener(new ZDialog.ZDialogSubmitInterface() {
                @Override
                public boolean submit() {
                    // With an empty URL the OK listener starts nothing, and the dialog's submit
                    // path just returns.
                    if (!TextUtils.isEmpty(downloadUrl)) {
                        Uri uri = Uri.parse(downloadUrl);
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
