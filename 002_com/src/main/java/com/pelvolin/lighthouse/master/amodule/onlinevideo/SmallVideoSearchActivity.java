/*
 * Searches short videos by keyword on the same VIDEO_LIST endpoint, adding a "search_queryParam"
 * filter, and shows the results in a two-column grid with pull-to-refresh turned off. The search
 * text button and the keyboard's search action both lead to search, which checks the keyword,
 * resets to page 1 and requests the first page. mPage is one-based and advances only after a reply
 * that is not short, while a short reply marks the end. Tapping a result opens OnLineVideoActivity
 * with the loaded list, position, page and a source tag holding the keyword.
 */
package com.pelvolin.lighthouse.master.amodule.onlinevideo;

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
import com.pelvolin.frame.util.SPUtil;
import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.ActivityParam;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse.master.amodule.main.adapter.SmallVideoListAdapter;
import com.pelvolin.lighthouse.master.biz.UserMgr;
import com.pelvolin.lighthouse.master.http.HttpUrlMaster;
import com.pelvolin.lighthouse.master.http.entity.SmallVideoListReply;
import com.zcolin.gui.ZEditTextWithClear;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

/**
 * The base toolbar is hidden, so the layout's own header, with its return arrow and search field,
 * takes its place.
 */
@ActivityParam(isShowToolBar = false)
public class SmallVideoSearchActivity extends BaseActivity implements TextView.OnEditorActionListener, View.OnClickListener {

    private ZEditTextWithClear etSearch;
    private ImageView ivReturn;
    private TextView tvSearch;
    private ZRecyclerView zRecyclerView;

    private SmallVideoListAdapter mRecyclerViewAdapter;

    /**
     * One-based page; after a full reply it already holds the next page to request.
     */
    private int mPage = 1;
    /**
     * Last submitted keyword, reused in the "From" tag sent to the player.
     */
    private String searchText;
    /**
     * Keeps the value HttpHeaderUtil.post returned for the latest request, overwritten on each
     * call.
     */
    private String[] requestTag = new String[1];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_small_video_search);
        resizeHeaderLayout();
        initData();

    }

    private void resizeHeaderLayout() {
        RelativeLayout rlTab = (RelativeLayout) getView(R.id.rl_header);
        // Pads the header by the status bar height and grows it by the same amount, so a 48px
        // header under a 24px status bar becomes 72px with 24px top padding.
        int height = ScreenUtil.getStatusBarHeight(this);
        rlTab.setPadding(0, height, 0, 0);
        rlTab.getLayoutParams().height = rlTab.getLayoutParams().height + height;    // 实时更新高度
    }

    private void initData() {

        etSearch = (ZEditTextWithClear) getView(R.id.et_search);
        ivReturn = (ImageView) getView(R.id.iv_return);
        tvSearch = (TextView) getView(R.id.tv_search);
        zRecyclerView = (ZRecyclerView) getView(R.id.pullLoadMoreRecyclerView);

        ivReturn.setOnClickListener(this);
        tvSearch.setOnClickListener(this);
        etSearch.setOnEditorActionListener(this);

        zRecyclerView.setEmptyView(this, R.layout.view_pullrecycler_empty);
        // Pull-to-refresh is off, so results only load through an explicit search.
        zRecyclerView.setIsRefreshEnabled(false);
        zRecyclerView.setIsShowNoMore(false);
        zRecyclerView.setGridLayout(false, 2);
    }

    private void search(View v) {
        String keyword = etSearch.getText().toString();
        // Only an empty field is refused; any other text, spaces included, counts as a keyword.
        if (keyword.length() > 0) {
            searchText = keyword;

            // Page and no-more flag are reset before the request, and type 0 makes the reply
            // replace the previous results.
            mPage = 1;
            zRecyclerView.setNoMore(false);
            getDataFromServer(0, searchText);
            KeyBoardUtil.closeKeybord(v.getContext(), v);
        } else {
            ToastUtil.toastShort("搜索关键字不能为空");
        }
    }

    public void getDataFromServer(final int type, String searchText) {
        Map<String, String> map = new HashMap<>();
        map.put("search_userId", UserMgr.getUserId());
        map.put("search_queryParam", searchText);//搜索匹配字符
        map.put("pagenum", "" + mPage);
        map.put("pagesize", "20");
        requestTag[0] = HttpHeaderUtil.post(HttpUrlMaster.VIDEO_LIST, map, new ZResponse<SmallVideoListReply>(SmallVideoListReply.class) {
            @Override
            public void onSuccess(Response response, SmallVideoListReply resObj) {
                setDataToRecyclerView(resObj.datalist, type == 0);
                // With 20 items mPage goes from 1 to 2; with 13 the list is marked as ended and
                // mPage stays 1; a null list takes the else branch and still advances mPage.
                if (resObj.datalist != null && resObj.datalist.size() < 20) {
                    //无更多数据了
                    zRecyclerView.setNoMore(true);
                } else {
                    mPage++;
                }
            }

            @Override
            public void onError(int code, String error) {
                // Unlike the list screen, the base error handling runs for every error, even one
                // with an empty message.
                super.onError(code, error);
                // An error on a new search clears the old results through the replacing path.
                setDataToRecyclerView(null, type == 0);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                zRecyclerView.setPullLoadMoreCompleted();
            }
        });
    }

    public void setDataToRecyclerView(List<SmallVideoListReply.DatalistBean> listData, boolean isClear) {
        if (mRecyclerViewAdapter == null) {
            mRecyclerViewAdapter = new SmallVideoListAdapter(mActivity);
            zRecyclerView.setAdapter(mRecyclerViewAdapter);
            mRecyclerViewAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<SmallVideoListReply.DatalistBean>() {
                @Override
                public void onItemClick(View covertView, int position, SmallVideoListReply.DatalistBean data) {
                    Intent intent = new Intent(SmallVideoSearchActivity.this.mActivity, OnLineVideoActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putParcelableArrayList("Data", mRecyclerViewAdapter.getDatas());
                    bundle.putInt("Position", position);
                    // The tapped position is also stored in shared preferences under
                    // "VideoPosition".
                    SPUtil.putInt("VideoPosition", position);
                    // One less than mPage: the player adds 1 and asks mPage, the search's next page.
                    bundle.putInt("Page", mPage - 1);
                    // The tag joins the fixed prefix and the keyword with no separator, so the
                    // keyword "cat" gives "SmallListSearchcat".
                    bundle.putString("From","SmallListSearch"+searchText);
                    // Tells the player whether the last reply was full, read from the no-more
                    // flag.
                    bundle.putBoolean("IS_HAVE_NEXT", !zRecyclerView.isNoMore());
                    intent.putExtras(bundle);
                    startActivityForResult(intent,100);
                }
            });
        }
        if (isClear) {
            mRecyclerViewAdapter.setDatas(listData);
        } else {
            mRecyclerViewAdapter.addDatas(listData);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the search text and the return arrow have this listener; any other id is ignored.
        switch (v.getId()) {
            case R.id.tv_search:
                search(v);
                break;
            case R.id.iv_return:
                mActivity.onBackPressed();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the keyboard's search action is consumed; returning false for other actions leaves
        // them to the editor's default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            search(v);
            return true;
        }
        return false;
    }

}
