/*
 * Shows a paged, searchable news list that can be narrowed by a two-level site/channel filter
 * picked in a dialog. The chosen filter is shown as two removable tags. The fields keyword, siteId
 * and nextPage are shared state: search, tag clicks and the filter dialog update them, then call
 * recyclerView.f. The pull listener loads with type 0 to replace the list on refresh and type 1 to
 * append on load-more. The channel list is fetched once at startup into channelList, which the
 * filter dialog receives.
 */
package com.pelvolin.lighthouse.amodule.apps.zcfgk.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvolin.frame.util.ViewUtil;
import com.pelvolin.frame.http.response.ObjectResponse;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.biz.ZCFGKApiMgr;
import com.pelvolin.lighthouse.amodule.apps.zcfgk.adapter.ZCFGKAdapter;
import com.pelvolin.lighthouse.amodule.apps.zcfgk.dialog.ZCFGKFilterDialog;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.amodule.main.activity.NewsDetailActivity;
import com.pelvolin.lighthouse.entity.NewsBean;
import com.pelvolin.lighthouse.http.master.entity.ChannelListReply;
import com.pelvolin.lighthouse.http.master.entity.ZCFGKNewsReply;
import com.zcolin.gui.ZEditTextWithClear;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

public class ZCFGKActivity extends BaseActivity {
    private LinearLayout                          tagLayout;
    private TextView                              firstTagView;
    private TextView                              secondTagView;
    private ZEditTextWithClear searchEdit;
    private TextView                              searchButton;

    private ZRecyclerView                     recyclerView;
    private ZCFGKAdapter adapter;

    private String                                keyword;
    /**
     * This same list instance is handed to each filter dialog. loadChannels refills it in place
     * rather than replacing it.
     */
    private ArrayList<ChannelListReply.ChannleList> channelList = new ArrayList<>();

    private String nextPage = "1";
    /**
     * The one field holds whichever id the filter picked. It is site_id when only a site is chosen
     * or the second tag is removed, channel_id when a specific channel is chosen, and null when no
     * filter is set.
     */
    private String siteId   = null;//siteId和channelId只能传一个，传siteId表示搜索1级栏目，传channelId表示搜索2级栏目

