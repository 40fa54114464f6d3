/*
 * Shows five ranking lists chosen by radio buttons, with pull-to-refresh and load-more paging and
 * the user's own rank and score above the list. Each tab change sets typeId and starts a refresh.
 * typeId picks the endpoint and, for tabs 3 to 5, an areaType parameter in the shared request map.
 * Replies for a tab that is no longer selected are dropped. The toolbar's right button fetches
 * past rounds into a popup, and picking one stores its gameRoundId, which every later ranking
 * request sends. An explanatory dialog appears on launch until it is confirmed once.
 */
package com.pelvolin.lighthouse.competition.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.util.SPUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.competition.adapter.PastAdapter;
import com.pelvolin.lighthouse.competition.adapter.RankingAdapter;
import com.pelvolin.lighthouse.competition.http.ComHttpHeaderUtil;
import com.pelvolin.lighthouse.competition.http.HttpCompetition;
import com.pelvolin.lighthouse.competition.http.entity.AppendDataResponse;
import com.pelvolin.lighthouse10.competition.http.entity.RankingListReply;
import com.pelvolin.lighthouse10.competition.http.entity.RankingPastReply;
import com.pelvolin.lighthouse.competition.util.TextColorUtils;
import com.pelvolin.lighthouse.master.biz.UserMgr;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

public class RankingActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, PastAdapter.callBack
{

    private RadioGroup radioGroup;
    private ZRecyclerView recyclerview;
    private TextView tvMyRanking;
    private TextView tvMyScore;
    RankingAdapter adapter;

