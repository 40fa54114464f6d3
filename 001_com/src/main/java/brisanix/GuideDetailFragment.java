/*
 * Shows one guide entry: its title in a text view and its HTML body in a web view. The entry comes
 * from the serializable "data" argument read in onCreate, and createView uses it to fill both
 * views; the back button closes the host only when it is the branch container activity.
 */
package brisanix;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse10.beijing.amodule.activity.BJEBranchContainerActivity;
import com.pelvolin.lighthouse10.beijing.http.entity.GuideBean;
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.zcolin.gui.webview.ZWebView;

/**
 * 导览详情
 */
public class GuideDetailFragment extends BaseFragment {

    private GuideBean.DataBean guideData;

    @Override
    protected int getRootViewLayId() {
        return R.layout.fragment_guide_detail;
    }

    @Override
    protected void createView(@Nullable Bundle savedInstanceState) {
        super.createView(savedInstanceState);
        getView(R.id.iv_back).setOnClickListener(v -> onBackClicked(v));

        TextView title = getView(R.id.title);
        ZWebView content = getView(R.id.content);

        title.setText(guideData.getAnnouncementTitle());
        content.loadData(guideData.getAnnouncementContent(), "text/html; charset=UTF-8", null);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before createView reads guideData, so the fragment needs the "data"
        // argument set.
        guideData = (GuideBean.DataBean) getArguments().getSerializable("data");
    }

    private void onBackClicked(View v) {
        if (getActivity() instanceof BJEBranchContainerActivity) {
            getActivity().finish();
        }
    }
}
