/*
 * Shows a pull-to-load list of news items. onCreate sets the layout and prepares the
 * ZRecyclerView. loadData asks NewsHttp for the list of type newsType through a NewsCallback bound
 * to this activity. updateNewsList creates the adapter the first time data arrives, then either
 * replaces or extends its items.
 */
package com.pelvolin.lighthouse.master.amodule.rqgs;

import android.os.Bundle;
import android.view.LayoutInflater;

import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.business.helper.NewsHttp;
import com.pelvolin.lighthouse.business.ui.news.adapter.NewsAdapter;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.master.entity.NewsBean;
import com.pelvolin.lighthouse.master.http.entity.ZCFGKNewsReply;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.List;

/**
 * 任前公示页面
 */
public class RQGSActivity extends BaseActivity {

	ZRecyclerView recyclerView;
	NewsAdapter adapter;
	String newsType = "1";

	private void initRecyclerView() {
		recyclerView = (ZRecyclerView) getView(R.id.pullLoadMoreRecyclerView);
		recyclerView.c(LayoutInflater.from(activity).inflate(R.layout.view_pullrecycler_empty, null));
		recyclerView.a(new NewsItemListener(this));
		recyclerView.h();
	}

	final void loadData() {
		// isRefresh is true only while newsType equals "1"; with the initial value "1", the
		// callback is told to refresh.
		boolean isRefresh = "1".equals(newsType);
		NewsHttp.requestNewsList(newsType, new NewsCallback(this, ZCFGKNewsReply.class, isRefresh));
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_rqgs);
		setToolbarTitle("任前公示");
		initRecyclerView();
	}

	private void updateNewsList(List<NewsBean> beans, boolean isRefresh) {
		// The adapter is created when data first arrives, not in onCreate; the null check makes
		// sure it and its click listener are attached to the list once.
		if (adapter == null) {
			adapter = new NewsAdapter();
			recyclerView.setAdapter(adapter);
			adapter.setOnItemClickListener(new NewsAdapterListener(this));
		}
		// A refresh replaces every item through setDatas; otherwise the beans are appended after
		// the items already shown.
		if (isRefresh) {
			adapter.setDatas(beans);
		} else {
			adapter.addDatas(beans);
		}
	}
}
