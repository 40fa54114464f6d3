/*
 * Shows a paged list of mailbox messages from the secretary mail list request, filtered by a reply
 * status the user picks from a popup menu. onCreate sends a confirm request that decides whether
 * the leave-message bar is shown, then wires the views and starts a pull refresh. Refresh and
 * load-more share mPage and status: refresh resets the page to 1 and replaces the rows, while
 * load-more appends the next page. Returning from the reply or leave-message screens with
 * RESULT_OK triggers another refresh, and pending requests are cancelled by tag in onDestroy.
 */
package com.pelvolin.lighthouse.beijing.amodule.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvolin.frame.app.ActivityResultHelper;
import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.beijing.amodule.adapter.BJEBranchSecretaryMailListAdapter;
import com.pelvolin.lighthouse.beijing.biz.BJEBranchApiMgr;
import com.pelvolin.lighthouse.beijing.http.entity.ConfirmSecretaryReply;
import com.pelvolin.lighthouse.beijing.http.entity.SecretaryMailListReply;
import com.pelvolin.lighthouse.common.base.ActivityParam;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.zcolin.gui.ZPopupMenu;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.List;

import okhttp3.Response;

/**
 * 类描述：支部书记信箱邮件列表
 */

@ActivityParam(isShowToolBar = false)
public class BJEBranchSecretaryMailListActivity extends BaseActivity implements View.OnClickListener {

