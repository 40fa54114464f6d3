/*
 * City picker that returns a chosen city to its caller. onCreate shows the caller's current city
 * name, binds listeners, parses the citys.xml asset and builds CityAdapter over the full list.
 * Typing swaps the adapter's list for a filtered one, and a SideBar letter scrolls to the first
 * shown row with that sort key. Tapping a row or the current-city view returns its name and, when
 * a city of that exact name exists, its org code with RESULT_OK.
 */
package com.pelvolin.lighthouse10.master.amodule.appsquare.activity;

import android.app.Activity;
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

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.master.amodule.appsquare.widget.SideBar;
import com.pelvolin.lighthouse10.master.entity.CityBean;

import app.util.CityXmlParser;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

public class CityListActivity extends BaseActivity implements AdapterView.OnItemClickListener, SideBar.OnTouchingLetterChangedListener,
        TextWatcher, View.OnClickListener {
    
    private ListView listView;
    private SideBar sideBar;
    private TextView currentCityView;
    private CityAdapter adapter = null;
    private StringBuffer seenSortKeys = new StringBuffer();
    private List<String> seenNames = new ArrayList<>();
    private List<CityBean> cities;
    private TextView dialogView;
    private EditText searchEdit;
    /**
     * Holds the cityByCode extra, which AddAppsListActivity fills with a city name.
     */
    private String currentCityCode;//当前城市名称

    /**
     * Linear scan returning the first index whose sort key equals sortKey, or -2 when none does or
     * the list is null; the caller scrolls only for indices of zero or more. Only the null case
     * logs.
     */
    private int indexOfSortKey(List<CityBean> cities, String sortKey) {
        if (cities != null) {
            for (int i = 0; i < cities.size(); i++) {
                String letterTemp = cities.get(i).getSortKey();
                if (sortKey.equals(letterTemp)) {
                    return i;
                }
            }
        } else {
            Log.e("城市选择列表:", "没有根据传来的sortKey找到对应的索引值");
        }
        return -2;
    }

    /**
     * On any of the three exceptions the trace is printed and cities stays as it was, null on
     * first load.
     */
    private void loadCities() {
        CityXmlParser xmlParser = new CityXmlParser();
        try {
            InputStream is = getAssets().open("citys.xml");
            cities = xmlParser.parseCities(is);
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        } catch (SAXException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void bindListeners() {
        sideBar.setOnTouchingLetterChangedListener(this);
        searchEdit.addTextChangedListener(this);
        listView.setOnItemClickListener(this);
        currentCityView.setOnClickListener(this);
    }

    private void initView() {
        listView = (ListView) this.getView(R.id.lv_city_list);
        sideBar = (SideBar) this.getView(R.id.sidebar_index);
        dialogView = (TextView) this.getView(R.id.tv_dialog);
        searchEdit = (EditText) this.getView(R.id.et_search);
        currentCityView = (TextView) this.getView(R.id.tv_current_city);
        currentCityView.setText(currentCityCode);//设置当前城市
    }

    /**
     * Skips cities lacking a name or sort key, then keeps those whose name contains key, or whose
     * lower-cased sort key contains the lower-cased key with or without its spaces. Example: sort
     * key "A B", key "ab": "a b" fails, "ab" matches. Order follows cities and equal entries are
     * kept once.
     */
    private List<CityBean> filterCities(String key) {
        List<CityBean> tmp = new ArrayList<>();
        for (CityBean city : cities) {
            if (city.getName() == null) continue; // 如果没有拼音,过滤不了
            if (city.getSortKey() == null) continue;

            if (city.getName().contains(key)
                    || city.getSortKey().toLowerCase(Locale.CHINESE).contains(key.toLowerCase(Locale.CHINESE))
                    || city.getSortKey().toLowerCase(Locale.CHINESE).replace(" ", "").contains(key.toLowerCase(Locale.CHINESE))) {
                if (!tmp.contains(city)) {
                    tmp.add(city);
                }
            }
        }

        return tmp;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Any non-empty text, even a space, filters the full list; clearing the field restores it.
     */
    @Override
    public void afterTextChanged(Editable s) {
        String key = searchEdit.getText().toString();
        if (key.length() > 0) {
            List<CityBean> filteredCities = filterCities(key);
            adapter.setCities(filteredCities);
        } else {
            adapter.setCities(cities);
        }
    }

    /**
     * The name is read from the tapped row's text view, so it is right for filtered lists too.
     * Every city with that exact name is checked and the last match's org code is kept, since
     * putExtra overwrites; with no match cityCode is left out.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        TextView tvcityName = (TextView) view.findViewById(R.id.city_list_item_tv_cityName);
        //点击城市返回数据到app面板
        Intent intent = new Intent();
        intent.putExtra("cityName", tvcityName.getText().toString());
        for (int i = 0; i < cities.size(); i++) {
            if (cities.get(i).getName().equals(tvcityName.getText().toString())) {
                intent.putExtra("cityCode", cities.get(i).getOrgCode());
            }
        }
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Searches the adapter's list, i.e. what is shown now, so with a filter active the letter
     * jumps within filtered rows; no match leaves the scroll unchanged.
     */
    @Override
    public void onTouchingLetterChanged(String s) {
        int index = indexOfSortKey(adapter.cities, s);
        if (index >= 0) {
            listView.setSelection(index);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        // Same name lookup as onItemClick, using the current-city view's text.
        if (id == R.id.tv_current_city) {//定位当前城市点击
            //点击城市返回数据到app面板
            Intent intent = new Intent();
            intent.putExtra("cityName", currentCityView.getText().toString());
            for (int i = 0; i < cities.size(); i++) {
                if (cities.get(i).getName().equals(currentCityView.getText().toString())) {
                    intent.putExtra("cityCode", cities.get(i).getOrgCode());
                }
            }
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_list);
        setToolbarTitle("城市选择");

        // Read before initView, which copies it into the current-city view.
        currentCityCode = getIntent().getStringExtra("cityByCode");
        initView();
        bindListeners();
        loadCities();

        // Built after loadCities so it gets the parsed list, or null if parsing failed.
        adapter = new CityAdapter(cities, this);
        listView.setAdapter(adapter);
        sideBar.setTextView(dialogView);
    }

    /**
     * Its own cities field shadows the activity's and always holds the list currently shown.
     */
    class CityAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        private List<CityBean> cities;

        public CityAdapter(List<CityBean> cities, Context context) {
            this.cities = cities;
            inflater = LayoutInflater.from(context);
        }

        /**
         * A null list becomes an empty one, so getCount has a list to count after any call here.
         */
        public void setCities(List<CityBean> cities) {
            if (cities == null) {
                this.cities = new ArrayList<>();
            } else {
                this.cities = cities;
            }
            notifyDataSetChanged();
        }

        /**
         * Reuses the holder of a recycled view. The sort-key header shows on row 0 and wherever
         * the key differs from the previous row, so rows must be grouped by key: keys A, A, B give
         * headers on rows 0 and 2. Visibility is set both ways because recycled views keep their
         * old state.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view;
            ViewHolder viewHolder;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                view = inflater.inflate(R.layout.activity_city_list_item, null);
                viewHolder.sortKeyView = (TextView) view.findViewById(R.id.city_list_item_tv_sortKey);
                viewHolder.nameView = (TextView) view.findViewById(R.id.city_list_item_tv_cityName);
                view.setTag(viewHolder);
            } else {
                view = convertView;
                viewHolder = (ViewHolder) view.getTag();
            }

            CityBean city = cities.get(position);
            String sortKey = city.getSortKey();
            String lvName = city.getName();
            // The first shown city of a sort key becomes that key's header row.
            if (seenSortKeys.indexOf(sortKey) == -1) {// 这个字母首字母第一次出现
                seenSortKeys.append(sortKey);

                seenNames.add(lvName);
            }
            if (position == 0 || !sortKey.equals(cities.get(position - 1).getSortKey())) {
                viewHolder.sortKeyView.setText(sortKey);
                viewHolder.sortKeyView.setVisibility(View.VISIBLE);
            } else {
                viewHolder.sortKeyView.setVisibility(View.GONE);
            }
            viewHolder.nameView.setText(lvName);
            return view;
        }

        @Override
        public int getCount() {
            return cities.size();
        }

        @Override
        public Object getItem(int position) {
            return cities.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        class ViewHolder {
            TextView sortKeyView; // 显示首字母的TextView
            TextView nameView;
        }
    }
}
