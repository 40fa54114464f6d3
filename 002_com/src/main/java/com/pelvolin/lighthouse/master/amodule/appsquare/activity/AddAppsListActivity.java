/*
 * Shows the apps a user can add for an area, lets the user tick some and saves the ticked ones,
 * and lets the user switch the area through CityListActivity. The area code starts as the first 18
 * characters of the user's org code, and a city picked in CityListActivity replaces it. Each
 * pull-refresh or load-more calls requestCourseResources, which reloads the whole list for the
 * current area into setDataToRecyclerView. Confirming joins the ticked app ids and sends them to
 * the save endpoint. The toolbar's right button shows the city whose org code prefixes the user's,
 * taken from the bundled add_citys.xml, and both request tags are cancelled when the activity is
 * destroyed.
 */
package com.pelvolin.lighthouse.master.amodule.appsquare.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.pelvolin.frame.app.ActivityResultHelper;
import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import app.util.CityXmlParser;
import com.pelvolin.lighthouse.master.amodule.appsquare.adapter.AddAppsListAdapter;
import com.pelvolin.lighthouse.master.biz.UserMgr;
import com.pelvolin.lighthouse10.master.entity.CityBean;
import com.pelvolin.lighthouse.master.http.AppsBaseReplyBean;
import com.pelvolin.lighthouse.master.http.HttpUrlMaster;
import com.pelvolin.lighthouse.master.http.entity.AllOtherAppsListReply;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;

import okhttp3.Response;

import org.xml.sax.SAXException;

/**
 * 应用列表
 */
