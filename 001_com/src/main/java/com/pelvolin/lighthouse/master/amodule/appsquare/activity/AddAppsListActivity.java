/*
 * Lets the user pick extra apps for their area and save the selection. onCreate derives areaCode
 * from the stored ID card, sets up the list, then parses a bundled city file to show the user's
 * city as the action text. loadAllApps requests the apps for userId and areaCode and keeps its id
 * in requests[0]. showApps fills the adapter, and the save button sends the checked ids with its
 * id kept in requests[1]. Tapping the action text or an underlined link opens CityListActivity
 * with the current city, and onDestroy passes both request slots to RequestCanceller.cancel.
 */
package com.pelvolin.lighthouse.master.amodule.appsquare.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.pelvolin.frame.http.RequestCanceller;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.app.entity.SaveResultReply;
import com.pelvolin.lighthouse.app.session.UserSession;
import com.pelvolin.lighthouse.app.ui.list.adapter.AppsAdapter;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.core.xml.CityXmlParser;
import com.pelvolin.lighthouse.master.entity.CityBean;
import com.pelvolin.lighthouse.master.http.entity.AllOtherAppsListReply;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.io.IOException;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

/**
 * Description: 添加应用
 */
public class AddAppsListActivity extends BaseActivity implements View.OnClickListener {
    // 城市列表xml对象数据集
    private List<CityBean> cities;
    // 城市列表recyclerView
    ZRecyclerView recyclerView;
    // 适配器
    private AppsAdapter adapter;
    //取消
    private TextView cancelButton;
    //保存
    private TextView verifyButton;
    //网络，0是请求全部应用，1是上传选择应用
    private String[] requests = new String[2];
    // 当前城市
    private String currentCity;
    //用户id
    private String userId = UserSession.getUserId();
    //应用的当前区域
    String areaCode = "";
    //城市编码
    String cityCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_apps_list);
        String token = UserSession.getIdCard();
        // areaCode is taken only when the card value is longer than 18 characters. Example: a
        // 20-character value gives its first 18 characters. A value of exactly 18 leaves areaCode
        // empty, and that empty value is then sent in both requests.
        if (!TextUtils.isEmpty(token) && token.length() > 18) {
            //截取areaCode:当前区域的编码（前18位）；
            areaCode = token.substring(0, 18);
        }
        setTitleText("添加应用");
        // 初始化界面
        initViews();
        // 加载城市列表
        loadCityList();
    }

    /**
     * 初始化界面控件，添加事件
     */
    private void initViews() {
        recyclerView = findView(R.id.pullLoadMoreRecyclerView);
        cancelButton = findView(R.id.tv_cancel);
        verifyButton = findView(R.id.tv_verify);
        // 无数据时显示的View
        View view = LayoutInflater.from(activity).inflate(R.layout.layout_no_data_add_apps, null);
        TextView textView = (TextView) view.findViewById(R.id.to_more_city_app);
        // The text is underlined so it reads as a link. Its click goes through onActionClick, the
        // same path as the title action.
        textView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onActionClick();
            }
        });
        recyclerView.c(view);
        //事件冲突

        recyclerView.setIsProceeConflict(true);
        // The listener is built with this activity. loadAllApps and showApps are public, so code
        // outside this class can drive loading and display.
        recyclerView.a(new AppsRefreshListener(this));

        cancelButton.setOnClickListener(this);
        verifyButton.setOnClickListener(this);
        recyclerView.h();
    }

    /**
     * 加载城市列表
     */
    private void loadCityList() {
        // 加载XML文件中的地址数据并展示
        CityXmlParser parser = new CityXmlParser();
        try {
            // If parsing throws, the exception is only printed, cities stays null and no current
            // city is shown.
            cities = parser.parse(getAssets().open("add_citys.xml"));
            matchCurrentCity();
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        } catch (SAXException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取当前选中的城市,方便进去city列表继续修正
     */
    private void matchCurrentCity() {
        // The loop has no early exit. When several entries' org codes are prefixes of the user's
        // org_code, the last one in file order sets the text. Example: with entries coded "41" and
        // "4101" and an org_code of "410102", both match and the later entry wins. Nothing is set
        // when the user info or its org_code is null.
        for (int i = 0; i < cities.size(); i++) {
            if (UserSession.getUserInfo() != null && UserSession.getUserInfo().org_code != null) {
                if (UserSession.getUserInfo().org_code.startsWith(cities.get(i).getOrgCode())) {
                    currentCity = cities.get(i).getName();
                    setActionText(currentCity);
                    setActionIcon(R.drawable.icon_pop_down_arrow);
                }
            }
        }
    }

    /**
     * 页面事件
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //取消
            case R.id.tv_cancel:
                finish();
                break;
            //保存添加的应用
            case R.id.tv_verify:
                submitSelectedApps();
                break;
            default:
                break;
        }
    }

    /**
     * 提交选中的应用
     */
    private void submitSelectedApps() {
        // Joins the ids of items whose checked field is the string "1" into a comma list, then
        // drops the trailing comma. Example: with items 3 and 7 checked the builder holds "3,7,",
        // which is trimmed to "3,7". With none checked, ids is the empty string and the save
        // request is still sent.
        StringBuilder otherAppIds = new StringBuilder();
        List<AllOtherAppsListReply.DatalistBean> systemApps = adapter.getItems();
        for (AllOtherAppsListReply.DatalistBean otherApp : systemApps) {
            if ("1".equals(otherApp.checked)) {
                otherAppIds.append(otherApp.id);
                otherAppIds.append(",");
            }
        }
        if (otherAppIds.length() > 0) {
            otherAppIds.delete(otherAppIds.length() - 1, otherAppIds.length());
        }
        String ids = otherAppIds.toString();
        // The request id is kept in slot 1 so onDestroy can pass it to RequestCanceller.cancel.
        // The callback is given SaveResultReply.class for the reply.
        requests[1] = RequestCanceller.request("http://apps.portal.example/apprest/appmanage/save_other_app?appIds=" + ids + "&userId=" + userId + "&areaCode=" + areaCode, new SaveAppsCallback(this, SaveResultReply.class));
    }

    @Override
    protected void onActionClick() {
        super.onActionClick();
        // CityListActivity reads the "cityByCode" extra and shows it as its current city. It
        // returns "cityName" and, when a name matches its list, "cityCode".
        Intent intent = new Intent(this, CityListActivity.class);
        intent.putExtra("cityByCode", currentCity);
        startActivityWithCallback(intent, new CityResultCallback(this));
    }

    /**
     * 获取所有应用信息
     */
    public void loadAllApps() {
        // systemType is fixed at 2. The request id goes to slot 0, so a later call overwrites the
        // stored id.
        requests[0] = RequestCanceller.request("http://apps.portal.example/apprest/appmanage/select_other_app?userId=" + userId + "&areaCode=" + areaCode + "&systemType=2", new AllAppsCallback(this, AllOtherAppsListReply.class));
    }

    /**
     * 显示应用列表
     *
     * @param data
     */
    public void showApps(List<AllOtherAppsListReply.DatalistBean> data) {
        // The adapter is created on the first call only; later calls just replace its items.
        if (adapter == null) {
            adapter = new AppsAdapter();
            recyclerView.setAdapter(adapter);
        }
        adapter.setItems(data);
        recyclerView.i();
        // With data, the bottom bar is shown, and a newly inflated footer with the city link is
        // passed to the recycler view on every such call. With null or empty data the bottom bar
        // is hidden.
        if (data != null && !data.isEmpty()) {
            findView(R.id.bottom_view).setVisibility(View.VISIBLE);
            recyclerView.c(true);
            // 底部“更多城市应用”入口
            View view = LayoutInflater.from(this).inflate(R.layout.layout_footer_add_apps, null);
            TextView textView = (TextView) view.findViewById(R.id.to_more_city_app);
            //文字改为下划线
            textView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onActionClick();
                }
            });
            recyclerView.a(view);
        } else {
            findView(R.id.bottom_view).setVisibility(View.GONE);
        }
    }


    @Override
    public void onStop() {
        super.onStop();
        recyclerView.k();
    }

    @Override
    public void onDestroy() {
        // Both slots are passed before super.onDestroy. Either slot may still be null if its
        // request was never made.
        RequestCanceller.cancel(requests);
        super.onDestroy();
    }
}
