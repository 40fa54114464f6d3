/*
 * Lists news for a keyword and an optional site or channel filter, paged with a pull-to-refresh
 * ZRecyclerView. setup wires the views, loads the channel list into listChannel for later use by
 * ZCFGKFilterDialog, and starts the first refresh. The search box, the filter dialog and the two
 * tag chips only change searchText or channelId and then call zRecyclerView.refresh(). The refresh
 * and load-more listeners call getDataFromServer with those shared fields. mPage carries the next
 * page between calls and is reset to "1" on refresh.
 */
package com.pelvivel.appindexdt.fragments;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.launch.NewsApi;
import app.navigation.NewsNavigator;

import com.pelvolin.frame.http.response.ZResponse;

import com.pelvolin.lighthouse.master.entity.NewsBean;
import com.pelvolin.lighthouse10.master.http.entity.ChannelListReply;
import com.pelvolin.lighthouse10.master.http.entity.ZCFGKNewsReply;
import com.pelvivel.appindexdt.R;
import com.pelvivel.appindexdt.adapter.ZCFGKNewsAdapter;
import com.pelvivel.libbase.base.SlbBaseLazyFragmentNew;
import com.zcolin.gui.ConfirmDialog2;
import com.zcolin.gui.ZEditTextWithClear;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

public class ZcfgkFragment extends SlbBaseLazyFragmentNew {

    private ZEditTextWithClear etSearch;
    private TextView tvSearch;
    private ImageView meun;
    private LinearLayout llTag;
    private ZRecyclerView zRecyclerView;
    private ZCFGKNewsAdapter mRecyclerViewAdapter;
    private TextView tvTag1;
    private TextView tvTag2;
    /**
     * requestChannelListData fills this list in place. The same list object is handed to each
     * filter dialog, which adds its "-1" entries to it.
     */
    private ArrayList<ChannelListReply.ChannleList> listChannel = new ArrayList<ChannelListReply.ChannleList>();

