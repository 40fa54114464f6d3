/*
 * Shows a paged news list that the user can narrow by a search text and a site or channel filter.
 * setup loads the channel groups into listChannel, which the filter dialog uses to build its
 * panel. A dialog choice becomes one or two removable tags and a channelId. Each search, filter or
 * tag change updates searchText or channelId and then calls refreshWithPull, so the next request
 * uses the new values. Refresh starts again from page 1, load-more follows the server's next_page,
 * and results replace or extend the lazily created adapter.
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

import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.lighthouse.master.amodule.main.util.NewsSkipUtil;
import com.pelvolin.lighthouse.master.biz.ZCFGKApiMgr;
import com.pelvolin.lighthouse.master.entity.NewsBean;
import com.pelvolin.lighthouse.master.http.entity.ChannelListReply;
import com.pelvolin.lighthouse.master.http.entity.ZCFGKNewsReply;
import com.pelvivel.appindexdt.R;
import com.pelvivel.appindexdt.adapter.ZCFGKNewsAdapter;
import com.pelvivel.libbase.base.SlbBaseLazyFragmentNew;
import com.zcolin.gui.ZDialog;
import com.zcolin.gui.ZEditTextWithClear;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

public class ZcfgkFragment extends SlbBaseLazyFragmentNew {

    private ZRecyclerView           zRecyclerView;
    private String                  searchText;
    /**
     * Page to request, kept as a string; reset to "1" on refresh and replaced by the server's
     * next_page after each successful load.
     */
    private String                  mPage      = "1";
    private ZEditTextWithClear      etSearch;
    private TextView                tvSearch;
    private ZCFGKNewsAdapter        mRecyclerViewAdapter;
    private ImageView               meun;
    /**
     * Passed to every filter dialog; the same list object is kept so dialogs opened after the
     * channel reply see the loaded groups.
     */
    private ArrayList<ChannelListReply.ChannleList> listChannel = new ArrayList<>();

    private LinearLayout llTag;
    private TextView     tvTag1;
    private TextView     tvTag2;

    /**
     * Filter sent with every news request: null for none, a site_id for a whole site, or a
     * channel_id.
     */
    private String channelId = null;

    public static ZcfgkFragment newInstance() {
        ZcfgkFragment fragment = new ZcfgkFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * @param bundle 参数
     */
    public static ZcfgkFragment getInstance(Bundle bundle) {
        ZcfgkFragment mEasyWebFragment = new ZcfgkFragment();
        // A null bundle leaves the fragment without arguments.
        if (bundle != null) {
            mEasyWebFragment.setArguments(bundle);
        }
        return mEasyWebFragment;
    }

    @Override
    protected void setup(View rootView, Bundle savedInstanceState) {
        super.setup(rootView, savedInstanceState);
        llTag = rootView.findViewById(R.id.ll_tag);
        tvTag1 = rootView.findViewById(R.id.tv_tag_1);
        tvTag2 = rootView.findViewById(R.id.tv_tag_2);
        etSearch = rootView.findViewById(R.id.et_search);
        tvSearch = rootView.findViewById(R.id.tv_search);
        meun = rootView.findViewById(R.id.meun);

        //搜索
        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search(v);
            }
        });

        //打开筛选器
        meun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the channel request has not returned yet, listChannel is still empty and the
                // dialog shows no groups.
                new ZCFGKFilterDialog(getContext(), listChannel).addSubmitListener(new ZDialog.ZDialogParamSubmitInterface<ArrayList>() {
                    @Override
                    public boolean submit(ArrayList params) {
                        // The dialog sends [group, channel]; with nothing selected both are null
                        // and the current filter is left unchanged.
                        if (params == null || params.size() != 2) {
                            return false;
                        }
                        ChannelListReply.ChannleList channleList = (ChannelListReply.ChannleList) params.get(0);
                        ChannelListReply.Channel     channel      = (ChannelListReply.Channel) params.get(1);
                        if (channleList == null || channel == null) {
                            return false;
                        }
                        //这个就是tag的内容
                        llTag.setVisibility(View.VISIBLE);
                        tvTag1.setVisibility(View.VISIBLE);
                        tvTag1.setTag(channleList);
                        tvTag1.setText(channleList.site_name);
                        // "-1" marks the "不限" entry the dialog inserts, meaning the whole site:
                        // the filter becomes the site id and the second tag is hidden.
                        if ("-1".equals(channel.channel_id)) {
                            tvTag2.setVisibility(View.GONE);
                            channelId = channleList.site_id;
                        } else {
                            tvTag2.setVisibility(View.VISIBLE);
                            tvTag2.setTag(channel);
                            tvTag2.setText(channel.channel);
                            channelId = channel.channel_id;
                        }

                        // The new filter takes effect only through this refresh, which reads the
                        // updated channelId.
                        zRecyclerView.refreshWithPull();
                        return false;
                    }
                }).show();
            }
        });

        //Tag标签
        tvTag1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the site tag removes the whole filter, clearing both tags and channelId.
                llTag.setVisibility(View.GONE);
                tvTag1.setVisibility(View.GONE);
                tvTag2.setVisibility(View.GONE);
                tvTag1.setTag(null);
                tvTag2.setTag(null);
                channelId = null;
                zRecyclerView.refreshWithPull();
            }
        });
        tvTag2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvTag2.setVisibility(View.GONE);
                tvTag2.setTag(null);
                // Tapping the channel tag widens the filter back to the site stored on the first
                // tag; without that tag nothing is refreshed.
                ChannelListReply.ChannleList channleList = (ChannelListReply.ChannleList) tvTag1.getTag();
                if (channleList != null) {
                    channelId = channleList.site_id;
                    zRecyclerView.refreshWithPull();
                }
            }
        });


        //下拉刷新&上拉加载
        zRecyclerView = rootView.findViewById(R.id.pullLoadMoreRecyclerView);
        zRecyclerView.setEmptyView(LayoutInflater.from(getActivity()).inflate(R.layout.view_pullrecycler_empty, null));
        zRecyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts from page 1 and re-enables load-more before requesting with
                // type 0, which replaces the list.
                mPage = "1";
                zRecyclerView.setNoMore(false);
                getDataFromServer(0, searchText, channelId);
            }

            @Override
            public void onLoadMore() {
                // Load-more reuses mPage, which the previous successful response advanced to the
                // server's next_page.
                getDataFromServer(1, searchText, channelId);
            }
        });


        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search(v);
                    return true;
                }
                return false;
            }
        });

        // The channel request and the first news refresh start together and do not wait for each
        // other.
        requestChannelListData();
        zRecyclerView.refreshWithPull();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_index_jy_zcfg;
    }

    private void search(View v) {
        // The trimmed text is stored even when it is empty, so a later request sends an empty
        // string rather than null.
        String str = etSearch.getText().toString().trim();
        searchText = str;
        zRecyclerView.refreshWithPull();
    }

    private void requestChannelListData() {
        ZCFGKApiMgr.requestChannelListData(new ZResponse<ChannelListReply>(ChannelListReply.class) {
            @Override
            public void onSuccess(Response response, ChannelListReply resObj) {
                // A reply without list_data keeps the previous channels; otherwise the contents
                // are replaced inside the same list object.
                if (resObj.list_data != null) {
                    listChannel.clear();
                    listChannel.addAll(resObj.list_data);
                }
            }
        });
    }

    /**
     * 获取数据，type 为 0 时刷新，为 1 时加载更多
     */
    private void getDataFromServer(final int type, String searchText, String channelId) {
        ZCFGKApiMgr.requestNewsList(channelId, searchText, mPage, new ZResponse<ZCFGKNewsReply>(ZCFGKNewsReply.class) {
            @Override
            public void onSuccess(Response response, ZCFGKNewsReply resObj) {
                // Type 0 replaces the adapter contents and type 1 appends to them.
                setDataToRecyclerView(resObj.list_data, type == 0);
                // A next_page of "-1" marks the last page; any other value, e.g. "2", is stored
                // for the next load-more.
                if ("-1".equals(resObj.next_page)) {
                    // The adapter is non-null here because setDataToRecyclerView has just created
                    // it if needed.
                    zRecyclerView.setNoMore(true, 10, mRecyclerViewAdapter.getDatas());
                } else {
                    mPage = resObj.next_page;
                }
            }

            @Override
            public void onError(int errCode, String errorMsg) {
                super.onError(errCode, errorMsg);
                // On failure null data is passed with the same clear flag, so a failed refresh
                // goes through setDatas and a failed load-more through addDatas.
                setDataToRecyclerView(null, type == 0);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Ends the refresh or load-more indicator once the request finishes.
                zRecyclerView.setPullLoadMoreCompleted();
            }

        });
    }

    private void setDataToRecyclerView(List<NewsBean> list, boolean isClear) {

        // The adapter is created on the first response, whether it succeeded or failed, and its
        // item click opens the tapped news item through NewsSkipUtil.
        if (mRecyclerViewAdapter == null) {
            mRecyclerViewAdapter = new ZCFGKNewsAdapter();
            zRecyclerView.setAdapter(mRecyclerViewAdapter);
            mRecyclerViewAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<NewsBean>() {
                @Override
                public void onItemClick(View covertView, int position, NewsBean data) {
                    NewsSkipUtil.skip(getActivity(), data);
                }
            });
        }

        if (isClear) {
            mRecyclerViewAdapter.setDatas(list);
        } else {
            mRecyclerViewAdapter.addDatas(list);
        }
    }

}
