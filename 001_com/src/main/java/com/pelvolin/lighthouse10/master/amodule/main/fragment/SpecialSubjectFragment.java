/*
 * Shows a paged list of special-subject news items for one fixed channel, with a search button in
 * the header that opens SearchActivity. createView moves the header below the status bar, sets up
 * the list and registers refresh and load-more callbacks, which call getDataFromServer with 0 or
 * 1; lazyLoad and refreshPage start a refresh through the list view. channelPage holds the next
 * page number as a string: refresh resets it to "1", each successful response advances it by one,
 * and the request URL reads it. setDataToRecyclerView creates the adapter on first use, then
 * replaces the data when isClear is true and appends otherwise.
 */
package com.pelvolin.lighthouse10.master.amodule.main.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.pelvolin.lighthouse10.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse10.master.amodule.main.activity.SearchActivity;
import com.pelvolin.lighthouse10.master.entity.NewSpecialSubjectBean;
import com.pelvolin.lighthouse10.master.entity.NewsBean;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;
import com.zcolin.gui.zrecyclerview.a_2;

import java.util.List;

import okhttp3.Response;

import app.listing.SpecialSubjectAdapter;
import app.navigation.NewsNavigator;
import com.pelvolin.frame.util.ActivityUtil;
import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.frame.http.response.ZResponse;
import constants.TabIds;
import config.ApiUrls;

public class SpecialSubjectFragment extends BaseFragment {
    private SpecialSubjectAdapter adapter;
    private ZRecyclerView recyclerView;
    /**
     * Page number kept as a decimal string and parsed on every successful response; it must stay
     * numeric or Integer.parseInt throws.
     */
    private String channelPage = "1";
    private ImageView searchIcon;

    public static SpecialSubjectFragment newInstance() {
        Bundle bundle = new Bundle();
        SpecialSubjectFragment fragment = new SpecialSubjectFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Adds the status bar height both as top padding and to the header's height, so the header's
     * content sits below the status bar at its original height.
     */
    private void resizeHeaderLayout() {
        RelativeLayout headerLayout =  (RelativeLayout) getView(R.id.rl_header);
        int statusBarHeight = ScreenUtil.getStatusBarHeight(mActivity);
        headerLayout.setPadding(0, statusBarHeight, 0, 0);
        headerLayout.getLayoutParams().height += statusBarHeight;
    }

    @Override
    protected void createView(@Nullable Bundle savedInstanceState) {
        resizeHeaderLayout();
        recyclerView = (ZRecyclerView) getView(R.id.pullLoadMoreRecyclerView);
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.view_pullrecycler_empty, null);
        recyclerView.G(emptyView);
        recyclerView.L(false);

        recyclerView.V(new ZRecyclerView.d_2() {
            @Override
            public void onRefresh() {
                // Refresh restarts paging: channelPage returns to "1" before the request so the
                // URL asks for the first page, and typeOnClick 0 marks the result as replacing the
                // list.
                channelPage = "1";
                recyclerView.setNoMore(false);
                getDataFromServer(0);
            }

            @Override
            public void onLoadMore() {
                // Load-more requests whatever page channelPage holds now, with typeOnClick 1 so
                // results go to addDatas.
                getDataFromServer(1);
            }
        });

        searchIcon = (ImageView) getView(R.id.iv_search);
        searchIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtil.startActivity(mActivity, SearchActivity.class);
            }
        });

        super.createView(savedInstanceState);
    }

    @Override
    protected void lazyLoad(@Nullable Bundle savedInstanceState) {
        recyclerView.A();
    }

    @Override
    public void onResume() {
        super.onResume();
        RecyclerView.Adapter currentAdapter = adapter;
        if (currentAdapter != null) {
            currentAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        recyclerView.W();
    }

    public void refreshPage() {
        if (recyclerView != null) {
            recyclerView.A();
        }
    }

    /**
     * 设置数据到recyclerview中
     */
    public void setDataToRecyclerView(List<NewsBean> newsBeans, boolean isClear) {
        // The adapter is built on the first call, and a tap on an item passes that item's bean to
        // NewsNavigator.openNewsByOperationCopy.
        if (adapter == null) {
            adapter = new SpecialSubjectAdapter(this);
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new a_2.d_2<NewsBean>() {
                @Override
                public void onItemClick(View itemView, int position, NewsBean newsBean) {
                    NewsNavigator.openNewsByOperationCopy(mActivity, newsBean);
                }
            });
        }
        if (isClear) {
            adapter.setDatas(newsBeans);
        } else {
            adapter.addDatas(newsBeans);
        }
    }

    /**
     * 从接口获取列表数据
     */
    public void getDataFromServer(final int typeOnClick) {
        // The current page and the fixed channel id go into the query string; e.g. with
        // channelPage "3" the request carries page=3.
        String url = ApiUrls.SPECIAL_SUBJECT_LIST + "?page=" + channelPage + "&channelId=" + TabIds.SPECIAL_SUBJECT_CHANNEL_ID;
        HttpHeaderUtil.get(url, new ZResponse<NewSpecialSubjectBean>(NewSpecialSubjectBean.class) {
            @Override
            public void onSuccess(Response response, NewSpecialSubjectBean newsBeanList) {
                // Advances the page after a success: "1" becomes "2", so the next load-more asks
                // for the page after this one.
                channelPage = String.valueOf(Integer.parseInt(channelPage) + 1);
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                // On error typeOnClick 0 replaces the list with null, while 1 passes null to
                // addDatas.
                setDataToRecyclerView(null, typeOnClick == 0);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                recyclerView.W();
            }
        });
    }

    @Override
    protected int getRootViewLayId() {
        return R.layout.fragment_specialsubjectlist;
    }
}
