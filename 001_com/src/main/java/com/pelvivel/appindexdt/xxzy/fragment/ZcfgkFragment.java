/*
 * Lists news items fetched page by page from NewsApi.getZcfgkNews in a pull-to-refresh, load-more
 * recycler, narrowed by a search text and an optional channel filter. setup wires the views,
 * starts a channel list request that fills listChannel for the filter dialog, and triggers the
 * first refresh. The dialog, the two tag chips and the search box each change the shared
 * searchText or channelId fields and then call refreshWithPull, whose onRefresh resets mPage to
 * "1"; onLoadMore reuses mPage, which each successful reply advances to next_page.
 * setDataToRecyclerView creates the adapter on first data and either replaces or appends items.
 */
package com.pelvivel.appindexdt.xxzy.fragment;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.pelvolin.lighthouse.master.entity.NewsBean;
import com.pelvolin.lighthouse10.master.http.entity.ChannelListReply;
import com.pelvolin.lighthouse10.master.http.entity.ZCFGKNewsReply;
import com.pelvivel.appindexdt.R;
import com.pelvivel.appindexdt.fragments.ZCFGKFilterDialog;
import com.pelvivel.libbase.base.SlbBaseLazyFragmentNew;
import com.zcolin.gui.ZEditTextWithClear;
import com.zcolin.gui.ZDialog;
import com.zcolin.gui.ConfirmDialog2;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

import adapters.NewsItemAdapter;

import app.launch.NewsApi;

import com.pelvolin.frame.util.KeyBoardUtil;

import com.pelvolin.frame.http.response.ZResponse;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

import app.navigation.NewsNavigator;

/**
 * 政策法规库
 */
public class ZcfgkFragment extends SlbBaseLazyFragmentNew {

    private ZRecyclerView zRecyclerView;
    private NewsItemAdapter mRecyclerViewAdapter;
    /**
     * Page cursor sent to the server as a string; onRefresh resets it to "1" and each successful
     * reply replaces it with next_page unless that is "-1".
     */
    private String mPage = "1";


