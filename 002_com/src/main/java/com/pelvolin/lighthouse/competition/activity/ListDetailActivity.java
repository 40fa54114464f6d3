/*
 * Shows one rich-text page in two modes chosen by the bundle's "type": 1 loads a material's
 * content by its id, and 2 loads a winner list by round id. In mode 2 the toolbar's past button
 * fetches earlier rounds and shows them in a popup list. Picking a round calls back into
 * onItemClick, which stores the round id, reloads the list and closes the popup. While the popup
 * is open, the flGone overlay is shown, and the popup's dismiss listener hides it again.
 */
package com.pelvolin.lighthouse.competition.activity;

import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.widget.richtext.RichTextView;
import com.pelvolin.lighthouse.competition.adapter.PastAdapter;
import com.pelvolin.lighthouse.competition.http.HttpCompetition;
import com.pelvolin.lighthouse10.competition.http.entity.DetailReply;
import com.pelvolin.lighthouse10.competition.http.entity.RankingPastReply;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

public class ListDetailActivity extends BaseActivity implements PastAdapter.callBack {
    private RichTextView     tvDetails;
    private int              type; //1是资料详情，2是中奖名单
    private String           itemId; //对应文章的id
    private PastAdapter      pastAdapter;
    private RecyclerView     zRecyclerView;
    private RelativeLayout   activityListDetail;
    private FrameLayout      flGone;
    private PopupWindow      popWindow;
    private ImageView        empty;
    /**
     * The round id for the winner list starts as "", so the first load in mode 2 sends an empty
     * roundId.
     */
    private String        winId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_detail);

        Bundle bundle = getIntent().getBundleExtra("data");
        itemId = bundle.getString("id");
        type = bundle.getInt("type");
        initView();

        // setTextSize with one argument uses sp units.
        tvDetails.setTextSize(16);

        if (type == 1) {
            setToolbarTitle("资料详情");
            getContent();
        } else if (type == 2) {
            getWinName();
            setToolbarTitle("获奖名单");
            setToolbarRightBtnText("往期");
            getToolBarRightBtn().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each tap fetches the past rounds again and builds a new popup; an empty list
                    // only shows a toast.
                    ZHttp.get(HttpCompetition.COMPETITION_PAST, new ZResponse<RankingPastReply>(RankingPastReply.class) {
                        @Override
                        public void onSuccess(Response response, RankingPastReply resObj) {
                            if (resObj.data.size() != 0) {
                                initPopup();
                                setPastRecyclerView(true, resObj.data);
                            } else {
                                ToastUtil.toastShort("暂无往期");
                            }
                        }
                    });
                }
            });
        }
    }

    private void initView() {
        tvDetails = getView(R.id.tv_details);
        activityListDetail = getView(R.id.activity_list_detail);
        flGone = getView(R.id.fl_gone);
        empty = getView(R.id.emptyView);
    }

    private void getContent() {
        Map<String, String> params = new HashMap<>();
        params.put("id", itemId);
        ZHttp.get(HttpCompetition.COMPETITION_CHAPTER_DETAIL, params, new ZResponse<DetailReply>(DetailReply.class) {
            @Override
            public void onSuccess(Response response, DetailReply resObj) {
                // Empty or null content shows the empty view instead of the text; a failed request
                // does the same in onError.
                if (TextUtils.isEmpty(resObj.data.content)) {
                    empty.setVisibility(View.VISIBLE);
                    tvDetails.setVisibility(View.GONE);

                } else {
                    empty.setVisibility(View.GONE);
                    tvDetails.setVisibility(View.VISIBLE);
                    tvDetails.setRichText(resObj.data.content);
                }
            }
            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
                empty.setVisibility(View.VISIBLE);
                tvDetails.setVisibility(View.GONE);
            }
        });
    }

    public void initPopup() {
        flGone.setVisibility(View.VISIBLE);
        View view = getLayoutInflater().inflate(R.layout.pop_past, null);
        // The width is a fixed 420 pixels; being focusable with a background drawable lets touches
        // outside dismiss it.
        popWindow = new PopupWindow(view, 420, LinearLayout.LayoutParams.WRAP_CONTENT);
        popWindow.setFocusable(true);
        popWindow.setBackgroundDrawable(new BitmapDrawable());
        WindowManager windowManager = (WindowManager) mActivity.getSystemService(mActivity.WINDOW_SERVICE);
        // Right-aligns the popup; for example, on a 1080-pixel-wide display xPos is 1080 - 420 =
        // 660.
        int xPos = windowManager.getDefaultDisplay().getWidth() - popWindow.getWidth();
        popWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // The recycler belongs to the popup's view, so setPastRecyclerView works only after
        // initPopup has run.
        zRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
        zRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));


        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                flGone.setVisibility(View.GONE);
            }
        });

        // HUAWEI and Xiaomi brands place the popup at an absolute y equal to the right button's
        // height plus 90; other brands drop it below the title view, offset by xPos and 35.
        if (getDeviceBrand().equals("HUAWEI") || getDeviceBrand().equals("Xiaomi")) {
            popWindow.showAtLocation(getWindow().getDecorView(), Gravity.NO_GRAVITY, xPos, getToolBarRightBtn().getHeight() + 90);
        } else {
            popWindow.showAsDropDown(getToolBarTitleView(), xPos, 35);

        }
    }

    private String getDeviceBrand() {
        String brand = android.os.Build.BRAND;

        return brand;

    }

    public void setPastRecyclerView(boolean isClear, List<RankingPastReply.DataBean> list) {
        // Each call replaces the adapter with a new one over the given list, with this activity as
        // the item callback.
        pastAdapter = new PastAdapter(list, this);
        zRecyclerView.setAdapter(pastAdapter);
    }
    private void getWinName() {
        Map<String, String> params = new HashMap<>();
        // newsType "2" goes with the current round id; the reply fills the same view and empty
        // state as getContent.
        params.put("roundId", winId);
        params.put("newsType","2");
        ZHttp.get(HttpCompetition.COMPETITION_WIN_NAME, params,
                new ZResponse<DetailReply>(DetailReply.class) {
                    @Override
                    public void onSuccess(Response response, DetailReply resObj) {
                        if (TextUtils.isEmpty(resObj.data.content)) {
                            empty.setVisibility(View.VISIBLE);
                            tvDetails.setVisibility(View.GONE);
                        } else {
                            empty.setVisibility(View.GONE);
                            tvDetails.setVisibility(View.VISIBLE);
                            tvDetails.setRichText(resObj.data.content + "");
                        }
                    }

                    @Override
                    public void onError(int code, String error) {
                        super.onError(code, error);
                        empty.setVisibility(View.VISIBLE);
                        tvDetails.setVisibility(View.GONE);
                    }
                });
    }

    @Override
    public void onItemClick(String id) {
        // winId must be set before getWinName reads it; dismissing afterwards fires the listener
        // that hides the overlay.
        winId = id;
        getWinName();
        popWindow.dismiss();
    }
}
