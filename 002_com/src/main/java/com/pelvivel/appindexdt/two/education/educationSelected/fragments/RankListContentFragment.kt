/*
 * Shows one ranking list by giving the CommonDataFragment base an endpoint path, request
 * parameters, a row layout and a row binder. getJsonList keeps only the response group whose title
 * matches the TYPE argument, and getConvertListener binds each row with a rank badge. Paging and
 * pull-to-refresh are switched off in setup. Row taps go through handleItemClickCallBack, which
 * parses the stored response obj again with the same title match, so the tapped position indexes
 * the same list that was shown. Depending on each entry's type and the user's role, a tap opens a
 * course screen or a web page.
 */
package com.pelvivel.appindexdt.two.education.educationSelected.fragments

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.AppUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelvivel.appcommon.adapter.OnItemConvert
import com.pelvivel.appcommon.base.CheckRoleUtils
import com.pelvivel.appcommon.base.CommonDataFragment
import com.pelvivel.appcommon.base.MultiClickUtils
import com.pelvivel.appcommon.util.GlideUtils
import com.pelvivel.appcommon.util.StartUtil
import com.pelvivel.appindexdt.R
import com.pelvivel.biz2.bean.education.EducationRankBean
import com.pelvivel.biz2.bean.education.EducationRankChildItemBean
import com.pelvivel.libutils.SlbLoginUtil
import com.pelvivel.libutils.data.MmkvUtils
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.util.Objects

/**
 * @description 排行榜列表展示
 */
class RankListContentFragment : CommonDataFragment() {

    /**
     * 类型
     */
    private var type = "VIDEO"

    /**
     * type starts as VIDEO but is always overwritten here, and it becomes empty when there are no
     * arguments or no TYPE key.
     */
    override fun setup(rootView: View, savedInstanceState: Bundle?) {
        super.setup(rootView, savedInstanceState)
        // Both pull-to-refresh and load-more are turned off on the inherited refreshLayout1.
        refreshLayout1.setEnableRefresh(false)
        refreshLayout1.setEnableLoadMore(false)
        type = if (arguments == null) {
            ""
        } else {
            arguments!!.getString("TYPE","")?:""
        }
    }

    override fun getResId(): Int {
        return R.layout.item_rank_list
    }

    override fun getConvertListener(): OnItemConvert {
        return object : OnItemConvert {
            override fun onItemConvert(t: JsonObject, helper: BaseViewHolder) {
                val context = helper.itemView.context
                val gson = Gson()
                // Each row is parsed into EducationRankChildItemBean. A missing cover, name or
                // hours value falls back to an empty string.
                val fromJson = gson.fromJson(t, EducationRankChildItemBean::class.java)
                val iv = helper.getView<ImageView>(R.id.iv)
                val tvRank = helper.getView<TextView>(R.id.tv_rank)
                val tvTitle = helper.getView<TextView>(R.id.tv_title)
                val tvTime = helper.getView<TextView>(R.id.tv_time)
                val tvDucation = helper.getView<TextView>(R.id.tv_ducation)
                val url = fromJson.courseCover?:""
                helper.itemView?.let {
                    GlideUtils.loadSmallImageVertical(context, url, iv, false, false)
                }
                tvTitle.text = fromJson.courseName ?:""
                tvTime.text =  String.format(getString(R.string.text_education_selected_rank_publish_time), fromJson.courseHours?:"")
                // The duration view is set to VISIBLE or GONE on every bind, so a recycled row
                // never keeps the visibility from an earlier item.
                val showCourseDuration = fromJson.showCourseDuration
                showCourseDuration?.let {
                    tvDucation.visibility = View.VISIBLE
                    tvDucation.text = String.format(getString(R.string.text_education_selected_rank_duration), showCourseDuration)
                }?:run {
                    tvDucation.visibility = View.GONE
                }
                // Positions 0, 1 and 2 get their own badge drawables, and any later row reuses the
                // third one. The number shown is position plus one, so position 4 shows 5.
                when(helper.absoluteAdapterPosition) {
                    0 -> tvRank.setBackgroundResource(R.drawable.icon_rank_one)
                    1 -> tvRank.setBackgroundResource(R.drawable.icon_rank_two)
                    2 -> tvRank.setBackgroundResource(R.drawable.icon_rank_three)
                    else -> tvRank.setBackgroundResource(R.drawable.icon_rank_three)
                }
                tvRank.text = (helper.absoluteAdapterPosition+1).toString()
            }
        }
    }