    public static ZcfgkFragment getInstance(Bundle bundle) {
        ZcfgkFragment fragment = new ZcfgkFragment();
        if (null != bundle) {
            fragment.setArguments(bundle);
        }
        return fragment;
    }
    public static ZcfgkFragment newInstance() {
        Bundle args = new Bundle();
        ZcfgkFragment fragment = new ZcfgkFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Filled asynchronously by requestChannelListData and handed to the filter dialog each time it
     * opens; it stays empty until that request succeeds with non-null list_data.
     */
    private ArrayList<ChannelListReply.ChannleList> listChannel = new ArrayList<>();
    private LinearLayout llTag;
    private TextView tvTag1;
    private TextView tvTag2;
    private ZEditTextWithClear etSearch;
    private TextView tvSearch;
    private ImageView ivFilter;
    /**
     * A null channelId means no channel filter; otherwise it holds either a site_id or a
     * channel_id depending on the dialog choice. searchText stays null until the first search.
     */
    private String channelId = null,searchText;

    @Override
    protected void setup(View v, @Nullable Bundle savedInstanceState) {
        llTag = v.findViewById(R.id.ll_tag);
        tvTag1 = v.findViewById(R.id.tv_tag_1);
        tvTag2 = v.findViewById(R.id.tv_tag_2);
        etSearch = v.findViewById(R.id.et_search);
        tvSearch = v.findViewById(R.id.tv_search);
        ivFilter = v.findViewById(R.id.iv_filter);

        // 弹出过滤列表
        ivFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ZCFGKFilterDialog(getActivity(), listChannel).addSubmitListener(new ConfirmDialog2.SubmitInterface<ArrayList>() {
                    @Override
                    public boolean submit(ArrayList arrayList) {
                        // The dialog result is read by position, element 0 as the site-level
                        // ChannleList and element 1 as the Channel; a result of any other size, or
                        // with a null element, changes nothing.
                        if (null != arrayList && arrayList.size() == 2) {
                            ChannelListReply.ChannleList channleList = (ChannelListReply.ChannleList) arrayList.get(0);
                            ChannelListReply.Channel channel = (ChannelListReply.Channel) arrayList.get(1);
                            if (null != channleList && null != channel) {
                                llTag.setVisibility(View.VISIBLE);
                                tvTag1.setVisibility(View.VISIBLE);
                                // The chosen site is kept as the first chip's tag so that removing
                                // the second chip can fall back to that site's site_id.
                                tvTag1.setTag(channleList);
                                tvTag1.setText(channleList.site_name);
                                // A channel_id of "-1" marks a whole-site choice: only the first
                                // chip shows and site_id becomes the filter; otherwise the second
                                // chip shows and the channel's own id is used, e.g. picking a
                                // channel with id "123" sets channelId to "123".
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
        });

        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search(v);
            }
        });

        tvTag1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the first chip clears the whole filter, both chips and their tags, then
                // reloads without a channel.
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

                // Removing only the channel chip widens the filter back to the site stored on the
                // first chip; if that tag is null, channelId and the list are left as they were.
                ChannelListReply.ChannleList channleList = (ChannelListReply.ChannleList) tvTag1.getTag();
                if (null != channleList) {
                    channelId = channleList.site_id;
                    zRecyclerView.refreshWithPull();
                }
            }
        });

        zRecyclerView = v.findViewById(R.id.pullLoadMoreRecyclerView);
        zRecyclerView.setEmptyView(LayoutInflater.from(getActivity()).inflate(com.pelvolin.lighthouse10.R.layout.view_pullrecycler_empty, null));
        zRecyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts at page 1 and re-enables loading more before requesting, so a
                // list that earlier reached its last page can page again.
                mPage = "1";
                zRecyclerView.setNoMore(false);
                getDataFromServer(0, searchText, channelId);
            }

            @Override
            public void onLoadMore() {
                // Load more asks for whatever page the last successful reply stored in mPage.
                getDataFromServer(1, searchText, channelId);
            }
        });

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action triggers a search and is consumed; other
                // actions return false and keep their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search(v);
                    return true;
                }
                return false;
            }
        });
        // 获取频道列表，此处用于获取 channel_id的值
        requestChannelListData();

        // The first load starts without waiting for the channel list reply.
        zRecyclerView.refreshWithPull();
    }

    private void search(View v) {
        // The trimmed text goes into the field onRefresh reads, so an emptied box searches with an
        // empty string rather than the previous text.
        searchText = etSearch.getText().toString().trim();
        zRecyclerView.refreshWithPull();
        KeyBoardUtil.closeKeybord(v.getContext(), v);
    }


    // type: 0 = refresh, 1 = load more
    private void getDataFromServer(final int type, String searchText, String channelId) {
        // The searchText and channelId parameters shadow the fields but carry the values the
        // fields held when the refresh or load-more fired.
        NewsApi.getZcfgkNews(channelId, searchText, mPage, new ZResponse<ZCFGKNewsReply>(ZCFGKNewsReply.class) {
            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                // On error, null is passed on as the data, with type deciding between replacing
                // (0) and appending (1).
                setDataToRecyclerView(null, type == 0);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // The refresh or load-more indicator is ended from the finish callback, not from
                // onSuccess or onError.
                zRecyclerView.setPullLoadMoreCompleted();
            }

            @Override
            public void onSuccess(Response response, ZCFGKNewsReply reply) {
                setDataToRecyclerView(reply.list_data, type == 0);

                // A next_page of "-1" marks the last page: paging is switched off and mPage keeps
                // its old value; otherwise mPage moves on, e.g. next_page "3" makes the next
                // load-more ask for page 3.
                if ("-1".equals(reply.next_page)) {
                    zRecyclerView.setNoMore(true, 10, mRecyclerViewAdapter.getDatas());
                } else {
                    mPage = reply.next_page;
                }
            }
        });
    }

    private void setDataToRecyclerView(List<NewsBean> listdata, boolean isRefresh) {
        // The adapter and its item click listener are created only on the first result, so the
        // recycler has no adapter until a news request completes.
        if (mRecyclerViewAdapter == null) {
            mRecyclerViewAdapter = new NewsItemAdapter();
            zRecyclerView.setAdapter(mRecyclerViewAdapter);
            mRecyclerViewAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<NewsBean>() {
                @Override
                public void onItemClick(View view, int position, NewsBean newsBean) {
                    NewsNavigator.openNewsByOperationCopy(getActivity(), newsBean);
                }
            });
        }
        // A refresh replaces the whole list, while a load-more appends the new page after the
        // items already shown.
        if (isRefresh) {
            mRecyclerViewAdapter.setDatas(listdata);
        } else {
            mRecyclerViewAdapter.addDatas(listdata);
        }
    }

    // 获取频道列表，此处用于获取 channel_id的值
    private void requestChannelListData() {
        // Only onSuccess is overridden, so a failed request leaves listChannel as it was.
        NewsApi.getChannelList(new ZResponse<ChannelListReply>(ChannelListReply.class) {
            @Override
            public void onSuccess(Response response, ChannelListReply reply) {
                // The list is cleared and refilled only when list_data is present, so a reply
                // without it keeps the earlier channels.
                if (null != reply.list_data) {
                    listChannel.clear();
                    listChannel.addAll(reply.list_data);
                }
            }
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_zcfgk;
    }

}
