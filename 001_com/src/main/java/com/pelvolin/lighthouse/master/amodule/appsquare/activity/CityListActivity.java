/*
 * Shows a searchable city list grouped by letter and returns the chosen city to the caller.
 * onCreate reads the current city from the "cityByCode" extra, builds the views and listeners,
 * parses the bundled city file into cities and wraps it in CityAdapter. Typing replaces the
 * adapter's list with a filtered copy. The side bar scrolls to the first row of a letter within
 * whatever list the adapter holds. A tap on a row or on the current-city text ends the screen with
 * RESULT_OK, with "cityName" and, when a name matches in the full list, "cityCode".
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
import app.util.CityXmlParser;
import com.pelvolin.lighthouse.master.amodule.appsquare.widget.SideBar;
import com.pelvolin.lighthouse10.master.entity.CityBean;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

/**
 * Description: 城市选择列表界面
 */
public class CityListActivity extends BaseActivity implements AdapterView.OnItemClickListener, SideBar.OnLetterChangedListener, TextWatcher, View.OnClickListener {
    // 城市列表的View对象
    private ListView listView;
    // 城市排序的View对象
    private SideBar sideBar;
    // 显示当前首字母的dialog对象
    private TextView dialogText;
    // 城市搜索编辑框对象
    private EditText searchEdit;
    // 当前城市对象
    private TextView currentCityText;
    // 城市列表xml对象数据集
    private List<CityBean> cities;
    // 适配器
    private CityAdapter adapter = null;
    //存放key的字符串
    private StringBuffer indexedKeys = new StringBuffer();
    //存放name的字符串
    private List<String> indexedNames = new ArrayList<>();
    //当前城市
    private String cityByCode;

