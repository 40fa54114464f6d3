/*
 * Shows a paged, searchable list of news items, filtered by a channel or site id chosen in a
 * filter dialog. onCreate binds the layout and calls initData, which wires the listeners, fetches
 * the channel list that feeds the dialog, and starts the first refresh. Search, tag taps and
 * filter submits each update the shared searchText and channelId fields and then call
 * refreshWithPull to reload the list. The refresh path resets mPage to "1", and each successful
 * reply moves mPage on to its next_page so later load-more calls continue from there. The list
 * adapter is created lazily on the first response.
 */
package com.pelvolin.lighthouse.master.amodule.zcfgk.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.util.KeyBoardUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.biz.UmengAnalyzeMrg;
import com.pelvolin.lighthouse.master.amodule.main.util.NewsSkipUtil;
import com.pelvolin.lighthouse.master.amodule.zcfgk.adapter.ZCFGKNewsAdapter;
import com.pelvolin.lighthouse.master.amodule.zcfgk.widget.ZCFGKFilterDialog;
import com.pelvolin.lighthouse.master.biz.ZCFGKApiMgr;
import com.pelvolin.lighthouse.master.entity.NewsBean;
import com.pelvolin.lighthouse10.master.http.entity.ChannelListReply;
import com.pelvolin.lighthouse10.master.http.entity.ZCFGKNewsReply;
import com.zcolin.gui.ZDialog;
import com.zcolin.gui.ZEditTextWithClear;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

/**
 * 政策法规库
 */
