/*
 * Shows one friend-circle announcement. The fragment reads the announcement id from its arguments
 * in onCreate, then requests the detail once per createView. On a 200 reply code with data, it
 * fills the title, source, formatted publish time and HTML body; otherwise it shows the server
 * error as a toast.
 */
package com.pelvolin.lighthouse.newebranch.amodule.fragment;

import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.pelvolin.lighthouse.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse.newebranch.http.NewBrisaNixHttpUrl;
import com.pelvolin.lighthouse10.newebranch.http.entity.NewBrisaNixFriendCircleDetailBean;
import com.zcolin.gui.webview.ZWebView;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

/**
 * 好友圈详情
 */
public class NewBrisaNixFriendCircleDetailFragment extends BaseFragment {

    /**
     * The four view fields are bound in createView and written only inside the network callback.
     */
    private TextView       tv_title;//新闻标题
    private TextView       tv_date;//时间
    private TextView       tv_auhtor;//来源
    private ZWebView       wv_content;//内容
    private String         announcementId;


    /**
     * The id is stored under the key "announcementId", which onCreate reads back; the two key
     * strings must match.
     */
    public static NewBrisaNixFriendCircleDetailFragment newInstance(String announcementId) {
        Bundle args = new Bundle();
        NewBrisaNixFriendCircleDetailFragment fragment = new NewBrisaNixFriendCircleDetailFragment();
        args.putString("announcementId", announcementId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the key is missing or holds null, getString returns "", and that empty id is what
        // gets posted.
        announcementId = getArguments().getString("announcementId", "");
    }

    @Override
    protected int getRootViewLayId() {
        return R.layout.fragment_firend_circle_detail;
    }

    @Override
    protected void createView(Bundle savedInstanceState) {
        tv_title = (TextView) getView(R.id.tv_title);
        tv_date = (TextView) getView(R.id.tv_date);
        tv_auhtor = (TextView) getView(R.id.tv_auhtor);
        wv_content = (ZWebView) getView(R.id.wv_content);
        // All four views are bound before the request is started, so the success callback never
        // touches unbound fields.
        super.createView(savedInstanceState);
        // The detail is requested from createView, not lazyLoad, so every recreation of the view
        // sends a new request.
        getData(announcementId);
    }


    /**
     * Sends the id as a single-entry JSON map. The parsed reply comes back to onSuccess.
     */
    private void getData(String id) {
        Map<String, String> map = new HashMap<>();
        map.put("announcementId", id);
        HttpHeaderUtil.postJson(NewBrisaNixHttpUrl.BRISANIX_FRIEND_CIRCLE_DETAIL_NEW, map, new ZResponse<NewBrisaNixFriendCircleDetailBean>(NewBrisaNixFriendCircleDetailBean.class, getActivity()) {
            @Override
            public void onSuccess(Response response, NewBrisaNixFriendCircleDetailBean resObj) {
                // Both conditions are needed: a 200 reply code alone does not prove getData() is
                // non-null.
                if (resObj.getReplyCode() == 200 && resObj.getData() != null) {
                    NewBrisaNixFriendCircleDetailBean.DataBean data = resObj.getData();
                    tv_title.setText(data.getAnnouncementTitle());
                    tv_auhtor.setText("" + data.getBranchName());
                    // Long.valueOf reads the publish time as epoch milliseconds. SimpleDateFormat
                    // formats it in the device's default time zone, giving a value like 2021/03/05
                    // 14:07.
                    tv_date.setText(new SimpleDateFormat("yyyy/MM/dd HH:mm").format(Long.valueOf(data.getPublishTime())));
                    // A null base URL loads the HTML with no base for relative links. The "" +
                    // turns a null body into the text "null" instead of passing null.
                    wv_content.loadDataWithBaseURL(null, "" + data.getAnnouncementContent(), "text/html", "UTF-8", null);
                } else {

                    // Concatenating with "" makes the toast text a non-null string, even when
                    // getErrorMessage() returns null.
                    Toast.makeText(getContext(), resObj.getErrorMessage() + "", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    protected void lazyLoad(Bundle savedInstanceState) {

    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
