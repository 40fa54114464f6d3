/*
 * Shows one guide entry, putting its title in a text view and its HTML content in a web view. The
 * entry must be stored as a serializable GuideBean.DataBean under "data" in the fragment
 * arguments, because onCreate reads it from there before the view is built.
 */
package com.pelvolin.lighthouse.beijing.amodule.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.beijing.amodule.activity.BJEBranchContainerActivity;
import com.pelvolin.lighthouse.beijing.http.entity.GuideBean;
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.zcolin.gui.webview.ZWebView;

public class BJEBranchGuideDetailFragment extends BaseFragment {

    private GuideBean.DataBean data;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fails if the fragment was created without an arguments bundle.
        data = (GuideBean.DataBean) getArguments().getSerializable("data");
    }

    @Override
    protected int getRootViewLayId() {
        return R.layout.fragment_guide_detail;
    }

    @Override
    protected void createView(Bundle savedInstanceState) {
        super.createView(savedInstanceState);
        getView(R.id.iv_back).setOnClickListener(view -> {
            if (getActivity() instanceof BJEBranchContainerActivity) {
                getActivity().finish();
            }
        });
        TextView title = getView(R.id.title);
        ZWebView content = getView(R.id.content);
        title.setText(data.getAnnouncementTitle());
        // The content string is rendered as UTF-8 HTML with no base URL.
        content.loadDataWithBaseURL(null, data.getAnnouncementContent(), "text/html", "UTF-8", null);
    }
}
