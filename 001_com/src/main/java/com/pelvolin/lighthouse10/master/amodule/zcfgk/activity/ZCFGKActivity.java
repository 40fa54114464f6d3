/*
 * Lists news items with keyword search, a site/channel filter and paged pull-to-refresh. The
 * search text and the filter choice live in the keyword and siteId fields, and every refresh or
 * load-more reads them. The paging cursor nextPage is reset on refresh and advanced by each
 * successful load. The channel list is fetched once at start and handed to the filter dialog,
 * whose choice shows as one or two removable tags above the list. Results flow from fetchNews into
 * setNewsList, which builds the adapter on first use and then replaces or appends items.
 */
package com.pelvolin.lighthouse10.master.amodule.zcfgk.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.master.amodule.zcfgk.widget.ZcfgkDialog;
import com.pelvolin.lighthouse10.master.entity.NewsBean;
import com.pelvolin.lighthouse10.master.http.entity.ChannelListReply;
import com.pelvolin.lighthouse10.master.http.entity.ZCFGKNewsReply;
import com.lxj.xpopup.core.BasePopupView;
import com.zcolin.gui.ZEditTextWithClear;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import adapters.NewsItemAdapter;
import app.analytics.AnalyticsReporter;
import app.launch.NewsApi;
import app.navigation.NewsNavigator;
import com.pelvolin.frame.util.KeyBoardUtil;
import com.pelvolin.frame.http.response.ZResponse;
import popup.PopupFactory.ConfirmDialogBuilder;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

public class ZCFGKActivity extends BaseActivity {
    private ZEditTextWithClear searchEdit;
    private TextView searchButton;
    private ZRecyclerView recyclerView;
    private LinearLayout tagLayout;
    private TextView tagView1;
    private TextView tagView2;

    /**
     * Filled in place by fetchChannels and passed to the filter dialog, this list stays empty
     * until a channel request returns list_data.
     */
    private ArrayList<ChannelListReply.ChannleList> channels = new ArrayList<ChannelListReply.ChannleList>();
    private NewsItemAdapter adapter;
    /**
     * Paging cursor sent with each request: empty for the first page, then the next_page value
     * from the last successful reply.
     */
    private String nextPage = "";
    private String keyword;
    /**
     * Holds either a site id or a channel id, whichever the filter chose, and is sent as the
     * channel argument of the news request; null means no filter.
     */
    private String siteId = null;

    private BasePopupView popup = null;

