/*
 * Searches service activities by title: the keyword is posted to the service-list endpoint page by
 * page, and the results fill a list whose rows open NewBrisaNixServiceDetailActivity. search
 * checks the keyword, resets paging and fetches page one; the list's load-more listener increments
 * page and fetches the next. Both paths go through getDataFromServer, whose callbacks feed
 * setDataToRecyclerView. page and searchText are shared, so a load-more always uses the keyword of
 * the last accepted search.
 */
package com.pelvolin.lighthouse.newebranch.amodule.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.util.KeyBoardUtil;
import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.ActivityParam;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse.master.biz.UserMgr;
import com.pelvolin.lighthouse.newebranch.amodule.adapter.NewBrisaNixOrgListNewsAdapter;
import com.pelvolin.lighthouse.newebranch.http.NewBrisaNixHttpUrl;
import com.pelvolin.lighthouse10.newebranch.http.entity.OrgLifeNewsListReply;
import com.zcolin.gui.ZEditTextWithClear;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

/**
 * 功能：搜索界面
 */

@ActivityParam(isShowToolBar = false)
public class NewBrisaNixServiceSearchActivity extends BaseActivity {

    private ImageView     ivReturn;
    private ZEditTextWithClear etSearch;
    private TextView      tvSearch;
    private ZRecyclerView zRecyclerView;
    /**
     * The page number starts at 1. search and refresh reset it to 1; load-more increments it
     * before requesting and onError takes it back if that load fails.
     */
    private int           page = 1;
    private String searchText;//搜索信息
    private NewBrisaNixOrgListNewsAdapter        mRecyclerViewAdapter;
    /**
     * Only slot 1 is written, holding the tag of the latest list request.
     */
    private String[] requestTag = new String[2];
    private String       modeId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_service_search);
        resizeHeaderLayout();
        initData();
    }

    // 将状态栏高度加进去
    private void resizeHeaderLayout() {
        // Adds the status-bar height both as top padding and to the header height, so the header
        // content sits below the status bar. For example, a 144px header with a 72px bar becomes
        // 216px tall with 72px of padding.
        RelativeLayout rlTab       = (RelativeLayout) getView(R.id.rl_header);
        int            statusHeigh = ScreenUtil.getStatusBarHeight(this);
        rlTab.setPadding(0, statusHeigh, 0, 0);
        rlTab.getLayoutParams().height += statusHeigh;
    }

    private void initData() {

        etSearch = (ZEditTextWithClear) getView(R.id.et_search);
        ivReturn = (ImageView) getView(R.id.iv_return);
        tvSearch = (TextView) getView(R.id.tv_search);

        ivReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search(v);
            }
        });

        zRecyclerView = (ZRecyclerView) getView(R.id.pullLoadMoreRecyclerView);
        // Pull-to-refresh is turned off, so only load-more reaches this listener from the list's
        // gestures.
        zRecyclerView.setIsRefreshEnabled(false);
        zRecyclerView.setIsShowNoMore(false);
        zRecyclerView.setEmptyView(this,R.layout.view_pullrecycler_empty);
        zRecyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                page = 1;
                zRecyclerView.setNoMore(false);
                getDataFromServer(0, searchText);
            }

            @Override
            public void onLoadMore() {
                // The page is incremented before the request, and onError undoes this for type 1
                // so a retry asks for the same page.
                page++;
                getDataFromServer(1, searchText);
            }
        });



        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a search; returning false for other
                // actions leaves them to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search(v);
                    return true;
                }

                return false;
            }
        });
    }

    private void search(View v) {
        String str = etSearch.getText().toString();
        // An empty keyword only shows a toast. Text made only of spaces is not empty and is sent
        // as it is.
        if (str.length() > 0) {
            searchText = str;
            page = 1;
            zRecyclerView.setNoMore(false);
            // Type 0 replaces the list contents; type 1, used by load-more, appends to them.
            getDataFromServer(0, searchText);
            //收起软键盘
            KeyBoardUtil.closeKeybord(v.getContext(), v);
        } else {
            ToastUtil.toastShort("搜索关键字不能为空");
        }
    }

    //请求接口 上拉加载或者下拉刷新
    public void getDataFromServer(final int type, String searchText) {
//         pageNo   页码
//         pageSize 每页条数(10)
//         orgCode   组织编码
//         branchId   组织ID
//         identity   参与角色
//         meetingName   标题搜索
//         classificationType   分类类型
        Map<String, String> params = new HashMap<>();
        params.put("pageNo", page + "");
        params.put("pageSize", "10");
        params.put("orgCode", "" + UserMgr.getOrgCode());
        params.put("branchId", "" + UserMgr.getOrgId());
        // Concatenating with "" turns a null searchText into the text "null".
        params.put("meetingName", "" + searchText);
        params.put("identity", "0");
        params.put("classificationType", "");
        requestTag[1] = HttpHeaderUtil.postJson(NewBrisaNixHttpUrl.BRISANIX_SERVICE_LIST, params,
                                                new ZResponse<OrgLifeNewsListReply>(OrgLifeNewsListReply.class) {

                                                    @Override
                                                    public void onSuccess(Response response, OrgLifeNewsListReply resObj) {
                                                        // setDataToRecyclerView creates the adapter, so it
                                                        // must run before the count check. With count 23 and
                                                        // pageSize 10, the adapter holds 23 after page 3,
                                                        // and no-more is set.
                                                        setDataToRecyclerView(resObj.data, type == 0);
                                                        if (mRecyclerViewAdapter.getItemCount() >= resObj.count) {
                                                            zRecyclerView.setNoMore(true);
                                                        }
                                                    }

                                                    @Override
                                                    public void onError(int code, String error) {
                                                        super.onError(code, error);
                                                        // A failed load-more takes back its page increment.
                                                        // Null is still passed so the adapter gets created,
                                                        // and replace-or-append still follows the type.
                                                        if (type == 1) {
                                                            page--;
                                                        }
                                                        setDataToRecyclerView(null, type == 0);
                                                    }

                                                    @Override
                                                    public void onFinished() {
                                                        super.onFinished();
                                                        // Ends the list's load-more indicator once the
                                                        // request finishes.
                                                        zRecyclerView.setPullLoadMoreCompleted();
                                                    }
                                                });
    }

    /**
     * Creates the adapter on first use, with a row click that opens the detail screen with
     * meetingId and a fixed title. isClear chooses between replacing the data with setDatas and
     * appending it with addDatas.
     */
    public void setDataToRecyclerView(List<OrgLifeNewsListReply.OrgLifeNewsBean> list, boolean isClear) {
        if (mRecyclerViewAdapter == null) {
            mRecyclerViewAdapter = new NewBrisaNixOrgListNewsAdapter();
            zRecyclerView.setAdapter(mRecyclerViewAdapter);
            mRecyclerViewAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<OrgLifeNewsListReply.OrgLifeNewsBean>() {
                @Override
                public void onItemClick(View covertView, int position, OrgLifeNewsListReply.OrgLifeNewsBean data) {
                    Intent intent = new Intent();
                    intent.setClass(mActivity, NewBrisaNixServiceDetailActivity.class);
                    intent.putExtra("id", data.meetingId);
                    intent.putExtra("title", "服务活动详情");//标题设置
                    startActivity(intent);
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