    /**
     * Holds the page number returned by the server rather than a local counter, and "1" is the
     * first page.
     */
    private String mPage = "1";
    /**
     * Null means no filter. Otherwise it holds a site_id or a channel_id chosen in the dialog.
     */
    private String channelId = null;
    private String searchText;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_index_jy_zcfg;
    }

    /**
     * A null bundle leaves the fragment without arguments.
     */
    public static ZcfgkFragment getInstance(Bundle mBundle) {
        ZcfgkFragment fragment = new ZcfgkFragment();
        if (mBundle != null) {
            fragment.setArguments(mBundle);
        }
        return fragment;
    }

    public static ZcfgkFragment newInstance() {
        ZcfgkFragment fragment = new ZcfgkFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    private void search(View view) {
        // The trimmed text is stored in searchText, so later refreshes and load-more calls keep
        // using it until the next search.
        searchText = etSearch.getText().toString().trim();

        zRecyclerView.refresh();
    }

    private void setDataToRecyclerView(List<NewsBean> datas, boolean isRefresh) {

        // The adapter and its click listener are created on the first response, so they exist
        // before the later getDatas call in getDataFromServer.
        if (mRecyclerViewAdapter == null) {
            mRecyclerViewAdapter = new ZCFGKNewsAdapter();
            zRecyclerView.setAdapter(mRecyclerViewAdapter);
            mRecyclerViewAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<NewsBean>() {
                @Override
                public void onItemClick(View viewHolder, int position, NewsBean item) {
                    NewsNavigator.openNewsByOperationCopy(getActivity(), item);
                }
            });
        }

        // A refresh replaces the rows and a load-more appends them. On error, null is passed
        // through the same path.
        if (isRefresh) {//下拉刷新
            mRecyclerViewAdapter.setDatas(datas);
        } else {//加载更多
            mRecyclerViewAdapter.addDatas(datas);
        }
    }


    private void getDataFromServer(final int type, String mSearchText, String mChannelId) {
        NewsApi.getNews(mChannelId, mSearchText, mPage, new ZResponse<ZCFGKNewsReply>(ZCFGKNewsReply.class) {

            @Override
            public void onSuccess(Response call, ZCFGKNewsReply reply) {
                // type 0 comes from onRefresh and type 1 from onLoadMore.
                setDataToRecyclerView(reply.list_data, type == 0 ? true : false);
                // "-1" ends paging and leaves mPage unchanged. Any other value, for example "3",
                // becomes mPage for the next load-more.
                if ("-1".equals(reply.next_page)) {
                    zRecyclerView.loadMoreComplete(true, 10, mRecyclerViewAdapter.getDatas());
                } else {
                    mPage = reply.next_page;//根据数据返回下一页页数，和总页数无关
                }
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                // A failure still goes through setDataToRecyclerView, with null data and the same
                // refresh flag.
                setDataToRecyclerView(null, type == 0 ? true : false);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // This call sits in onFinished rather than in onSuccess or onError, so the refresh
                // indicator ends on both paths.
                zRecyclerView.refreshComplete();
            }
        });
    }


    private void requestChannelListData() {
        NewsApi.getChannelList(new ZResponse<ChannelListReply>(ChannelListReply.class) {
            @Override
            public void onSuccess(Response call, ChannelListReply reply) {
                // A missing list keeps the previous channels. Until this reply arrives,
                // listChannel is empty and the dialog shows no groups.
                if (reply.list_data != null) {
                    listChannel.clear();
                    listChannel.addAll(reply.list_data);
                }
            }
        });
    }

    @Override
    protected void setup(View view, @Nullable Bundle savedInstanceState) {
        super.setup(view, savedInstanceState);

        llTag = (LinearLayout) view.findViewById(R.id.ll_tag);
        tvTag1 = (TextView) view.findViewById(R.id.tv_tag_1);
        tvTag2 = (TextView) view.findViewById(R.id.tv_tag_2);

        etSearch = (ZEditTextWithClear) view.findViewById(R.id.et_search);
        tvSearch = (TextView) view.findViewById(R.id.tv_search);
        meun = (ImageView) view.findViewById(R.id.meun);

        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ZcfgkFragment.this.search(v);
            }
        });

        meun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog is built for each tap from the current contents of listChannel.
                ZCFGKFilterDialog zcfgkFilterDialog = new ZCFGKFilterDialog(getContext(), listChannel);

                zcfgkFilterDialog.addSubmitListener(new ConfirmDialog2.SubmitInterface<ArrayList>() {
                    @Override
                    public boolean submit(ArrayList t) {
                        // Rejects any result that is not exactly a group followed by a channel,
                        // including the two-null result sent when nothing is selected.
                        if (t == null || t.size() != 2) {
                            return false;
                        }

                        ChannelListReply.ChannleList channleList = (ChannelListReply.ChannleList) t.get(0);
                        ChannelListReply.Channel channel = (ChannelListReply.Channel) t.get(1);

                        if (channleList == null || channel == null) {
                            return false;
                        }

                        llTag.setVisibility(View.VISIBLE);
                        tvTag1.setVisibility(View.VISIBLE);
                        tvTag1.setTag(channleList);
                        tvTag1.setText(channleList.site_name);
                        // Choosing the "-1" entry filters by the whole site: channelId becomes
                        // site_id and only the first chip is shown.
                        if ("-1".equals(channel.channel_id)) {//频道ID==-1，展示主题ID
                            tvTag2.setVisibility(View.GONE);
                            channelId = channleList.site_id;
                        } else {
                            tvTag2.setVisibility(View.VISIBLE);
                            tvTag2.setTag(channel);
                            tvTag2.setText(channel.channel);
                            channelId = channel.channel_id;//选择了频道并且不为==-1，展示频道ID
                        }

                        zRecyclerView.refresh();

                        // ZCFGKFilterDialog does not read this return value.
                        return false;
                    }
                }).show();
            }
        });

        tvTag1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the site chip removes both chips and the whole filter.
                llTag.setVisibility(View.GONE);
                tvTag1.setVisibility(View.GONE);
                tvTag2.setVisibility(View.GONE);

                tvTag1.setTag(null);
                tvTag2.setTag(null);
                channelId = null;
                zRecyclerView.refresh();
            }
        });
        tvTag2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvTag2.setVisibility(View.GONE);
                tvTag2.setTag(null);

                // Clearing the channel chip falls back to the site filter taken from the first
                // chip's tag. Without that tag, nothing is reloaded.
                ChannelListReply.ChannleList channleList = (ChannelListReply.ChannleList) tvTag1.getTag();
                if (channleList != null) {
                    channelId = channleList.site_id;
                    zRecyclerView.refresh();
                }
            }
        });

        zRecyclerView = (ZRecyclerView) view.findViewById(R.id.pullLoadMoreRecyclerView);

        //设置EmptyView
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.view_pullrecycler_empty, null);
        zRecyclerView.setEmptyView(emptyView);
        zRecyclerView.setRefreshListener(new ZRecyclerView.RefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts from page "1" and re-enables load-more before fetching.
                mPage = "1";
                zRecyclerView.setNoMore(false);
                ZcfgkFragment.this.getDataFromServer(0, searchText, channelId);
            }

            @Override
            public void onLoadMore() {
                ZcfgkFragment.this.getDataFromServer(1, searchText, channelId);
            }
        });

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    ZcfgkFragment.this.search(v);
                    return true;
                }
                return false;
            }
        });

        // The channel request and the first news refresh are independent of each other.
        requestChannelListData();
        zRecyclerView.refresh();
    }

}