    override fun getUrl(): String {
        return "/api/edu/v2/app/query/resourceRank"
    }

    /**
     * label is fixed to VIDEO for every type, and the choice between groups is made on the
     * response in getJsonList. page and limit come from the base class's mNextRequestPage and
     * PAGE_SIZE.
     */
    override fun getParam(): JsonObject {
        val params = JsonObject()
        params.addProperty("page", mNextRequestPage)
        params.addProperty("limit", PAGE_SIZE)
        params.addProperty("excitingType", "RESOURCES_RANK")
        params.addProperty("label", "VIDEO")
        return params
    }

    /**
     * The result array holds groups, each with a title and a list, and the first group whose title
     * equals type supplies the rows. For example, with type VIDEO and groups titled A and VIDEO,
     * the list of the VIDEO group is returned. A missing result, no matching title or a group
     * without a list yields an empty array.
     */
    override fun getJsonList(data: JsonObject): JsonArray {
        val asJsonArray = data.getAsJsonArray("result")
        var listAsJsonArray:JsonArray? = null
        asJsonArray?.let {
            val findFirst = it.filter {
                it.asJsonObject?.get("title")?.asString ==  type
            }.firstOrNull()
            listAsJsonArray =  findFirst?.asJsonObject?.getAsJsonArray("list")
        }
        return listAsJsonArray?: JsonArray()
    }

    override fun handleItemClickCallBack(
        adapter: BaseQuickAdapter<Any, BaseViewHolder>,
        view: View,
        position: Int
    ) {
        // The tapped entry is looked up again from obj rather than from the adapter. The first
        // result whose title equals type is taken, the same way getJsonList picks it, so position
        // lines up with the displayed list.
        SlbLoginUtil.get().loginTowhere(requireActivity()) {
            val resultBeans = Gson().fromJson(
                obj,
                EducationRankBean::class.java
            ).result
            resultBeans?.let {
                val item = it.filter { it1 ->
                    it1.title == type
                }[0]
                val list = item.list
                // Entries of type cadre open a course detail screen only for members; because of
                // &&, Muitilick is called only after the type matches. VIDEO resources go to one
                // activity action with courseId and className, and other resources go to an
                // image-text action with courseId only.
                if (list?.get(position)?.type == "cadre" && MultiClickUtils.Muitilick() && CheckRoleUtils.isMember()) {
                    if (list?.get(position)?.resourceType == "VIDEO") {
                        val intent =
                            Intent(
                                AppUtils.getAppPackageName()
                                        + ".hs.act.gbwlxy.LorlevexCourseDetailActivity"
                            )
                        intent.putExtra("courseId", list?.get(position)?.id?:"")
                        intent.putExtra("className", list?.get(position)?.courseName?:"")
                        startActivity(intent)
                    } else {
                        val intent =
                            Intent(
                                AppUtils.getAppPackageName()
                                        + ".hs.act.gbwlxy.LorlevexCourseDetailImageTextActivity"
                            )
                        intent.putExtra("courseId", list?.get(position)?.id)
                        startActivity(intent)
                    }
                } else if (list?.get(position)?.type == "party" && MultiClickUtils.Muitilick() && CheckRoleUtils.isParty()) {
                    //跳转web
                    var url: String = ""
                    try {
                        url =
                            Objects.requireNonNull(list?.get(position)?.appUrl ?: "")
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // For party entries, shown only to party users, the page URL is appUrl (empty
                    // when null) plus out=true and the stored fontSize, which defaults to 1.0. For
                    // example, appUrl p?id=1 becomes p?id=1&out=true&size=1.0.
                    StartUtil.startWebAct(
                        requireActivity(),
                        url + "&out=true&size=" + MmkvUtils.getInstance()
                            .get_common("fontSize", "1.0")!!,
                        true
                    )
                }
            }

        }
    }

    /**
     * Overrides the base class's initial page size with 50.
     */
    override fun getInitialPageSize(): Int {
        return 50
    }

}
