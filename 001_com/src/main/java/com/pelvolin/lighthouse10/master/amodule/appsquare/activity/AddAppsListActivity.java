/*
 * Lets the user pick apps to add for an area. onCreate derives areaCode from the session, wires
 * the list in initRes, then reads add_citys.xml so the toolbar can show the city matching the
 * user's org code. Refresh and load-more both go through loadApps, whose reply lands in showApps.
 * A city chosen in CityListActivity replaces areaCode; the confirm button posts the checked app
 * ids and closes the screen on success.
 */
package com.pelvolin.lighthouse10.master.amodule.appsquare.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.pelvolin.frame.app.ActivityResultHelper;
import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.master.entity.CityBean;
import com.pelvolin.lighthouse10.master.http.entity.AllOtherAppsListReply;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import api.ApiUrls;
import api.CommonReply;
import app.apps.OtherAppsAdapter;
import app.http.RequestHelper;
import app.launch.UserSession;
import app.util.CityXmlParser;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.frame.http.response.ZResponse;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;

import okhttp3.Response;

import org.xml.sax.SAXException;

public class AddAppsListActivity extends BaseActivity implements View.OnClickListener {

    private OtherAppsAdapter adapter;
    private ZRecyclerView recyclerView;

    /**
     * Slot 0 holds the latest app list request, slot 1 the latest save request; onDestroy cancels
     * both, and either may still be null.
     */
    private String[] requestHandles = new String[2];
    private String userId = UserSession.getUserId();
    /**
     * Sent as the areaCode query parameter of both requests; onCreate may set it from the session
     * and a city pick replaces it.
     */
    private String areaCode = "";//地区编码
    private String cityCode;
    private String cityName;
    private List<CityBean> cities;
    private TextView cancelButton;
    private TextView verifyButton;

    /**
     * try-with-resources closes the asset stream either way. On any of the three exceptions only
     * the trace is printed and the toolbar stays unchanged, since updateCurrentCity sits inside
     * the try.
     */
    private void loadCities() {
        CityXmlParser xmlParser = new CityXmlParser();
        try (InputStream is = getAssets().open("add_citys.xml")) {
            cities = xmlParser.parseCities(is);

            //当用户定位城市的时候,设置toolBar上当前城市的名字
            updateCurrentCity();
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        } catch (SAXException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    /**
     * Builds the empty-list header with an underlined link to the city picker and passes it to G,
     * then binds refresh, load-more and both buttons before finally calling A.
     */
    private void initRes() {
        recyclerView = (ZRecyclerView) getView(R.id.pullLoadMoreRecyclerView);
        cancelButton = (TextView) getView(R.id.tv_cancel);
        verifyButton = (TextView) getView(R.id.tv_verify);
        View headerView = LayoutInflater.from(mActivity).inflate(R.layout.layout_no_data_add_apps, null);
        TextView tvToSwitchCity = (TextView) headerView.findViewById(R.id.to_more_city_app);
        tvToSwitchCity.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvToSwitchCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onToolBarRightBtnClick();
            }
        });
        recyclerView.G(headerView);

        recyclerView.setIsProceeConflict(true);