    /**
     * Type 0 replaces the list and any other value appends. Unlike cursor-based code, the choice
     * comes from the caller, so onRefresh must also reset nextPage itself.
     */
    private void loadNews(final int type, String keyword, String siteId) {
        ZCFGKApiMgr.requestNewsList(siteId, keyword, nextPage, new ObjectResponse<ZCFGKNewsReply>(ZCFGKNewsReply.class) {
            @Override
            public void onError(int errorState, String errorMsg) {
                super.onError(errorState, errorMsg);
                showNews(null, type == 0);
            }

            @Override
            public void onSuccess(Response response, ZCFGKNewsReply zcfgkNewsReply) {
                showNews(zcfgkNewsReply.list_data, type == 0);

                // "-1" means there are no more pages. nextPage keeps its previous value.
                if ("-1".equals(zcfgkNewsReply.next_page)) {
                    recyclerView.a(true, 10, adapter.d());
                } else {
                    nextPage = zcfgkNewsReply.next_page;
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
                recyclerView.h();
            }
        });
    }

    /**
     * Creates the adapter and click handler on first use, including on an error with a null list,
     * so later reads of the adapter find it set.
     */
    private void showNews(List<NewsBean> newsBeens, boolean refresh) {
        if (adapter == null) {
            adapter = new ZCFGKAdapter();
            recyclerView.setAdapter(adapter);
            adapter.a(new BaseRecyclerAdapter.OnItemClickListener<NewsBean>() {
                @Override
                public void onItemClick(View v, int position, NewsBean data) {
                    Intent intent = new Intent(mActivity, NewsDetailActivity.class);
                    intent.putExtra("data", data);
                    startActivity(intent);
                }
            });
        }

        if (refresh) {
            adapter.b(newsBeens);
        } else {
            adapter.a(newsBeens);
        }
    }

    private void onSearch(View v) {
        // Stored trimmed. A blank box gives an empty string, while keyword stays null until the
        // first search.
        keyword = searchEdit.getText().toString().trim();
        recyclerView.f();
        ViewUtil.hideSoftInput(v.getContext(), v);
    }

    private void initViews() {
        tagLayout = (LinearLayout) getView(R.id.ll_tag);
        firstTagView = (TextView) getView(R.id.tv_tag_1);
        secondTagView = (TextView) getView(R.id.tv_tag_2);
        searchEdit = (ZEditTextWithClear) getView(R.id.et_search);
        searchButton = (TextView) getView(R.id.tv_search);

        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onSearch(view);
            }
        });

        firstTagView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removing the first tag clears the whole filter: both tags are hidden, their
                // stored objects are dropped and siteId becomes null.
                tagLayout.setVisibility(View.GONE);

                firstTagView.setVisibility(View.GONE);
                secondTagView.setVisibility(View.GONE);

                firstTagView.setTag(null);
                secondTagView.setTag(null);

                siteId = null;

                recyclerView.f();
            }
        });

        secondTagView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removing only the channel tag falls back to the site saved on the first tag. If
                // that tag holds no object, siteId is unchanged and f is not called.
                secondTagView.setVisibility(View.GONE);
                secondTagView.setTag(null);

                ChannelListReply.ChannleList channleList = (ChannelListReply.ChannleList) firstTagView.getTag();
                if (channleList != null) {
                    siteId = channleList.site_id;
                    recyclerView.f();
                }
            }
        });

        recyclerView = getView(R.id.pullLoadMoreRecyclerView);
        recyclerView.b(LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null));
        recyclerView.a(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // The cursor must go back to "1" before a refresh, or the first request would ask
                // for a later page.
                nextPage = "1";
                recyclerView.setNoMore(false);
                loadNews(0, keyword, siteId);
            }

            @Override
            public void onLoadMore() {
                loadNews(1, keyword, siteId);
            }
        });
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the keyboard's search action is consumed. Other actions return false and
                // keep their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    onSearch(textView);
                    return true;
                }
                return false;
            }
        });
        // The channel request is asynchronous. Until it succeeds, a filter dialog opened from the
        // toolbar gets an empty list.
        loadChannels();
        recyclerView.f();
    }

    private void loadChannels() {
        ZCFGKApiMgr.requestChannelList(new ObjectResponse<ChannelListReply>(ChannelListReply.class) {
            @Override
            public void onSuccess(Response response, ChannelListReply channelListReply) {
                // A reply with null list_data leaves the previous channels in place. No error
                // handler is given, so a failed request leaves the list as it was.
                if (channelListReply.list_data != null) {
                    channelList.clear();
                    channelList.addAll(channelListReply.list_data);
                }
            }
        });
    }

    @Override
    protected void onToolbarRightBtnClick() {
        ZCFGKFilterDialog dialog = new ZCFGKFilterDialog(mActivity, channelList);

        dialog.setSubmitListener(new com.zcolin.gui.ZDialog.ZDialogParamSubmitInterface<ArrayList>() {
            @Override
            public boolean a(ArrayList arrayList) {
                // The dialog result is expected as [ChannleList, Channel]. Any other size, or a
                // null entry, changes nothing.
                if (arrayList != null && arrayList.size() == 2) {
                    ChannelListReply.ChannleList channleList = (ChannelListReply.ChannleList) arrayList.get(0);
                    ChannelListReply.Channel channel = (ChannelListReply.Channel) arrayList.get(1);

                    if (channleList != null && channel != null) {
                        tagLayout.setVisibility(View.VISIBLE);
                        firstTagView.setVisibility(View.VISIBLE);

                        firstTagView.setTag(channleList);
                        firstTagView.setText(channleList.site_name);

                        // A channel_id of "-1" means the whole site was chosen. For example, a
                        // site whose site_id is "3" paired with channel "-1" sets siteId to "3";
                        // paired with channel_id "12" it sets siteId to "12".
                        if ("-1".equals(channel.channel_id)) {
                            secondTagView.setVisibility(View.GONE);
                            siteId = channleList.site_id;
                        } else {
                            secondTagView.setVisibility(View.VISIBLE);
                            secondTagView.setTag(channel);
                            secondTagView.setText(channel.channel);

                            siteId = channel.channel_id;
                        }

                        recyclerView.f();
                    }
                }
                return false;
            }
        });

        dialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zcfgk);
        setToolbarTitle("政策法规库");
        // The right toolbar button opens the filter dialog through onToolbarRightBtnClick.
        setToolbarRightBtnImage(R.drawable.icon_filter);

        initViews();
    }
}
