/*
 * Shows a guide item passed in as a Serializable argument, with its title in a TextView and its
 * content rendered as HTML. The back button finishes the host only when it is a
 * NewBrisaNixContainerActivity.
 */
package com.pelvolin.lighthouse.newebranch.amodule.fragment;

import android.os.Bundle;
import android.widget.TextView;

import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.pelvolin.lighthouse.newebranch.amodule.activity.NewBrisaNixContainerActivity;
import com.pelvolin.lighthouse.beijing.http.entity.GuideBean;
import com.zcolin.gui.webview.ZWebView;

public class NewBrisaNixGuideDetailFragment extends BaseFragment {


    /**
     * Comes only from the arguments. Callers must put a GuideBean.DataBean under the key "data",
     * since there is no factory method.
     */
    private GuideBean.DataBean data;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing argument gives null here, and the setText call in createView would then fail.
        data = (GuideBean.DataBean) getArguments().getSerializable("data");
    }

    @Override
    protected int getRootViewLayId() {
        return R.layout.fragment_guide_detail;
    }

    @Override
    protected void createView(Bundle savedInstanceState) {
        super.createView(savedInstanceState);
        // Back only finishes the activity when hosted by NewBrisaNixContainerActivity.
        getView(R.id.iv_back).setOnClickListener(view -> {
            if (getActivity() instanceof NewBrisaNixContainerActivity) {
                getActivity().finish();
            }
        });
        TextView title = (TextView) getView(R.id.title);
        ZWebView content = (ZWebView) getView(R.id.content);
        title.setText(data.getAnnouncementTitle());
        // Loaded with a null base URL, so relative links in the content have no base to resolve
        // against.
        content.loadDataWithBaseURL(null, data.getAnnouncementContent(), "text/html", "UTF-8", null);
    }
}
