/*
 * Lets the user pick a city from the bundled citys.xml and returns its name and org code to the
 * caller as cityName and cityCode. The list is grouped by sort key, with a header on the first row
 * of each key. The side bar jumps to a key, and the search box narrows the rows that
 * CityListAdapter shows. A row tap and a tap on the current-city label both look up the chosen
 * name in the full list to find its code, then finish with RESULT_OK. onCreate must parse the file
 * before building the adapter, since the adapter takes the parsed list as its starting rows.
 */
package com.pelvolin.lighthouse.master.amodule.appsquare.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.util.SaxXMLParser;
import com.pelvolin.lighthouse.master.amodule.appsquare.widget.SideBar;
import com.pelvolin.lighthouse.master.entity.CityBean;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

public class CityListActivity extends BaseActivity implements AdapterView.OnItemClickListener,
    SideBar.OnTouchingLetterChangedListener, TextWatcher,View.OnClickListener {
    private ListView lvCityList;
    private SideBar sidebarIndex;
    private TextView tvDialog;
    private EditText etSearchName;
    private TextView     tvCurrentCity;
    private CityListAdapter adapter = null;
    private List<CityBean> list;
    /**
     * City name passed in by the caller; it is shown as the current city and returned when that
     * label is tapped.
     */
    private String              cityByCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_list);
        setToolbarTitle("城市选择");
        // Read before initView, which puts it into the current-city label.
        cityByCode = getIntent().getStringExtra("cityByCode");
        initView();
        initOptions();
        initCityList();
        // The adapter starts with the full parsed list as its rows; searches later swap in other
        // lists.
        adapter = new CityListAdapter(list, this);

        lvCityList.setAdapter(adapter);
        sidebarIndex.setTextView(tvDialog);
    }

    private void initView() {
        lvCityList = (ListView) getView(R.id.lv_city_list);
        sidebarIndex = (SideBar) getView(R.id.sidebar_index);
        tvDialog = (TextView) getView(R.id.tv_dialog);
        etSearchName = (EditText) getView(R.id.et_search);
        tvCurrentCity = getView(R.id.tv_current_city);
        tvCurrentCity.setText(cityByCode);
    }

    private void initOptions() {
        sidebarIndex.setOnTouchingLetterChangedListener(this);
        etSearchName.addTextChangedListener(this);
        lvCityList.setOnItemClickListener(this);
        tvCurrentCity.setOnClickListener(this);
    }

    private List<CityBean> search(String str) {
        // A city is kept when its name contains the query as typed, or when its lowercased sort
        // key contains the lowercased query, with or without the spaces in the key. For a key a b,
        // the query ab matches only through the space-stripped form. Cities with a null name or
        // sort key are skipped.
        List<CityBean> filterList = new ArrayList<>();// 过滤后的list
        for (CityBean contact : list) {
            if (contact.getName() != null && contact.getSortKey() != null) {
                if (contact.getName().contains(str)
                        || contact.getSortKey()
                        .toLowerCase(Locale.CHINESE)
                        .contains(str.toLowerCase(Locale.CHINESE))
                        || contact.getSortKey()
                        .toLowerCase(Locale.CHINESE).replace(" ", "")
                        .contains(str.toLowerCase(Locale.CHINESE))) {

                    // 去掉重复对象
                    if (!filterList.contains(contact)) {
                        // contains compares by equals, so an entry equal to one already kept is
                        // left out.
                        filterList.add(contact);
                    }
                }
            }
        }
        return filterList;
    }

    @Override
    public void onTouchingLetterChanged(String sortKey) {
        // Searches adapter.listdata, the rows now shown, so the jump lands within the search
        // results rather than the full list.
        int position = findIndexBySortKey(adapter.listdata, sortKey);
        // Selects the first shown row of that key; nothing happens when none is found (-2).
        if (position >= 0) {
            lvCityList.setSelection(position);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Any non-empty text filters through search, and clearing the box restores the full parsed
        // list. The cast holds because search builds an ArrayList.
        String content = etSearchName.getText().toString();
        if (content.length() > 0) {
            ArrayList<CityBean> fileterList = (ArrayList<CityBean>) search(content);
            adapter.updateListView(fileterList);
        } else {
            adapter.updateListView(list);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The name comes from the tapped row's text, then the full list is scanned by name. The
        // org code of the last city with that name becomes cityCode, and no cityCode extra is
        // added when no city matches.
        TextView tvCityName = (TextView) view.findViewById(R.id.city_list_item_tv_cityName);
        Intent intent = new Intent();
        intent.putExtra("cityName", tvCityName.getText().toString());
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getName().equals(tvCityName.getText().toString())) {
                intent.putExtra("cityCode", list.get(i).getOrgCode());
            }
        }
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_current_city:
                Intent intent = new Intent();
                // Returns the caller's current city the same way; a code is found only if that
                // name exists in citys.xml.
                intent.putExtra("cityName", tvCurrentCity.getText().toString());
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getName().equals(tvCurrentCity.getText().toString())) {

                        intent.putExtra("cityCode", list.get(i).getOrgCode());
                    }
                }
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    class CityListAdapter extends BaseAdapter {
        /**
         * Rows now shown, either the full list or the latest search result; updateListView never
         * stores null here.
         */
        private List<CityBean> listdata;
        private LayoutInflater inflater;

        public CityListAdapter(List<CityBean> list, Context ctx) {
            listdata = list;
            inflater = LayoutInflater.from(ctx);
        }

        public void updateListView(List<CityBean> list) {
            // A null list becomes an empty one so getCount and getView keep working.
            if (list == null) {
                listdata = new ArrayList<CityBean>();
            } else {
                listdata = list;
            }

            this.notifyDataSetChanged();
        }

        class ViewHolder {
            TextView sortKey;
            TextView cityName;
        }

        @Override
        public int getCount() {
            return listdata.size();
        }

        @Override
        public Object getItem(int position) {
            return listdata.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, since rows have no id of their own.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A new row view is inflated only when none is recycled; the ViewHolder kept in its
            // tag saves repeated findViewById calls.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.activity_city_list_item, null);
                holder.sortKey = (TextView) convertView.findViewById(R.id.city_list_item_tv_sortKey);
                holder.cityName = (TextView) convertView.findViewById(R.id.city_list_item_tv_cityName);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            CityBean c = listdata.get(position);

            String sort = c.getSortKey();    //拿到目前分类信息
            String name = c.getName();        //拿到目前城市名称信息

            // indexOf is a substring test on all keys seen so far. Through it, buffer gains each
            // key the first time a row with that key is drawn, and firstList gets that row's name.
            // Both fields live on the activity and are never cleared, so they keep keys from
            // earlier searches too.
            if (buffer.indexOf(sort) == -1) {    //缓存中还没有该分类
                buffer.append(sort);            //把当前分类加入到缓存中
                firstList.add(name);            //记录该分类下的第一个城市名称
            }

            // The header shows on the first shown row of each key.
            if (position == 0 || !sort.equals(listdata.get(position - 1).getSortKey())) {            //当前城市是分类下的第一个
                holder.sortKey.setText(sort);        //向分类赋值
                holder.sortKey.setVisibility(View.VISIBLE);    //使可视
            } else {
                holder.sortKey.setVisibility(View.GONE);//否则不可视
            }

            holder.cityName.setText(name);        //给城市名字赋值
            return convertView;
        }
    }

    /**
     * Filled only from CityListAdapter.getView as rows are drawn.
     */
    private StringBuffer buffer     = new StringBuffer();
    private List<String> firstList  = new ArrayList<>();

    private void initCityList() {
        SaxXMLParser parser = new SaxXMLParser();
        try {
            // Parse or read errors are printed and leave list unset.
            InputStream inputStream = getAssets().open("citys.xml");
            list = parser.getListBySaxXMLParser(inputStream);
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        } catch (SAXException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Linear scan for the first row whose sort key equals the touched key; for example, key B in
     * rows A, A, B, C gives 2. A null list is logged and gives the same -2 as no match.
     */
    private int findIndexBySortKey(List<CityBean> list, String sortKey) {
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                CityBean c = list.get(i);
                String s = c.getSortKey();
                if (sortKey.equals(s)) {
                    return i;
                }
            }
        } else {
            Log.e("城市选择列表:", "没有根据传来的sortKey找到对应的索引值");
        }

        return -2;
    }
}
