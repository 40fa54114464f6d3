/*
 * Shows one workbench module's app entries as a five-column grid and opens the tapped entry. setup
 * reads the serialized module from the fragment arguments. init then builds the adapter and layout
 * and calls loadData, which parses the module's JSON data string into MkFCateBean items. setClick
 * has to run after init because it uses that adapter. A tap goes through AppJump when the entry
 * has an appCode and otherwise resolves a route through HiosHelperNew; both paths log a
 * buried-point record.
 */
package com.pelvivel.appindexdt.main.fragment.recommend

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View

import com.pelvivel.appcommon.base.SlbBaseDataBindingFragment
import com.pelvivel.appcommon.util.AppJump
import com.pelvivel.appcommon.util.BuriedPointUtils
import com.pelvivel.appindexdt.R
import com.pelvivel.appindexdt.beans.MkFCateBean
import com.pelvivel.appindexdt.databinding.FragmentRecAppMainFragmentBinding
import com.pelvivel.appindexdt.main.adapter.recommend.NavRecAppAdapter
import com.pelvivel.biz2.bean.BjyyActFragment251Bean
import com.pelvivel.biz2.bean.BjyyBeanYewu3
import com.pelvivel.biz2.bean.home.WorkbenchPageModuleBean

import com.just.agentweb.geek.hois3.HiosHelperNew

/**
 * 应用版块Fragment
 */
class AppFragment : SlbBaseDataBindingFragment<FragmentRecAppMainFragmentBinding>() {

    /**
     * Null when the arguments hold no matching serializable; loadData then shows an empty grid.
     */
    private var moduleData: WorkbenchPageModuleBean.DatalistBean? = null
    /**
     * Set in init; loadData and setClick throw if they run before it.
     */
    private lateinit var mAdapter: NavRecAppAdapter

    private fun init() {
        val adapter = NavRecAppAdapter()
        mAdapter = adapter
        val gridLayoutManager = androidx.recyclerview.widget.GridLayoutManager(requireContext(), 5)
        val recyclerView = mDataBinding.recyclerView
        recyclerView.layoutManager = gridLayoutManager
        recyclerView.adapter = adapter

        // 初始化数据
        loadData()
    }

    /**
     * Each call replaces the whole adapter list. With no data the list is empty; on a parse error
     * it holds only the items parsed before the error.
     */
    fun loadData() {
        // 解析moduleData中的data字段并生成数据列表
        val tempDatas = ArrayList<MkFCateBean>()

        moduleData?.data?.let { jsonData ->
            try {
                // 使用Gson解析data字段
                val gson = com.google.gson.Gson()
                // The anonymous TypeToken subclass carries the full List<Map> type, which Gson
                // needs so that each element becomes a map.
                val type = object : com.google.gson.reflect.TypeToken<List<Map<String, Any?>>>() {}.type
                val items = gson.fromJson<List<Map<String, Any?>>>(jsonData, type)

                items.forEach { item ->
                    val mkFCateBean = MkFCateBean().apply {
                        // Each field falls back to "" when the key is missing or the value is not
                        // a string. Gson reads JSON numbers in such maps as Double, so a numeric
                        // id like 7 becomes "" rather than "7".
                        this.text_id = item["id"] as? String ?: ""
                        this.text_content = item["name"] as? String ?: ""
                        this.url = item["url"] as? String ?: ""
                        this.appCode = item["appCode"] as? String ?: ""
                        this.type = item["type"] as? String ?: ""
                        this.img = item["img"] as? String ?: ""
                    }
                    tempDatas.add(mkFCateBean)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // 如果解析失败，打印错误但不影响应用运行
                Log.e("AppFragment", "解析moduleData失败: ${e.message}")
            }
        }

        mAdapter.setNewData(tempDatas)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_rec_app_main_fragment
    }

    /**
     * moduleData is read from the arguments before init, so loadData sees it.
     */
    override fun setup(rootView: View?, savedInstanceState: Bundle?) {
        super.setup(rootView, savedInstanceState)

        // 获取传入的模块数据
        arguments?.let { args ->
            moduleData = args.getSerializable("moduleData") as? WorkbenchPageModuleBean.DatalistBean
        }

        // 打印接收到的数据以便调试
        moduleData?.let { module ->
            Log.d("AppFragment", "Received module data: ${module.moduleTitle}")
        }

        init()
        setClick()
    }

    private fun setClick() {
        mAdapter.setOnItemClickListener { adapter, view, position ->
            val dateLatestAppUse = adapter.getItem(position) as MkFCateBean
            // A non-empty appCode picks this fragment as receiver and takes the AppJump path; an
            // empty or null appCode gives null and falls to the run branch.
            val bjyyActFragment251 = if (TextUtils.isEmpty(dateLatestAppUse.appCode)) null else this
            bjyyActFragment251?.let {
                // Copies the display fields into the bean that AppJump takes; img is not carried
                // over.
                val data = BjyyActFragment251Bean()
                val bjyyBeanYewu3 = BjyyBeanYewu3().apply {
                    name = dateLatestAppUse.text_content
                    id = dateLatestAppUse.text_id
                    url = dateLatestAppUse.url
                    appCode = dateLatestAppUse.appCode
                    type = dateLatestAppUse.type
                }
                data.setmBean(bjyyBeanYewu3)
                AppJump.jumpWithCheck(it.requireActivity(), data)
                BuriedPointUtils.setBuriedSearchResult(
                    "dt-cms_application", data.getmBean().name, "首页应用", "cms",
                    data.getmBean().id, data.getmBean().name, "", ""
                )
            } ?: run {
                // An entry named "更多" opens a fixed route string instead of its own url.
                if (dateLatestAppUse.text_content == "更多") {
                    HiosHelperNew.resolveAd(
                        activity, activity,
                        "dataability://com.pelvolin.lighthouse.dt2.hs.act.slbapp.FenleiAct2{act}?condition=login&query1={s}1&query2={s}更多&query3={s}5"
                    )
                } else {
                    HiosHelperNew.resolveAd(
                        activity,
                        activity,
                        dateLatestAppUse.url
                    )
                }
                // Here the log records the url, where the appCode branch records the name in that
                // slot.
                BuriedPointUtils.setBuriedSearchResult(
                    "dt-cms_application", dateLatestAppUse.url, "首页应用", "cms",
                    dateLatestAppUse.text_id, dateLatestAppUse.text_content, "", ""
                )
            }
        }
    }
}