    /**
     * Request parameters reused by every ranking request. Each call rewrites page and gameRoundId,
     * and tabs 3 to 5 also write areaType.
     */
    private Map<String, String> map = new HashMap<>();
    /**
     * Selected tab, 1 to 5. Tabs 1 and 2 each have their own endpoint, while tabs 3 to 5 share one
     * and differ only by areaType.
     */
    int typeId = 1;
    private TextView tvDefen;
    private HorizontalScrollView hsw;
    /**
     * 往期的弹出popwindow
     */
    private PopupWindow popWindow;
    private PastAdapter pastAdapter;
    private RecyclerView zRecyclerView;
    /**
     * Overlay shown while the past-rounds popup is open and hidden again by the popup's dismiss
     * listener.
     */
    private FrameLayout flGone;
    /**
     * Zero-based page of the latest ranking request. It is reset to 0 on refresh and raised before
     * each load-more.
     */
    private int mPage = 0;
    private TextView tvTime;
    /**
     * Empty until a past round is picked in the popup; sent with every ranking request.
     */
    private String gameRoundId = "";
    private RelativeLayout rlRanking;
    private RelativeLayout rlHead;


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ranking);
        setToobarMode();

        // The dialog shows while the "isOne" preference is still 0. Only its confirm button writes
        // 1, so closing it any other way lets it appear again on the next launch.
        if (SPUtil.getInt("isOne", 0) == 0)
        {
            showDiaLog();
        }

        // initView ends by calling refreshWithPull, which loads the first page of tab 1.
        initView();
    }

    private void showDiaLog()
    {
        AlertDialog.Builder mDialog = new AlertDialog.Builder(mActivity);
        mDialog.setMessage("*本榜单根据党组织平均得分（党组织内党员答题总得分÷党员总数）确定排名");
        mDialog.setPositiveButton("确认", new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                SPUtil.putInt("isOne", 1);
                dialog.dismiss();
            }
        });
        mDialog.create().show();
    }

    //设置标题栏
    private void setToobarMode()
    {
        setToolbarTitle("排行榜");
        setToolbarRightBtnText("往期");
        getToolBarRightBtn().setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Past rounds are requested on every tap. The popup is built only when the reply
                // has rounds; otherwise a short toast appears.
                ZHttp.get(HttpCompetition.COMPETITION_PAST, new ZResponse<RankingPastReply>(RankingPastReply.class)
                {
                    @Override
                    public void onSuccess(Response response, RankingPastReply resObj)
                    {
                        if (resObj.data.size() != 0)
                        {
                            initPopup();
                            setPastRecyclerView(true, resObj.data);
                        }
                        else
                        {
                            ToastUtil.toastShort("暂无往期");
                        }
                    }

                });

            }
        });
    }

    //加载控件
    private void initView()
    {
        radioGroup = getView(R.id.radioGroup);
        recyclerview = getView(R.id.recyclerview);
        radioGroup.setOnCheckedChangeListener(this);
        tvMyRanking = getView(R.id.tv_my_ranking);
        tvMyScore = getView(R.id.tv_my_score);
        rlRanking = getView(R.id.rl_ranking);
        recyclerview.setIsProceeConflict(true);
        // Turns on load-more and the no-more footer, and sets an inflated empty layout to show
        // when the list has no rows.
        recyclerview.setIsLoadMoreEnabled(true);
        recyclerview.setIsShowNoMore(true);
        recyclerview.setEmptyView(LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null));

        recyclerview.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener()
        {
            @Override
            public void onRefresh()
            {
                // A refresh starts again at page 0 and re-enables load-more, undoing an earlier
                // no-more state.
                mPage = 0;
                recyclerview.setNoMore(false);
                recyclerview.setIsLoadMoreEnabled(true);
                getDataFromServer(0);
            }

            @Override
            public void onLoadMore()
            {
                // The page is raised before the request is sent; onError gives it back if the load
                // fails.
                mPage++;
                getDataFromServer(1);
            }
        });
        recyclerview.refreshWithPull(); //主动触发刷新

        flGone = getView(R.id.fl_gone);
        hsw = getView(R.id.hsw);
        tvTime = getView(R.id.tv_time);
        tvDefen = getView(R.id.tv_defen);
        rlHead = getView(R.id.rl_head);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId)
    {
        View v = group.findViewById(checkedId);
        int vLeft = v.getLeft();
        int vRight = v.getRight();
        // For a button spanning 300 to 500 in a 600-wide scroll view, x is (300 + 500 - 600) / 2 =
        // 100, which puts the button's midpoint, 400, at the middle of the view.
        int sWidth = hsw.getWidth();

        // 计算v按钮或rb按钮的中间位置
        int x = (vLeft + vRight - sWidth) / 2;
        // 调用smoothScrollTo方法，通过view去调用，使之滑动到x的位置
        hsw.smoothScrollTo(x, 0);
        // Every branch only sets typeId and starts a refresh. The refresh resets the page, and the
        // request then reads typeId.
        if (checkedId == R.id.rb_1)
        {
            // 党员排行榜
            typeId = 1;
            recyclerview.refreshWithPull();

        }
        else if (checkedId == R.id.rb_2)
        {
            // 党组织排行榜
            typeId = 2;
            recyclerview.refreshWithPull();

        }
        else if (checkedId == R.id.rb_3)
        {
            typeId = 3;
            recyclerview.refreshWithPull();

        }
        else if (checkedId == R.id.rb_4)
        {
            typeId = 4;
            recyclerview.refreshWithPull();

        }
        else if (checkedId == R.id.rb_5)
        {
            typeId = 5;
            recyclerview.refreshWithPull();

        }
    }

    // 一刷新获取数据
    public void getDataFromServer(int type)
    {
        // The user's own ranking row appears for a regular login. For the isMassesLogin kind it
        // appears only on tab 1, and in all other cases it is hidden.
        if (UserMgr.isLogin())
        {
            rlRanking.setVisibility(View.VISIBLE);
        }
        else if (UserMgr.isMassesLogin())
        {
            if (typeId == 1)
            {
                rlRanking.setVisibility(View.VISIBLE);
            }
            else
            {
                rlRanking.setVisibility(View.GONE);
            }
        }
        else
        {
            rlRanking.setVisibility(View.GONE);
        }
        // page and gameRoundId are rewritten on every request, while areaType is written only for
        // tabs 3 to 5.
        map.put("page", String.valueOf(mPage));
        map.put("gameRoundId", gameRoundId);
        if (typeId == 3)
        {
            map.put("areaType", "0");
        }
        else if (typeId == 4)
        {
            map.put("areaType", "1");
        }
        else if (typeId == 5)
        {
            map.put("areaType", "2");
        }

        // Snapshots of the tab and page at request time, compared by onError when the reply comes
        // back.
        final int requestTypeId = typeId;
        final int requestPage = mPage;
        // The tab number is also carried with the response object and comes back as the third
        // onSuccess argument.
        ComHttpHeaderUtil.get(setHttpUrl(typeId), map, new AppendDataResponse<RankingListReply>(RankingListReply.class, new Integer(typeId))
        {
            @Override
            public void onSuccess(Response response, RankingListReply resObj, Object object)
            {
                rlHead.setVisibility(View.VISIBLE);
                // Compares the tab selected now with the tab the request was made for, so a slow
                // reply for a tab the user has left does not overwrite the current list.
                if (typeId == (Integer) object)
                {
                    // Tab 1 shows a total score, and every other tab shows an average.
                    if (typeId == 1)
                    {
                        tvDefen.setText("总得分");
                    }
                    else
                    {
                        tvDefen.setText("平均分");
                    }
                    tvTime.setText(TextUtils.isEmpty(resObj.data.nowTime) ? "" : resObj.data.nowTime);
                    TextColorUtils.MyRanking(typeId, tvMyRanking, resObj.data.selfRank);
                    TextColorUtils.MyAccount(tvMyScore, resObj.data.selfScore, typeId);
                    // A type of 0 is a refresh, so the adapter's rows are replaced; a type of 1
                    // appends the page.
                    setDataToRecyclerView(type == 0, resObj.data.rankList, (Integer) object);
                }
            }

            @Override
            public void onError(int errorCode, String desc)
            {
                super.onError(errorCode, desc);
                // An error for a tab the user has already left is dropped too.
                if (typeId != requestTypeId)
                {
                    return;
                }
                // A failed load-more gives its page number back so the next load-more asks again.
                if (type == 1 && mPage == requestPage && mPage > 0)
                {
                    mPage--;
                }
                rlHead.setVisibility(View.GONE);
                // On error the list receives null. It is replaced on a refresh and appended on a
                // load-more.
                setDataToRecyclerView(type == 0, null, typeId);
            }

            @Override
            public void onFinished()
            {
                super.onFinished();
                // Ends the pull or load-more indicator after both success and failure.
                recyclerview.setPullLoadMoreCompleted();
            }
        });
    }

    //下方列表填充数据用的数据 ，第一刷新，如果刷新下拉清除全部适配器，之后加载，就往后添加
    public synchronized void setDataToRecyclerView(boolean isClear, List<RankingListReply.RankListBean> list, int typeId)
    {
        // The adapter is created on the first fill and reused afterwards.
        if (adapter == null)
        {
            adapter = new RankingAdapter();
            recyclerview.setAdapter(adapter);
        }
        // The tab number is passed on every fill, before the rows are set or appended.
        adapter.setType(typeId);
        if (isClear)
        {
            adapter.setDatas(list);
        }
        else
        {
            adapter.addDatas(list);
        }
    }

    //弹出列表填充数据
    public void setPastRecyclerView(boolean isClear, List<RankingPastReply.DataBean> list)
    {
        // Each call replaces the popup's list with a new adapter and makes this activity the
        // callback for picks. zRecyclerView exists only after initPopup has run, so initPopup must
        // be called first.
        pastAdapter = new PastAdapter(list, this);
        zRecyclerView.setAdapter(pastAdapter);
    }

    //加载弹出框
    public void initPopup()
    {

        // The overlay shown here is hidden again by the dismiss listener set below.
        flGone.setVisibility(View.VISIBLE);
        View poppupView = getLayoutInflater().inflate(R.layout.pop_past, null);

        // Fixed popup width of 420 pixels. It is focusable and has a background drawable, so
        // touches outside it close it.
        popWindow = new PopupWindow(poppupView, 420, ViewGroup.LayoutParams.WRAP_CONTENT);
        popWindow.setFocusable(true);
        popWindow.setBackgroundDrawable(new BitmapDrawable());
        WindowManager wm = (WindowManager) mActivity.getSystemService(Context.WINDOW_SERVICE);
        // The x offset right-aligns the popup: on a 1080-pixel-wide display it is 1080 - 420 =
        // 660.
        int width = popWindow.getWidth();
        int width1 = wm.getDefaultDisplay().getWidth();
        int xPos = width1 - width;

        popWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        zRecyclerView = poppupView.findViewById(R.id.recyclerview);
        zRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener()
        {
            @Override
            public void onDismiss()
            {
                flGone.setVisibility(View.GONE);
            }
        });

        // For the two brand strings checked, the popup is placed in window coordinates at the
        // right button's height plus 90 pixels. Other devices drop it below the toolbar title with
        // a 35-pixel vertical offset.
        if (getDeviceBrand().equals("HUAWEI") || getDeviceBrand().equals("Xiaomi"))
        {
            popWindow.showAtLocation(getWindow().getDecorView(), Gravity.NO_GRAVITY, xPos, getToolBarRightBtn().getHeight() + 90);
        }
        else
        {
            popWindow.showAsDropDown(getToolBarTitleView(), xPos, 35);
        }
    }

    /**
     * 获取设备厂商，如Xiaomi
     *
     * @return 设备厂商
     */
    private String getDeviceBrand()
    {
        return Build.BRAND;
    }

    //根据接口传入类型设置接口
    private String setHttpUrl(int typeId)
    {
        // Tabs 3, 4 and 5, and any other value past 2, use the city ranking endpoint; the areaType
        // parameter set in getDataFromServer tells tabs 3 to 5 apart.
        if (typeId == 1)
        {
            return HttpCompetition.COMPETITION_PERSONAL_RANKING;   //党员排行榜
        }
        else if (typeId == 2)
        {
            return HttpCompetition.COMPETITION_BRANCH_RANKING;   //党组织
        }

        else if (typeId == 3)
        {
            return HttpCompetition.COMPETITION_CITY_RANKING;
        }
        else
        {
            return HttpCompetition.COMPETITION_CITY_RANKING;   //城市
        }
    }

    //弹出框里面列表的监听时间
    @Override
    public void onItemClick(String gameRoundId)
    {
        // The chosen round is stored before the refresh so the new request sends it. Dismissing
        // the popup also hides the overlay.
        this.gameRoundId = gameRoundId;
        recyclerview.refreshWithPull();
        popWindow.dismiss();
    }

}