public class AddAppsListActivity extends BaseActivity implements View.OnClickListener {
    private ZRecyclerView        zRecyclerView;
    private AddAppsListAdapter   mRecyclerViewAdapter;
    /**
     * Slot 0 holds the tag of the list request and slot 1 the tag of the save request, so
     * onDestroy can cancel whichever of them are still running.
     */
    private String[]             requestTag = new String[2];
    private String               userId     = UserMgr.getUserName();
    /**
     * Sent as the areaCode query value; it stays empty unless onCreate trims the org code or a
     * city is picked.
     */
    private String               areaCode   = "";
    private TextView             tvCancel;
    private TextView             tvVerify;
    private List<CityBean>       list;
    private String               cityByCode;
    /**
     * Last code returned by CityListActivity; it is copied into areaCode right after being set.
     */
    private String               cityCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_apps_list);

        String code = UserMgr.getOrgCode();
        // Only an org code longer than 18 characters yields an area: a 20-character code keeps its
        // first 18, while a code of 18 or fewer characters leaves areaCode empty.
        if (!TextUtils.isEmpty(code) && code.length() > 18) {
            areaCode = code.substring(0, 18);
        }

        setToolbarTitle("添加应用");

        // initRes ends with refreshWithPull, so the first list request starts here, before the
        // city list is parsed.
        initRes();
        initCityList();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Clears any pull or load-more indicator that a request still in flight would otherwise
        // leave showing.
        zRecyclerView.setPullLoadMoreCompleted();
    }

    @Override
    public void onDestroy() {
        // Cancels both the list request and the save request by tag before the activity goes away.
        ZHttp.cancelRequest(requestTag);
        super.onDestroy();
    }

    private void initRes() {
        zRecyclerView = getView(R.id.pullLoadMoreRecyclerView);
        tvCancel = getView(R.id.tv_cancel);
        tvVerify = getView(R.id.tv_verify);
        // The empty view appears when the list has no rows, and its underlined link opens the same
        // city picker as the toolbar button.
        View emptyView = LayoutInflater.from(mActivity).inflate(R.layout.layout_no_data_add_apps, null);

        TextView moreCityApp = emptyView.findViewById(R.id.to_more_city_app);
        moreCityApp.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        moreCityApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onToolBarRightBtnClick();
            }
        });
        zRecyclerView.setEmptyView(emptyView);
        zRecyclerView.setIsProceeConflict(true);

        // Refresh and load-more both reset the no-more flag and fetch the full list again; no page
        // number or offset is sent, so both ask for the same list.
        zRecyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                zRecyclerView.setNoMore(false);
                requestCourseResources();
            }

            @Override
            public void onLoadMore() {
                zRecyclerView.setNoMore(false);
                requestCourseResources();
            }
        });

        tvCancel.setOnClickListener(this);
        tvVerify.setOnClickListener(this);

        zRecyclerView.refreshWithPull();
    }

    public void requestCourseResources() {
        // systemType is fixed at 2, and the area comes from areaCode as it is at call time, so a
        // city picked later takes effect on the next refresh.
        requestTag[0] = ZHttp.get(HttpUrlMaster.ALL_OTHER_APPS_LIST + "?userId=" + userId + "&areaCode=" + areaCode + "&systemType=" + "2",
                new ZResponse<AllOtherAppsListReply>(AllOtherAppsListReply.class) {
            @Override
            public void onSuccess(Response response, AllOtherAppsListReply resObj) {
                setDataToRecyclerView(resObj.datalist);
            }

            @Override
            public void onError(int code, String error) {
                // An error passes null, which hides the bottom view and lets the empty view show.
                setDataToRecyclerView(null);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Ends the pull or load-more indicator once the response has been handled.
                zRecyclerView.setPullLoadMoreCompleted();
            }
        });
    }

    private void saveOtherApps() {
        // Builds a comma-separated id list from rows whose checked field is the string 1. For
        // example, ids 3 and 7 ticked give 3,7 once the trailing comma is cut, and with none
        // ticked appIds is sent empty.
        StringBuilder sBuilder = new StringBuilder();

        ArrayList<AllOtherAppsListReply.DatalistBean> datas = mRecyclerViewAdapter.getDatas();
        for (AllOtherAppsListReply.DatalistBean data : datas) {
            if ("1".equals(data.checked)) {
                sBuilder.append(data.id).append(",");
            }
        }
        if (sBuilder.length() > 0) {
            sBuilder.delete(sBuilder.length() - 1, sBuilder.length());
        }
        String strApps = sBuilder.toString();
        requestTag[1] = ZHttp.get(HttpUrlMaster.SAVE_OTHER_APPS + "?appIds=" + strApps + "&userId=" + userId + "&areaCode=" + areaCode,
                new ZResponse<AppsBaseReplyBean>(AppsBaseReplyBean.class) {
            @Override
            public void onSuccess(Response response, AppsBaseReplyBean resObj) {
                // On success the server's message is shown and the screen closes; on error a toast
                // is shown and the list is reloaded from the server.
                ToastUtil.toastShort(resObj.message);
                finish();
            }

            @Override
            public void onError(int code, String error) {
                ToastUtil.toastShort("保存失败，请稍后重试");
                zRecyclerView.refreshWithPull();
            }
        });
    }

    public void setDataToRecyclerView(List<AllOtherAppsListReply.DatalistBean> list) {
        // The adapter is created on the first result, success or error, and reused for every later
        // one.
        if (mRecyclerViewAdapter == null) {
            mRecyclerViewAdapter = new AddAppsListAdapter();
            zRecyclerView.setAdapter(mRecyclerViewAdapter);
        }

        mRecyclerViewAdapter.setDatas(list);

        // Footers are removed first so repeated loads do not stack several copies of the
        // more-cities footer.
        zRecyclerView.removeAllFooterView();

        // A non-empty result shows the bottom view and adds a footer whose link opens the city
        // picker; a null or empty result hides the bottom view.
        if (list != null && !list.isEmpty()) {
            getView(R.id.bottom_view).setVisibility(View.VISIBLE);
            zRecyclerView.setIsShowNoMore(true);
            View footView = LayoutInflater.from(this).inflate(R.layout.layout_footer_add_apps, null);

            TextView moreCityAppFoot = footView.findViewById(R.id.to_more_city_app);
            moreCityAppFoot.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            moreCityAppFoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onToolBarRightBtnClick();
                }
            });
            zRecyclerView.addFooterView(footView);
        } else {
            getView(R.id.bottom_view).setVisibility(View.GONE); }
    }

    private void initCityList() {
        CityXmlParser parser = new CityXmlParser();
        // The stream is closed by try-with-resources; if parsing fails the exception is printed,
        // list stays unset and the toolbar shows no city.
        try (InputStream inputStream = getAssets().open("add_citys.xml")) {
            list = parser.parseCities(inputStream);
            requestLoginCityInfo();
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        } catch (SAXException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void requestLoginCityInfo() {
        // Each city whose org code is a prefix of the user's org code sets the toolbar text, so
        // with several matches the last one in file order wins and is also what cityByCode sends
        // to the picker.
        for (int i = 0; i < list.size(); i++) {
            CityBean c = list.get(i);
            if (UserMgr.getCurUserInfo() != null) {
                if (UserMgr.getCurUserInfo().org_code != null) {
                    if (UserMgr.getCurUserInfo().org_code.startsWith(c.getOrgCode())) {
                        cityByCode = c.getName();
                        setToolbarRightBtnText(cityByCode);
                        setToolbarRightBtnCompoundDrawableRight(R.drawable.icon_pop_down_arrow); } } } }
    }

    @Override
    protected void onToolBarRightBtnClick() {
        super.onToolBarRightBtnClick();
        // The city now shown on the toolbar is passed on so the picker can show it as the current
        // city.
        Intent  intent = new Intent(this, CityListActivity.class);
        intent.putExtra("cityByCode", cityByCode);
        startActivityWithCallback(intent, new ActivityResultHelper.ResultCallback() {
            @Override
            public void onResult(int resultCode, Intent data) {
                if (resultCode == Activity.RESULT_OK) {
                    // A picked city sets the toolbar text and becomes the new areaCode, and then
                    // the list reloads for that area.
                    setToolbarRightBtnText(data.getStringExtra("cityName"));
                    cityCode = data.getStringExtra("cityCode");
                    areaCode = cityCode;
                    zRecyclerView.refreshWithPull();

                    setToolbarRightBtnCompoundDrawableRight(R.drawable.icon_pop_down_arrow); } }
        });
    }

    @Override
    public void onClick(View v) {
        // tv_verify saves the ticked apps, while tv_cancel closes the screen without saving.
        switch (v.getId()) {
            case R.id.tv_verify:
                saveOtherApps();
                break;
            case R.id.tv_cancel:
                finish();
                break;
        }
    }
}