    /**
     * cityByCode must be read before initViews, which displays it. loadCityList must run before
     * the adapter is built, since the adapter keeps the list reference it is given.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_list);
        setTitleText("城市选择");
        //  设置城市
        cityByCode = getIntent().getStringExtra("cityByCode");
        initViews();
        bindListeners();
        loadCityList();
        adapter = new CityAdapter(cities, CityListActivity.this);
        // 给ListView设置Adapter
        listView.setAdapter(adapter);
        sideBar.setTextView(dialogText);
    }

    /**
     * 加载城市列表
     */
    private void loadCityList() {
        // 加载XML文件中的地址数据
        CityXmlParser parser = new CityXmlParser();
        try {
            // On a parse error the exception is only printed and cities stays null.
            cities = parser.parseCities(getAssets().open("citys.xml"));
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        } catch (SAXException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 绑定监听事件
     */
    private void bindListeners() {
        sideBar.setOnTouchingLetterChangedListener(this);
        searchEdit.addTextChangedListener(this);
        listView.setOnItemClickListener(this);
        currentCityText.setOnClickListener(this);
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        listView = findView(R.id.lv_city_list);
        sideBar = findView(R.id.sidebar_index);
        dialogText = findView(R.id.tv_dialog);
        searchEdit = findView(R.id.et_search);
        currentCityText = findView(R.id.tv_current_city);
        currentCityText.setText(cityByCode);
    }

    /**
     * 添加当前选中的城市return给上一个页面
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        // The code is found by exact name match over the full list, and the last equal name wins.
        // With no match, the intent carries only "cityName".
        if (v.getId() == R.id.tv_current_city) {
            Intent intent = new Intent();
            intent.putExtra("cityName", currentCityText.getText().toString());
            for (int i = 0; i < cities.size(); i++) {
                if (cities.get(i).getName().equals(currentCityText.getText().toString())) {
                    intent.putExtra("cityCode", cities.get(i).getOrgCode());
                }
            }
            setResult(RESULT_OK, intent);
            finish();

        }
    }

    /**
     * The adapter holds its own list reference: the full cities list at start and a filtered list
     * while searching. scrollToLetter searches this list, not the outer one.
     */
    class CityAdapter extends BaseAdapter {

        private LayoutInflater inflater;
        private List<CityBean> cities;

        public CityAdapter(List<CityBean> cities, Context context) {
            this.cities = cities;
            inflater = LayoutInflater.from(context);
        }

        /**
         * 更新当前列表的数据，主要是用于搜索
         *
         * @param filterCities
         */
        public void updateCities(List<CityBean> filterCities) {
            // A null filter result is replaced by an empty list, so getCount has a list to read
            // after this call.
            if (filterCities == null) {
                this.cities = new ArrayList<>();
            } else {
                this.cities = filterCities;
            }

            notifyDataSetChanged();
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

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // Rows are recycled. A new view gets a holder stored as its tag, and a reused view
            // gives that holder back.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.activity_city_list_item, null);
                holder.sortKeyView = (TextView) convertView.findViewById(R.id.city_list_item_tv_sortKey);
                holder.cityNameView = (TextView) convertView.findViewById(R.id.city_list_item_tv_cityName);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            final CityBean city = cities.get(position);
            String sortKey = city.getSortKey();
            String name = city.getName();
            // Records each sort key the first time a row with it is drawn, together with that
            // row's name. indexOf searches the joined string, so a key already contained in it,
            // even inside a longer key, counts as seen. The recorded order follows the order in
            // which rows are drawn.
            if (indexedKeys.indexOf(sortKey) == -1) {
                indexedKeys.append(sortKey);
                indexedNames.add(name);
            }
            // A letter header shows on the first row and wherever the key differs from the row
            // above. Example: keys A, A, B show headers at rows 0 and 2. This gives one header per
            // group only if the list is ordered by key.
            if (position == 0 || !sortKey.equals(cities.get(position - 1).getSortKey())) {
                holder.sortKeyView.setText(sortKey);
                holder.sortKeyView.setVisibility(View.VISIBLE);
            } else {
                holder.sortKeyView.setVisibility(View.GONE);
            }
            holder.cityNameView.setText(name);
            return convertView;

        }

        class ViewHolder {
            TextView sortKeyView;
            TextView cityNameView;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The name is read back from the tapped row's text and looked up in the full list, so a
        // tap on a filtered list works the same way. The last equal name supplies cityCode.
        TextView textView = (TextView) view.findViewById(R.id.city_list_item_tv_cityName);
        Intent intent = new Intent();
        intent.putExtra("cityName", textView.getText().toString());
        for (int i = 0; i < cities.size(); i++) {
            if (cities.get(i).getName().equals(textView.getText().toString())) {
                intent.putExtra("cityCode", cities.get(i).getOrgCode());
            }
        }
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 根据SideBar触摸的字母判断ListView中应该定位到的位置
     *
     * @param cities 城市列表
     * @param key    判断的key
     * @return 位置，未找到时为-2
     */
    private int findPosition(List<CityBean> cities, String key) {
        // 接收对于的位置值
        int position = -2;
        // Returns the first index whose sort key equals key, or -2 when none does. Only a null
        // list is logged.
        if (cities != null)
            for (int i = 0; i < cities.size(); i++) {
                String sortKey = cities.get(i).getSortKey();
                if (key.equals(sortKey)) {
                    position = i;
                    break;
                }
            }
        else {
            Log.e("城市选择列表:", "没有根据传来的sortKey找到对应的索引值");
        }
        return position;
    }

    /**
     * 点击完字母后,滑动到对应位置
     *
     * @param s 字母
     */
    @Override
    public void scrollToLetter(String s) {
        int position = findPosition(adapter.cities, s);
        // Only a real index scrolls; -2 leaves the list where it is.
        if (position >= 0) {
            listView.setSelection(position);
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
        // 编辑框参数改变后刷新Adapter
        String filterString = searchEdit.getText().toString();
        // The cast holds because filterCities always builds an ArrayList. An empty field restores
        // the full list.
        if (filterString.length() > 0) {
            List<CityBean> filterCities = filterCities(filterString);
            adapter.updateCities((ArrayList<CityBean>) filterCities);
        } else {
            adapter.updateCities(cities);
        }
    }


    /**
     * 根据输入的值进行城市列表筛选
     *
     * @param filterStr 筛选条件
     * @return 筛选结果
     */
    private List<CityBean> filterCities(String filterStr) {

        // Entries with a null name or sort key are skipped. A city matches if its name contains
        // the text as typed, or if its sort key, lower-cased, contains the lower-cased text, with
        // or without the key's spaces removed. Example: for key "AB CD" and text "bc", the first
        // two tests fail but "abcd" matches.
        List<CityBean> filterCities = new ArrayList<>();
        CityBean city;
        for (Object citie : cities) {
            city = (CityBean) citie;
            if (city.getName() == null || city.getSortKey() == null) {
                continue;
            }
            // 通过城市名称和拼音进行过滤
            if (city.getName().contains(filterStr)
                    || city.getSortKey().toLowerCase(Locale.CHINESE).contains(filterStr.toLowerCase(Locale.CHINESE))
                    || city.getSortKey().toLowerCase(Locale.CHINESE).replace(" ", "").contains(filterStr.toLowerCase(Locale.CHINESE))
                    ) {
                // This contains check relies on CityBean's equals, so an entry listed twice in
                // cities appears only once in the result.
                if (!filterCities.contains(city)) {
                    filterCities.add(city);
                }
            }
        }
        return filterCities;

    }

}
