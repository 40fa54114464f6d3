/*
 * Shows pages of personal reply messages in a pull-to-refresh list, using the same request entity
 * as the apply list but a different URL. onRefresh sets pageNo back to 1 and loads with type 0 to
 * replace the rows, and onLoadMore loads with type 1 to append them. After each success the
 * server's next_page becomes the next page to ask for, unless it is -1, which ends paging. Tapping
 * a row opens the message detail screen with type "1", and an OK result from it starts a new pull
 * refresh. The newest request handle is kept for cancellation in onDestroy.
 */
package app.message.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;

import com.pelvolin.frame.app.ActivityResultHelper;
import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.pelvolin.lighthouse.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse.master.amodule.personal.message.activity.MessageDetailActivity;
import com.pelvolin.lighthouse10.master.http.entity.MessageListPersonalApply;
import com.pelvolin.lighthouse10.master.http.entity.MessageListPersonalReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.List;

import app.message.adapter.PersonalMessageAdapter;
import api.ApiUrls;
import com.pelvolin.frame.http.response.ZResponse;
import app.http.RequestHelper;
import okhttp3.Response;

public class PersonalReplyMessageFragment extends BaseFragment {
    /**
     * Page to request next; it begins at 1, is set back to 1 on refresh, and otherwise follows
     * next_page from the server.
     */
    private int pageNo = 1;

    private ZRecyclerView recyclerView;

    private PersonalMessageAdapter adapter;

    /**
     * Holds only the most recent request handle, since each loadPage writes slot 0 again.
     */
    private String[] requestHandle = new String[1];


    public PersonalReplyMessageFragment() {
    }

    public static PersonalReplyMessageFragment newInstance() {
        Bundle args = new Bundle();
        PersonalReplyMessageFragment fragment = new PersonalReplyMessageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getRootViewLayId() {
        return R.layout.fragment_brisanix_orgstudy_video;
    }

    @Override
    protected void createView(@Nullable Bundle savedInstanceState) {
        recyclerView = getView(R.id.pullLoadMoreRecyclerView);
        recyclerView.setIsProceeConflict(true);
        recyclerView.setEmptyView(LayoutInflater.from(mActivity).inflate(R.layout.view_empty_message, null));
        recyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                pageNo = 1;
                // Clears the end-of-list state so that a refreshed list can page again.
                recyclerView.setNoMore(false);
                loadPage(0);
            }

            @Override
            public void onLoadMore() {
                loadPage(1);
            }
        });

        super.createView(savedInstanceState);
        recyclerView.refreshWithPull();
    }

    @Override
    protected void lazyLoad(@Nullable Bundle savedInstanceState) {
        recyclerView.refreshWithPull();
    }

    @Override
    public void onDestroy() {
        RequestHelper.cancelRequests(requestHandle);
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Makes sure no pull or load animation is left running once the fragment is stopped.
        recyclerView.setPullLoadMoreCompleted();
    }

    /**
     * type 0 replaces the rows and other values append them; pages are 20 items, the same size
     * passed to setNoMore.
     */
    public void loadPage(final int type) {
        MessageListPersonalApply reqEntity = new MessageListPersonalApply();
        reqEntity.pageNo = pageNo;
        reqEntity.pageSize = 20;
        requestHandle[0] = HttpHeaderUtil.get(ApiUrls.PERSONAL_REPLY_MESSAGE_LIST, reqEntity, new ZResponse<MessageListPersonalReply>(MessageListPersonalReply.class) {
            @Override
            public void onSuccess(Response response, final MessageListPersonalReply respEntity) {
                setDataToRecyclerView(respEntity.data, type == 0);

                // With next_page 2, pageNo becomes 2; with -1, pageNo stays put and the list is
                // marked as having no more.
                if ("-1".equals(respEntity.next_page + "")) {
                    recyclerView.setNoMore(true, 20, adapter.getDatas());
                } else {
                    pageNo = respEntity.next_page;
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                super.onError(errorCode, msg);
                // On failure null goes to setDataToRecyclerView so that the adapter is still
                // created on a first failed load.
                setDataToRecyclerView(null, type == 0);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Stops the indicator when the request is finished.
                recyclerView.setPullLoadMoreCompleted();
            }
        });
    }

    /**
     * The adapter and its item click handler are built once, on the first result; isRefresh then
     * chooses between setting and adding rows.
     */
    public void setDataToRecyclerView(List<MessageListPersonalReply.DataBean> datas, boolean isRefresh) {
        if (adapter == null) {
            adapter = new PersonalMessageAdapter();
            recyclerView.setAdapter(adapter);

            adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<MessageListPersonalReply.DataBean>() {
                @Override
                public void onItemClick(View view, int position, MessageListPersonalReply.DataBean dataBean) {
                    Intent intent = new Intent(mActivity, MessageDetailActivity.class);
                    intent.putExtra("infoId", dataBean.infoId);
                    // Sends the message id and type "1"; unlike the apply list, no creation time
                    // is passed.
                    intent.putExtra("infoType", "1");

                    startActivityWithCallback(intent, new ActivityResultHelper.ResultCallback() {
                        @Override
                        public void onResult(int resultCode, Intent data) {
                            // A pull refresh runs only when the detail screen returns RESULT_OK.
                            if (Activity.RESULT_OK == resultCode) {
                                recyclerView.refreshWithPull();
                            }
                        }
                    });
                }
            });
        }

        if (isRefresh) {
            adapter.setDatas(datas);
        } else {
            adapter.addDatas(datas);
        }
    }
}