	private TextView                         toolbarBtnLeft;
	private TextView                         toolbarBtnRight;
	private ImageView                        ivArrow;
	private ZRecyclerView                    zRecyclerView;
	private LinearLayout                     llLeaveMessage;
	private BJEBranchSecretaryMailListAdapter mRecyclerViewAdapter;
	/**
	 * Next page to request; it only advances after a page that still leaves rows to fetch, and a
	 * refresh resets it to 1.
	 */
	private int                              mPage  = 1;
	/**
	 * Each new request overwrites its slot, so onDestroy only cancels the latest list request and
	 * the latest confirm request.
	 */
	private String[]                         requestTag  = new String[2]; //0：邮件列表请求TAG；1：书记确认请求TAG
	/**
	 * Sent with every list request: "" for all, "1" for replied, "0" for unreplied, as set by the
	 * popup menu.
	 */
	private String                           status = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_brisanix_secretary_mail);
		confirmSecretary();
		initRes();
	}

	@Override
	public void onStop() {
		super.onStop();
		// Ends any pull or load-more indicator still running when the screen stops.
		zRecyclerView.setPullLoadMoreCompleted();
	}

	@Override
	public void onDestroy() {
		ZHttp.cancelRequest(requestTag);
		super.onDestroy();
	}

	private void initRes() {
		resizeHeaderLayout();
		toolbarBtnLeft = getView(R.id.toolbar_btn_left);
		toolbarBtnRight = getView(R.id.toolbar_btn_right);
		ivArrow = getView(R.id.iv_arrow);
		zRecyclerView = getView(R.id.pullLoadMoreRecyclerView);
		llLeaveMessage = getView(R.id.ll_leave_message);
		toolbarBtnLeft.setOnClickListener(this);
		toolbarBtnRight.setOnClickListener(this);
		ivArrow.setOnClickListener(this);
		llLeaveMessage.setOnClickListener(this);

		zRecyclerView.setEmptyView(LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null));
		zRecyclerView.setIsProceeConflict(true);
		zRecyclerView.setIsShowNoMore(false);
		zRecyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
			@Override
			public void onRefresh() {
				// Clearing the no-more flag lets load-more work again after an earlier request
				// reached the end of the list.
				mPage = 1;
				zRecyclerView.setNoMore(false);
				requestCourseResources(0);
			}

			@Override
			public void onLoadMore() {
				requestCourseResources(1);
			}
		});
		// Starts the first load through onRefresh, so page 1 is fetched with the current status.
		zRecyclerView.refreshWithPull();
	}

	/**
	 * 页面布局调整
	 */
	private void resizeHeaderLayout() {
		RelativeLayout rlTab = getView(R.id.rl_toolbar);
		int            statusH    = ScreenUtil.getStatusBarHeight(mActivity);
		rlTab.setPadding(0, statusH, 0, 0);
		// Grows the toolbar by the status bar height so the top padding doesn't shrink its
		// content; for example, a 144 px toolbar with a 72 px status bar becomes 216 px with 72 px
		// padding.
		rlTab.getLayoutParams().height += statusH;
	}

	/**
	 * 获取信箱邮件列表
	 *
	 * @param type 0-刷新   1-加载更多
	 */
	public void requestCourseResources(final int type) {
		// type 0 replaces the adapter's rows and type 1 appends them; the current mPage and status
		// are read when the request is built.
		requestTag[0] = BJEBranchApiMgr.getSecretaryMailList(mPage, status, new ZResponse<SecretaryMailListReply>(SecretaryMailListReply.class) {
			@Override
			public void onSuccess(Response response, SecretaryMailListReply resObj) {
				setDataToRecyclerView(resObj.data, type == 0);

				// The end is found by comparing loaded rows with the server total; with count 25,
				// holding 20 rows advances mPage, and a later page bringing the total to 25 sets
				// no-more.
				if (mRecyclerViewAdapter.getItemCount() >= resObj.count) {
					zRecyclerView.setNoMore(true);
				} else {
					mPage++;
				}
			}

			@Override
			public void onError(int code, String error) {
				// A 204 code is handled quietly with no error reported, but it still goes through
				// the same null data path as other errors.
				if (code != 204) {
					super.onError(code, error);
				}
				// Passing null still creates the adapter if needed and, on a refresh, replaces the
				// old rows.
				setDataToRecyclerView(null, type == 0);
			}

			@Override
			public void onFinished() {
				super.onFinished();
				// Runs after both success and error, so the pull indicator always stops.
				zRecyclerView.setPullLoadMoreCompleted();
			}
		});
	}

	/**
	 * 将数据设置到recyclerView中
	 *
	 * @param list    数据列表
	 * @param isClear 是否需要暂借清空数据
	 */
	public void setDataToRecyclerView(final List<SecretaryMailListReply.DataBean> list, boolean isClear) {
		// The adapter and its click listener are created on the first response only, so later
		// calls reuse them.
		if (mRecyclerViewAdapter == null) {
			mRecyclerViewAdapter = new BJEBranchSecretaryMailListAdapter();
			zRecyclerView.setAdapter(mRecyclerViewAdapter);
			mRecyclerViewAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<SecretaryMailListReply.DataBean>() {
				@Override
				public void onItemClick(View covertView, int position, SecretaryMailListReply.DataBean data) {
					Intent intent = new Intent(mActivity, BJEBranchReplyMessageActivity.class);
					intent.putExtra("data", data);
					startActivityWithCallback(intent, new ActivityResultHelper.ResultCallback() {
						@Override
						public void onResult(int resultCode, Intent data) {
							// A RESULT_OK from the reply screen reloads from page 1 so the list
							// shows the new reply state.
							if (resultCode == Activity.RESULT_OK) {
								zRecyclerView.refreshWithPull();
							}
						}
					});
				}
			});
		}
		if (isClear) {
			mRecyclerViewAdapter.setDatas(list);
		} else {
			mRecyclerViewAdapter.addDatas(list);
		}
	}

	/**
	 * 书记确认
	 */
	public void confirmSecretary() {
		requestTag[1] = BJEBranchApiMgr.confirmSecretary(new ZResponse<ConfirmSecretaryReply>(ConfirmSecretaryReply.class) {
			@Override
			public void onSuccess(Response response, ConfirmSecretaryReply resObj) {
				// A true result hides the leave-message bar and false shows it.
				if (resObj.result) {
					llLeaveMessage.setVisibility(View.GONE);
				} else {
					llLeaveMessage.setVisibility(View.VISIBLE);
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();

		if (id == R.id.toolbar_btn_left) {
			mActivity.onBackPressed();

		} else if (id == R.id.iv_arrow || id == R.id.toolbar_btn_right) {
			// The arrow and the right toolbar text both toggle the arrow icon and open the same
			// filter menu.
			setArrowSelected(!ivArrow.isSelected(), ivArrow);
			showPopupMenu(ivArrow);

		} else if (id == R.id.ll_leave_message) {
			Intent intent = new Intent(mActivity, BJEBranchLeaveMessageActivity.class);
			startActivityWithCallback(intent, new ActivityResultHelper.ResultCallback() {
				@Override
				public void onResult(int resultCode, Intent data) {
					if (resultCode == Activity.RESULT_OK) {
						zRecyclerView.refreshWithPull();
					}
				}
			});

		}
	}

	private void setArrowSelected(boolean isSelected, ImageView ivArrow) {
		ivArrow.setSelected(isSelected);
		if (isSelected) {
			ivArrow.setImageResource(R.drawable.icon_pop_up_arrow);
		} else {
			ivArrow.setImageResource(R.drawable.icon_pop_down_arrow);
		}
	}

	private void showPopupMenu(View view) {
		ZPopupMenu popupMenu = new ZPopupMenu(mActivity);

		ZPopupMenu.Item item01 = new ZPopupMenu.Item();
		item01.setText("	全部	");

		ZPopupMenu.Item item02 = new ZPopupMenu.Item();
		item02.setText("已回复");

		ZPopupMenu.Item item03 = new ZPopupMenu.Item();
		item03.setText("未回复");

		popupMenu.addAction(item01)
				.addAction(item02)
				.addAction(item03)
				.setBackgroundColor(Color.parseColor("#FAFAFA"))
				.setOnItemClickListener(new ZPopupMenu.OnItemOnClickListener() {
					@Override
					public boolean onItemClick(ZPopupMenu.Item item, int position) {
						toolbarBtnRight.setText(item.text.toString());
						// The filter is chosen by matching the item text, including the tab
						// padding around the first label, so a label changed above must also be
						// changed here.
						if ("	全部	".equals(item.text.toString())) {
							status = "";
						} else if ("已回复".equals(item.text.toString())) {
							status = "1";
						} else if ("未回复".equals(item.text.toString())) {
							status = "0";
						}
						// Changing the filter reloads from page 1 with the new status.
						zRecyclerView.refreshWithPull();
						return true;
					}
				}).setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				// Dismissing the menu always resets the arrow to the down icon and clears its
				// selected state, whether or not an item was picked.
				ivArrow.setImageResource(R.drawable.icon_pop_down_arrow);
				ivArrow.setSelected(false);
			}
		}).show(view, 0, 0, Gravity.CENTER);
	}
}
