/*
 * Shows a searchable news list that can be narrowed by channel, loaded through MasterApi.
 * initViews binds the tag, search and list views, attaches listeners and requests the channel
 * list. The fields channelId and keyword hold the current filter. search stores the trimmed
 * keyword before triggering the list. loadNews sends page, title and the current channelId, and
 * its callback carries the load mode. updateList creates the adapter when data first arrives and
 * then either replaces or appends items. Statistics open in onCreate and close in onDestroy under
 * the same key.
 */
package com.pelvolin.lighthouse.master.amodule.zcfgk.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvolin.frame.util.ViewUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.biz.manager.MasterApi;
import com.pelvolin.lighthouse.biz.ui.zcfgk.adapter.NewsAdapter;
import com.pelvolin.lighthouse.biz.ui.zcfgk.dialog.ChannelFilterDialog;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.master.entity.NewsBean;
import com.pelvolin.lighthouse.master.http.entity.ChannelListReply;
import com.pelvolin.lighthouse.master.http.entity.ZCFGKNewsReply;
import com.pelvolin.lighthouse.statistics.agent.StatisticsAgent;
import com.zcolin.gui.ZEditTextWithClear;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class ZCFGKActivity extends BaseActivity{
    /**
     * Starts at "1" so news requests carry a channel before one is picked in the filter dialog.
     */
    String channelId = "1";
    String keyword;
    NewsAdapter adapter;
    String extraId = null;
    ZRecyclerView pullLoadMoreRecyclerView;
    /**
     * Created empty and handed as is to each ChannelFilterDialog built on a toolbar click.
     */
    ArrayList<ChannelListReply.ChannleList> channelList = new ArrayList<>();
    LinearLayout tagLayout;
    TextView tag1;
    TextView tag2;
    private ZEditTextWithClear et_search;
    private TextView tv_search;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zcfgk);

        setToolbarTitle("政策法规库");
        setToolbarRightIcon(R.drawable.icon_filter);
        initViews();

        // Opened under the key zcfgk here and closed under the same key in onDestroy.
        StatisticsAgent.onPageCreate("zcfgk");
    }

    @Override
    protected void onDestroy() {

        StatisticsAgent.onPageDestroy(this, "政策法规库", "zcfgk");

        super.onDestroy();
    }

    private void initViews() {
        tagLayout = (LinearLayout) getView(R.id.ll_tag);
        tag1 = (TextView) getView(R.id.tv_tag_1);
        tag2 = (TextView) getView(R.id.tv_tag_2);
        et_search = (ZEditTextWithClear) getView(R.id.et_search);
        tv_search = (TextView) getView(R.id.tv_search);
        tv_search.setOnClickListener(new SearchClickListener(this));

        tag1.setOnClickListener(new TagOneClickListener(this));
        tag2.setOnClickListener(new TagTwoClickListener(this));

        pullLoadMoreRecyclerView = (ZRecyclerView) getView(R.id.pullLoadMoreRecyclerView);
        // The empty view is inflated with a null parent, so the layout parameters on its XML root
        // are not applied by the inflater.
        pullLoadMoreRecyclerView.c(LayoutInflater.from(activity).inflate(R.layout.view_pullrecycler_empty, null));
        pullLoadMoreRecyclerView.a(new RecyclerRefreshListener(this));

        et_search.setOnEditorActionListener(new SearchEditorActionListener(this));

        loadChannels();
        pullLoadMoreRecyclerView.h();
    }

    /**
     * 加载频道列表
     */
    private void loadChannels() {
        MasterApi.getZCFGKChannels(new ChannelListCallback(this,
                ChannelListReply.class));
    }

    /**
     * Trimming means the stored keyword never keeps leading or trailing spaces, and an all-space
     * entry becomes an empty string. The keyboard is then hidden using the view that triggered the
     * search.
     */
    final void search(View view) {
        keyword = et_search.getText().toString().trim();
        pullLoadMoreRecyclerView.h();

        ViewUtil.hideSoftInput(view.getContext(), view);
    }

    /**
     * 显示频道筛选弹窗
     */
    @Override
    protected void onToolbarRightClick() {
        // A new dialog is built on each click from whatever channelList holds at that moment.
        ChannelFilterDialog dialog = new ChannelFilterDialog(activity, channelList);
        dialog.setOnSelectListener(new ChannelSelectListener(this));
        dialog.show();
    }


    /**
     * loadMode rides inside NewsListCallback so the reply handler knows which kind of load
     * produced it. channelId is read from the field at call time, not passed in.
     */
    private void loadNews(final int loadMode, final String title, final String page) {

        MasterApi.getZCFGKNews(page, title, channelId, new NewsListCallback(this, ZCFGKNewsReply.class, loadMode));

    }

    /**
     * 更新列表
     *
     * @param list
     * @param isMore
     */
    private void updateList(final List<NewsBean> list, boolean isMore) {
        if (adapter == null) {
            adapter = new NewsAdapter();
            pullLoadMoreRecyclerView.setAdapter(adapter);

            adapter.setOnItemClickListener(new NewsItemClickListener(this));
        }
        if (isMore) {
            adapter.addDatas(list);
        } else {
            adapter.setDatas(list);
        }
    }

}