public class ZCFGKActivity extends BaseActivity {
    /**
     * Filled by requestChannelListData and handed to each new filter dialog. The dialog adds
     * entries to the inner channel_list objects, so those changes persist here. It stays empty
     * until the channel reply arrives.
     */
    private ArrayList<ChannelListReply.ChannleList> listChannel = new ArrayList<>();
    private LinearLayout                            llTag;
    private TextView                                tvTag1;
    private TextView                                tvTag2;
    private ZEditTextWithClear                      etSearch;
    private TextView                                tvSearch;
    private ZRecyclerView                           zRecyclerView;
    private ZCFGKNewsAdapter                        mRecyclerViewAdapter;
    /**
     * Page token sent with each news request. It is reset to "1" on refresh and replaced by the
     * reply's next_page after each successful load. The value "-1" marks the last page and is
     * never stored.
     */
    private String                                  mPage       = "1";
    private String                                  searchText;
    /**
     * Initial filter used before any dialog choice. Removing the first tag sets this to null
     * rather than back to this value, so later requests go out with a null channel.
     */
    private String                                  channelId   = "3107";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zcfgk);
        setToolbarTitle("政策法规库");
        setToolbarRightBtnCompoundDrawableRight(R.drawable.icon_filter);

        initData();
        UmengAnalyzeMrg.analyzeModuleBrowseStart("zcfgk");
    }

    @Override
    protected void onDestroy() {
        UmengAnalyzeMrg.analyzeModuleBrowseEnd(this, "政策法规库", "zcfgk");
        super.onDestroy();
    }

    @Override
    protected void onToolBarRightBtnClick() {
        // A new dialog is built on every click. If the channel reply has not arrived yet,
        // listChannel is empty and the dialog shows no groups.
        ZCFGKFilterDialog dialog = new ZCFGKFilterDialog(mActivity, listChannel);
        dialog.addSubmitListener(new ZDialog.ZDialogParamSubmitInterface<ArrayList>() {
            @Override
            public boolean submit(ArrayList arrayList) {
                // The dialog submits a list of [ChannleList, Channel]. Both entries are null when
                // nothing was selected, so the null checks below leave the current filter
                // unchanged.
                if (arrayList != null && arrayList.size() == 2) {
                    ChannelListReply.ChannleList channleList = (ChannelListReply.ChannleList) arrayList.get(0);
                    ChannelListReply.Channel channel = (ChannelListReply.Channel) arrayList.get(1);
                    if (channleList != null && channel != null) {
                        llTag.setVisibility(View.VISIBLE);
                        tvTag1.setVisibility(View.VISIBLE);
                        tvTag1.setTag(channleList);
                        tvTag1.setText(channleList.site_name);
                        // "-1" is the "不限" entry that the dialog inserts at the head of each
                        // site's channels. Choosing it filters by the site's site_id and hides the
                        // second tag. Any other channel filters by its own channel_id.
                        if ("-1".equals(channel.channel_id)) {
                            tvTag2.setVisibility(View.GONE);
                            channelId = channleList.site_id;
                        } else {
                            tvTag2.setVisibility(View.VISIBLE);
                            tvTag2.setTag(channel);
                            tvTag2.setText(channel.channel);
                            channelId = channel.channel_id;
                        }
                        zRecyclerView.refreshWithPull();
                    }
                }
                return false;
            }
        }).show();
    }

    private void initData() {
        llTag = (LinearLayout) getView(R.id.ll_tag);
        tvTag1 = (TextView) getView(R.id.tv_tag_1);
        tvTag2 = (TextView) getView(R.id.tv_tag_2);
        etSearch = (ZEditTextWithClear) getView(R.id.et_search);
        tvSearch = (TextView) getView(R.id.tv_search);
        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search(v);
            }
        });

        // Removing the site tag clears both tags and the channel filter, then reloads the list
        // unfiltered by channel.
        tvTag1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llTag.setVisibility(View.GONE);
                tvTag1.setVisibility(View.GONE);
                tvTag2.setVisibility(View.GONE);
                tvTag1.setTag(null);
                tvTag2.setTag(null);
                channelId = null;
                zRecyclerView.refreshWithPull();
            }
        });
        // Removing the channel tag widens the filter to the site stored on the first tag. If that
        // tag holds no site, the tag is only hidden and no reload happens.
        tvTag2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvTag2.setVisibility(View.GONE);
                tvTag2.setTag(null);
                ChannelListReply.ChannleList channelListTag1 = (ChannelListReply.ChannleList) tvTag1.getTag();
                if (channelListTag1 != null) {
                    channelId = channelListTag1.site_id;
                    zRecyclerView.refreshWithPull();
                }
            }
        });
        zRecyclerView = (ZRecyclerView) getView(R.id.pullLoadMoreRecyclerView);
        zRecyclerView.setEmptyView(LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null));
        //加载更多监听
        zRecyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Resetting the page and the no-more flag lets a list that had reached its last
                // page page again after a refresh.
                mPage = "1";
                zRecyclerView.setNoMore(false);
                getDataFromServer(0, searchText, channelId);
            }

            @Override
            public void onLoadMore() {
                // Continues from whatever page token the last successful reply left in mPage.
                getDataFromServer(1, searchText, channelId);
            }
        });

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search(textView);
                    return true;
                }
                return false;
            }
        });

        // Requested only once. The dialog works from whatever this request has stored in
        // listChannel at the time it is opened.
        requestChannelListData();

        zRecyclerView.refreshWithPull();
    }


    private void search(View v) {
        // Kept in a field so later load-more and filter refreshes reuse the same query until the
        // next search. Blank input is stored as an empty string.
        searchText = etSearch.getText().toString().trim();
        zRecyclerView.refreshWithPull();
        KeyBoardUtil.closeKeybord(v.getContext(), v);
    }

    private void requestChannelListData() {
        ZCFGKApiMgr.requestChannelListData(new ZResponse<ChannelListReply>(ChannelListReply.class) {
            @Override
            public void onSuccess(Response response, ChannelListReply channelListReply) {
                // A reply with null list_data keeps the previously loaded channels.
                if (channelListReply.list_data != null) {
                    listChannel.clear();
                    listChannel.addAll(channelListReply.list_data);
                }
            }
        });
    }

    /**
     * @param type 0 refreshes the list, 1 appends the next page
     */
    private void getDataFromServer(final int type, String searchText, String channelId) {
        // channelId, searchText and mPage are read when the request is sent, so a filter change
        // during a load does not alter that request.
        ZCFGKApiMgr.requestNewsList(channelId, searchText, mPage, new ZResponse<ZCFGKNewsReply>(ZCFGKNewsReply.class) {
            @Override
            public void onSuccess(Response response, ZCFGKNewsReply reply) {
                // type 0 replaces the list contents and type 1 appends to them.
                setDataToRecyclerView(reply.list_data, type == 0);
                // On the last page mPage is left at its previous value, and only a refresh resets
                // it.
                if ("-1".equals(reply.next_page)) {
                    zRecyclerView.setNoMore(true, 10, mRecyclerViewAdapter.getDatas());
                } else {
                    mPage = reply.next_page;
                }
            }

            @Override
            public void onError(int errno, String errmsg) {
                super.onError(errno, errmsg);
                // A failed refresh passes null to setDatas, and a failed load-more passes null to
                // addDatas. mPage is not advanced, so the next load-more asks for the same page
                // again.
                setDataToRecyclerView(null, type == 0);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Ends the pull or load-more indicator after the request finishes.
                zRecyclerView.setPullLoadMoreCompleted();
            }
        });
    }


    private void setDataToRecyclerView(List<NewsBean> datas, boolean isRefresh) {
        // Created on the first response only, so the adapter and its click listener are attached
        // once.
        if (mRecyclerViewAdapter == null) {
            mRecyclerViewAdapter = new ZCFGKNewsAdapter();
            zRecyclerView.setAdapter(mRecyclerViewAdapter);
            mRecyclerViewAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<NewsBean>() {
                @Override
                public void onItemClick(View covertView, int position, NewsBean data) {
                    // Opens the tapped item through NewsSkipUtil, using the bean bound at that
                    // position.
                    NewsSkipUtil.skip(mActivity, data);
                }
            });
        }

        if (isRefresh) {
            mRecyclerViewAdapter.setDatas(datas);
        } else {
            mRecyclerViewAdapter.addDatas(datas);
        }
    }

}