        recyclerView.V(new ZRecyclerView.d_2() {
            @Override
            public void onRefresh() {
                // loadApps sends no page number, so load-more fetches the same full list as
                // refresh; both clear the no-more flag first.
                recyclerView.setNoMore(false);
                loadApps();
            }

            @Override
            public void onLoadMore() {
                recyclerView.setNoMore(false);
                loadApps();
            }
        });
        cancelButton.setOnClickListener(this);
        verifyButton.setOnClickListener(this);
        recyclerView.A();
    }
   //根据用户所在机构，设置标题栏城市名称
    private void updateCurrentCity() {
        for (int i = 0; i < cities.size(); i++) {
            CityBean bean = cities.get(i);
            if (null !=UserSession.getUserInfo() ){
                if (UserSession.getUserInfo().org_code != null && UserSession.getUserInfo().org_code.startsWith(bean.getOrgCode())) {
                    cityName = bean.getName();
                    setToolbarRightBtnText(cityName);
                    setToolbarRightBtnCompoundDrawableRight(R.drawable.icon_pop_down_arrow);
                }
            }

        }
    }
    /**
     * Creates the adapter only on the first call, then replaces its data. Null or empty data hides
     * the bottom view; otherwise it is shown and each such call inflates a new footer with an
     * underlined city-switch link and passes it to l.
     */
    public void showApps(List<AllOtherAppsListReply.DatalistBean> datas) {
        if (adapter == null) {
            adapter = new OtherAppsAdapter();
            recyclerView.setAdapter(adapter);
        }

        adapter.setDatas(datas);
        recyclerView.B();
        if (datas == null || datas.isEmpty()) {
            // 没有数据
            getView(R.id.bottom_view).setVisibility(View.GONE);
        } else {
            // 有数据
            getView(R.id.bottom_view).setVisibility(View.VISIBLE);
            recyclerView.L(true);
            // 添加切换城市的底部入口
            View headerView = LayoutInflater.from(this).inflate(R.layout.layout_footer_add_apps, null);
            TextView toCityBtn = (TextView) headerView.findViewById(R.id.to_more_city_app);
            toCityBtn.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            toCityBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onToolBarRightBtnClick();
                }
            });
            recyclerView.l(headerView);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == R.id.tv_verify) {//保存列表
            saveSelectedApps();

        } else if (id == R.id.tv_cancel) {//点击取消
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_apps_list);

        String area_code = UserSession.getAreaCode();

        // Only a code longer than 18 characters is used, cut to its first 18; a null, empty or
        // shorter code leaves areaCode as the empty string.
        if (!TextUtils.isEmpty(area_code) && area_code.length() > 18) {
            areaCode = area_code.substring(0, 18);
        }

        setToolbarTitle("添加应用");

        initRes();
        loadCities();

    }



    @Override
    public void onDestroy() {
        RequestHelper.cancelRequests(requestHandles);
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
        recyclerView.W();
    }


    @Override
    protected void onToolBarRightBtnClick() {
        super.onToolBarRightBtnClick();
        Intent intent = new Intent(this, CityListActivity.class);//跳转到城市列表
        intent.putExtra("cityByCode", cityName);//当前城市
        startActivityWithCallback(intent, new ActivityResultHelper.ResultCallback() {
            @Override
            public void onResult(int resultCode, Intent data) {
                if (resultCode == Activity.RESULT_OK) {
                    setToolbarRightBtnText(data.getStringExtra("cityName"));//设置回调城市名字
                    cityCode = data.getStringExtra("cityCode");
                    areaCode = cityCode;
                    recyclerView.A();
                    // 更新toolbar的小箭头样式
                    setToolbarRightBtnCompoundDrawableRight(R.drawable.icon_pop_down_arrow);
                }
            }
        });
    }

    /**
     * Posts an empty JSON body with userId, areaCode and systemType=2 in the URL, overwriting slot
     * 0. Success shows datalist, an error shows null so the bottom view hides, and onFinished
     * calls W either way.
     */
    public void loadApps() {
        //获取应用列表
        requestHandles[0] = RequestHelper.postEmptyJson(ApiUrls.OTHER_APPS_LIST + "?userId=" + userId + "&areaCode=" + areaCode + "&systemType=2",
                new ZResponse<AllOtherAppsListReply>(AllOtherAppsListReply.class) {
                    @Override
                    public void onFinished() {
                        super.onFinished();
                        recyclerView.W();
                    }

                    @Override
                    public void onSuccess(Response call, AllOtherAppsListReply reply) {
                        showApps(reply.datalist);
                    }

                    @Override
                    public void onError(int ret, String msg) {
                        showApps(null);
                    }
                });
    }
    /**
     * Joins the ids of entries whose checked field is the string "1" with commas, e.g. checked ids
     * 5 and 9 give 5,9; with none checked appIds goes out empty. adapter must exist, so showApps
     * has to have run once.
     */
    private void saveSelectedApps() {
        // 把选中的应用收集到一块
        StringBuilder sb = new StringBuilder();
        for (AllOtherAppsListReply.DatalistBean data : adapter.getDatas()) {
            if ("1".equals(data.checked)) {
                sb.append(data.id);
                sb.append(",");
            }
        }
        if (sb.length() > 0) {
            sb.delete(sb.length() - 1, sb.length());
        }
        //添加应用请求接口
        String haveSelectedAppsReqApi = ApiUrls.ADD_APPS + "?appIds=" + sb.toString() + "&userId=" + userId + "&areaCode=" + areaCode;

        requestHandles[1] = RequestHelper.postEmptyJson(haveSelectedAppsReqApi, new ZResponse<CommonReply>(CommonReply.class) {
            @Override
            public void onSuccess(Response call, CommonReply reply) {
                ToastUtil.toastShort(reply.message);
             finish();
            }

            @Override
            public void onError(int ret, String msg) {
                ToastUtil.toastShort("保存失败，请稍后重试");
                recyclerView.A();
            }
        });
    }
}
