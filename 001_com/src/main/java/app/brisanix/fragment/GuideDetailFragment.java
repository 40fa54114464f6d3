/*
 * Shows one guide's title and HTML body, taken from the serializable "data" argument that
 * GuideFragment puts in the bundle when it launches this fragment. onCreate reads that argument
 * before createView uses it, so the fragment needs it to show anything.
 */
package app.brisanix.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.pelvolin.lighthouse10.newebranch.amodule.activity.NewBrisaNixContainerActivity;
import com.pelvolin.lighthouse10.newebranch.http.entity.GuideBean;
import com.zcolin.gui.webview.ZWebView;

public class GuideDetailFragment extends BaseFragment {

    private GuideBean.DataBean guide;

    @Override
    protected void createView(Bundle savedInstanceState) {
        super.createView(savedInstanceState);
        getView(R.id.iv_back).setOnClickListener(v -> onBackClick(v));
        TextView titleTv  = getView(R.id.title);
        ZWebView contentW = getView(R.id.content);
        titleTv.setText(guide.getAnnouncementTitle());
        // The content is loaded as inline HTML with UTF-8 declared in the MIME type and no base
        // URL.
        contentW.loadData(guide.getAnnouncementContent(), "text/html; charset=UTF-8", null);
    }

    /**
     * Finishes the host only when it is a NewBrisaNixContainerActivity; in other hosts the back
     * icon does nothing.
     */
    private void onBackClick(View v) {
        if (getActivity() instanceof  NewBrisaNixContainerActivity){
            getActivity().finish();
        }

    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        guide = (GuideBean.DataBean) getArguments().getSerializable("data");
    }

    @Override
    protected int getRootViewLayId() {
        return R.layout.fragment_guide_detail;
    }
}
