/*
 * Shows a searchable, paged list of special types with pull-to-refresh and load-more, and opens a
 * detail screen for a tapped item. Both gestures go through loadSpecialTypes, which sends the
 * search text and current page and then replaces or appends rows. A sequence counter and a
 * one-slot request array are shared between calls so that only the newest request updates the
 * list, and the stored request is cancelled on destroy.
 */
package pelrirex.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.pelvolin.lighthouse.pelrirex.activity.publicopinion.AppointSpecialListAct;
import com.pelvolin.lighthouse.pelrirex.http.entity.SpecialTypeReply;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import app.appoint.ui.SpecialTypeAdapter;
import app.http.RequestHelper;
import com.pelvolin.frame.util.ActivityUtil;
import com.pelvolin.frame.util.KeyBoardUtil;
import com.pelvolin.frame.http.response.ZResponse;
import pelrirex.api.PelrirexApiRequests;

import java.util.ArrayList;

import okhttp3.Response;

public class AppointSpecialListFragment extends BaseFragment implements View.OnClickListener {

    private ZRecyclerView     recyclerView;
    private SpecialTypeAdapter adapter;
    private EditText           searchEdit;
    private ImageView          searchIcon;
    // 分页信息
    private int                pageIndex = 0;
    // 保存之前的请求
    private String[]           requests  = new String[1];
    // 最新请求的序号
    private int                requestSeq;

    public static AppointSpecialListFragment newInstance() {
        Bundle bundle = new Bundle();
        AppointSpecialListFragment fragment = new AppointSpecialListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getRootViewLayId() {
        return R.layout.fragment_appoint_special_list;
    }

    /**
     * Must run once the root view exists, since every lookup uses getView; it ends with
     * refreshWithPull so the first page loads as soon as the list is wired.
     */
    private void initView() {
        searchEdit = getView(R.id.edt_search);
        searchIcon = getView(R.id.iv_search);
        searchIcon.setOnClickListener(this);
        recyclerView = getView(R.id.recyclerView);
        View emptyView = LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null);
        recyclerView.setEmptyView(emptyView);
        adapter = new SpecialTypeAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setDatas(new ArrayList<SpecialTypeReply.SpeailTypeBean>());
        recyclerView.setOnItemClickListener(new com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter.OnItemClickListener<SpecialTypeReply.SpeailTypeBean>() {
            @Override
            public void onItemClick(View view, int position, SpecialTypeReply.SpeailTypeBean data) {
                Bundle bundle = new Bundle();
                bundle.putString("id", data.id);
                bundle.putString("name", data.subjectName);
                // The tapped item's id and subjectName reach the next screen inside a Bundle
                // passed under the extra key bundle.
                ActivityUtil.startActivity(mActivity, AppointSpecialListAct.class, "bundle", bundle);
            }
        });
        recyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Clears an earlier end-of-list state, because a new refresh or search may have
                // more pages than the previous result.
                recyclerView.setNoMore(false);
                pageIndex = 0;
                loadSpecialTypes();
            }

            @Override
            public void onLoadMore() {
                loadSpecialTypes();
            }
        });
        recyclerView.refreshWithPull();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RequestHelper.cancelRequests(requests);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_search) {
            // Searching is a full refresh: loadSpecialTypes reads the new text and starts again
            // from page 0.
            recyclerView.refreshWithPull();
            KeyBoardUtil.closeKeybord(mActivity, searchEdit);
        }
    }

    public void loadSpecialTypes() {
        // Each call takes a new sequence number, and the callbacks compare it with requestSeq, so
        // a reply to a superseded request changes nothing even if it arrives after a newer one was
        // sent.
        final int seq = ++requestSeq;
        RequestHelper.cancelRequests(requests);
        requests[0] = PelrirexApiRequests.querySpecialType(searchEdit.getText().toString(), pageIndex, new ZResponse<SpecialTypeReply>(SpecialTypeReply.class) {
            @Override
            public void onSuccess(Response call, SpecialTypeReply specialTypeReply) {
                if (seq != requestSeq) {
                    return;
                }
                if (pageIndex == 0) {
                    adapter.setDatas(specialTypeReply.datalist);
                } else {
                    adapter.addDatas(specialTypeReply.datalist);
                }
                // totalpages is a count while pageIndex starts at 0: with 3 pages, the replies for
                // pages 0 and 1 advance pageIndex, and the reply for page 2 sets no-more; with 0
                // pages, 0 >= -1 also sets no-more.
                if (pageIndex >= specialTypeReply.totalpages - 1) {
                    recyclerView.setNoMore(true);
                } else {
                    pageIndex++;
                    recyclerView.setNoMore(false);
                }
                // 列表为空时不显示没有更多
                if (adapter.getItemCount() <= 0) {
                    recyclerView.setNoMore(false);
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Only the newest request ends the pull or load-more indicator, so an older reply
                // cannot stop it while a newer request is still running.
                if (seq == requestSeq) {
                    recyclerView.setPullLoadMoreCompleted();
                }
            }
        });
    }
}
