/*
 * Fetches one announcement by its id and shows its title, branch name, publish time and HTML body.
 * newInstance stores the id in the arguments, onCreate reads it back into a field, and createView
 * binds the views before calling getData. getData posts the id as a JSON map, and the success
 * callback either fills the views or shows the server's error message as a toast.
 */
package com.pelvolin.lighthouse.beijing.amodule.fragment;

import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.beijing.http.BJHttpUrl;
import com.pelvolin.lighthouse10.beijing.http.entity.NewBrisaNixFriendCircleDetailBean;
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.pelvolin.lighthouse.common.http.HttpHeaderUtil;
import com.zcolin.gui.webview.ZWebView;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

public class NewBrisaNixFriendCircleDetailFragment extends BaseFragment {

    /**
     * The key "announcementId" must match the one read in onCreate and the one sent in getData.
     */
    public static NewBrisaNixFriendCircleDetailFragment newInstance(String announcementId) {

        Bundle args = new Bundle();
        NewBrisaNixFriendCircleDetailFragment fragment = new NewBrisaNixFriendCircleDetailFragment();
        args.putString("announcementId", announcementId);
        fragment.setArguments(args);
        return fragment;
    }
    private TextView tv_title;
    private TextView tv_date;
    private TextView tv_auhtor;
    private ZWebView wv_content;
    private String announcementId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing key yields "", which is then sent to the server as is.
        announcementId = getArguments().getString("announcementId", "");
    }

    @Override
    protected int getRootViewLayId() {
        return R.layout.fragment_firend_circle_detail;
    }

    @Override
    protected void createView(Bundle savedInstanceState) {

        tv_title = getView(R.id.tv_title);
        tv_date = getView(R.id.tv_date);
        tv_auhtor = getView(R.id.tv_auhtor);
        wv_content = getView(R.id.wv_content);
        super.createView(savedInstanceState);
        // Runs after the views are bound, because the callback writes into them; the request is
        // sent again whenever createView runs again.
        getData(announcementId);
    }

    private void getData(String announcementId) {
        Map<String, String> map = new HashMap<>();
        map.put("announcementId", announcementId);
        HttpHeaderUtil.postJson(BJHttpUrl.BRISANIX_FRIEND_CIRCLE_DETAIL_NEW, map,
                new ZResponse<NewBrisaNixFriendCircleDetailBean>(NewBrisaNixFriendCircleDetailBean.class,getActivity()) {
                    @Override
                    public void onSuccess(Response response, NewBrisaNixFriendCircleDetailBean resObj) {

                        // Success needs both replyCode 200 and a non-null data; a 200 with null
                        // data still goes to the toast branch.
                        if (resObj.getReplyCode()==200&& resObj.getData()!=null) {
                            NewBrisaNixFriendCircleDetailBean.DataBean data = resObj.getData();
                            tv_title.setText(data.getAnnouncementTitle());
                            // The "" + prefix turns a null branch name into the text "null"
                            // instead of passing null to setText.
                            tv_auhtor.setText(""+data.getBranchName());
                            // format(Object) takes the Long as milliseconds since the epoch and
                            // renders it in the device's default time zone.
                            tv_date.setText(new SimpleDateFormat("yyyy/MM/dd HH:mm").format(Long.valueOf(data.getPublishTime())));
                            // A null base URL with "text/html" and UTF-8 renders the body as an
                            // HTML string; a null body shows the text "null".
                            wv_content.loadDataWithBaseURL(null, ""+data.getAnnouncementContent(),"text/html","UTF-8",null);
                        } else {
                            // The "" + prefix shows "null" when the server sends no error message.
                            Toast.makeText(getContext(), ""+resObj.getErrorMessage(), Toast.LENGTH_SHORT).show();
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