    private void initData() {
        tagLayout = (LinearLayout) getView(R.id.ll_tag);
        tagView1 = (TextView) getView(R.id.tv_tag_1);
        tagView2 = (TextView) getView(R.id.tv_tag_2);
        searchEdit = (ZEditTextWithClear) getView(R.id.et_search);
        searchButton = (TextView) getView(R.id.tv_search);
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search(v);
            }
        });
        tagView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the site tag drops the whole filter: both tags are hidden and cleared,
                // and siteId goes back to null.
                tagLayout.setVisibility(View.GONE);
                tagView1.setVisibility(View.GONE);
                tagView2.setVisibility(View.GONE);
                tagView1.setTag(null);
                tagView2.setTag(null);
                siteId = null;
                recyclerView.A();
            }
        });
        tagView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the channel tag widens the filter back to its site, so site id 5 with
                // channel id 12 moves siteId from 12 to 5. If the site tag holds no site, siteId
                // and the list stay as they are.
                tagView2.setVisibility(View.GONE);
                tagView2.setTag(null);
                ChannelListReply.ChannleList site = (ChannelListReply.ChannleList) tagView1.getTag();
                if (site != null) {
                    siteId = site.site_id;
                    recyclerView.A();
                }
            }
        });
        recyclerView = (ZRecyclerView) getView(R.id.pullLoadMoreRecyclerView);
        recyclerView.G(LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null));
        recyclerView.V(new ZRecyclerView.d_2() {
            @Override
            public void onRefresh() {
                // A refresh starts the cursor over and clears the no-more state so paging can
                // resume. Page 0 makes the result replace the list, while load more passes 1 so
                // results are appended.
                nextPage = "";
                recyclerView.setNoMore(false);
                fetchNews(0, keyword, siteId);
            }

            @Override
            public void onLoadMore() {
                fetchNews(1, keyword, siteId);
            }
        });
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action runs a search; other actions return false so
                // default handling still applies.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search(v);
                    return true;
                }
                return false;
            }
        });

        fetchChannels();
        recyclerView.A();
    }

    private void search(View view) {
        // The text is trimmed, so an entry of only spaces becomes an empty keyword.
        keyword = searchEdit.getText().toString().trim();
        recyclerView.A();
        KeyBoardUtil.closeKeybord(view.getContext(), view);
    }

    private void setNewsList(List<NewsBean> newses, boolean isFirstPage) {
        // The adapter and its item click listener are created only with the first result, and
        // later results reuse them.
        if (adapter == null) {
            adapter = new NewsItemAdapter();
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new com.zcolin.gui.zrecyclerview.a_2.d_2<NewsBean>() {
                @Override
                public void onItemClick(View view, int position, NewsBean data) {
                    NewsNavigator.openNewsByOperationCopy(mActivity, data);
                }
            });
        }
        if (isFirstPage) {
            adapter.setDatas(newses);
        } else {
            adapter.addDatas(newses);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zcfgk);
        setToolbarTitle("");
        setToolbarRightBtnCompoundDrawableRight(R.drawable.icon_filter);

        initData();

        AnalyticsReporter.clearModuleVisit("");
    }

    @Override
    protected void onToolBarRightBtnClick() {
        ZcfgkDialog dialog = new ZcfgkDialog(mActivity, channels, new ZcfgkDialog.CommitCallback() {
            @Override
            public void onCommit(@NonNull ArrayList<Object> channeldata, @Nullable String view1, @Nullable String view2) {
                // The commit is acted on only when it carries exactly two entries, the site first
                // and the channel second, both non-null.
                if (channeldata != null && channeldata.size() == 2) {
                    ChannelListReply.ChannleList site = (ChannelListReply.ChannleList) channeldata.get(0);
                    ChannelListReply.Channel channel = (ChannelListReply.Channel) channeldata.get(1);
                    if (site != null && channel != null) {
                        tagLayout.setVisibility(View.VISIBLE);

                        tagView1.setVisibility(View.VISIBLE);
                        tagView1.setTag(site);
                        tagView1.setText(site.site_name);

                        // When the channel id is "-1", only the site tag shows and siteId takes
                        // the site's id. Any other channel shows a second tag, and its own id is
                        // used.
                        if ("-1".equals(channel.channel_id)) {
                            tagView2.setVisibility(View.GONE);
                            siteId = site.site_id;
                        } else {
                            tagView2.setVisibility(View.VISIBLE);
                            tagView2.setTag(channel);
                            tagView2.setText(channel.channel);
                            siteId = channel.channel_id;
                        }

                        recyclerView.A();
                    }
                }
            }
        });
        popup = new ConfirmDialogBuilder(mActivity)
                .dismissOnTouchOutside(true)
                .hasShadowBg(Boolean.FALSE)
                .asCustom(dialog)
                .show();
    }

    @Override
    protected void onDestroy() {
        AnalyticsReporter.reportModuleVisitById(this, "", "");
        super.onDestroy();
    }


    private void fetchNews(final int page, final String keyword, final String channelId) {
        NewsApi.getNewsList(channelId, keyword, nextPage, new ZResponse<ZCFGKNewsReply>(ZCFGKNewsReply.class) {

            @Override
            public void onError(int errorCode, String errorStr) {
                super.onError(errorCode, errorStr);
                // A failed request still passes null to setNewsList with the same page flag, so a
                // first page is replaced and a load-more is appended.
                setNewsList(null, page == 0);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                recyclerView.W();
            }

            @Override
            public void onSuccess(Response call, ZCFGKNewsReply response) {
                setNewsList(response.list_data, page == 0);

                // A next_page of "-1" ends paging, and nextPage keeps its old value until the next
                // refresh. Any other value becomes the cursor for the following load more.
                if ("-1".equals(response.next_page)) {
                    recyclerView.S(true, 10, adapter.getDatas());
                } else {
                    nextPage = response.next_page;
                }
            }
        });
    }

    private void fetchChannels() {
        NewsApi.getChannelList(new ZResponse<ChannelListReply>(ChannelListReply.class) {

            @Override
            public void onSuccess(Response call, ChannelListReply response) {
                // A reply without list_data leaves the current channels untouched. Otherwise the
                // list is cleared and refilled, so the field keeps the same list object.
                if (response.list_data != null) {
                    channels.clear();
                    channels.addAll(response.list_data);
                }
            }
        });
    }
}
