/*
 * Shows one ranking list of education resources on top of CommonDataFragment. getParam builds the
 * request for the getUrl path, getJsonList picks the response group whose title equals type, and
 * getConvertListener binds each row. The type comes from the TYPE argument in setup and drives
 * both which list is shown and how clicks are handled. A click re-reads obj into beans and uses
 * the clicked position to open a course screen or a web page.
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

class RankListContentFragment : CommonDataFragment() {
    /**
     * Replaced in setup by the TYPE argument. It must equal a group's title in the response for
     * any rows to appear.
     */
    private var type: String = "VIDEO"

    override fun getUrl(): String {
        return "/api/edu/v2/app/query/resourceRank"
    }

    /**
     * Goes from result to the first element whose title equals type, then to its list. A missing
     * step or no matching group gives an empty array. For example, with type "AUDIO" and groups
     * titled VIDEO and AUDIO, the AUDIO group's list is returned.
     */
    override fun getJsonList(data: JsonObject): JsonArray {
        return data.getAsJsonArray("result")?.filter {
            it.asJsonObject?.get("title")?.asString.equals(type)
        }?.firstOrNull()?.asJsonObject?.getAsJsonArray("list") ?: JsonArray()
    }

    override fun getParam(): JsonObject {
        val jsonObject = JsonObject()
        jsonObject.addProperty("page", mNextRequestPage)
        jsonObject.addProperty("limit", PAGE_SIZE)
        jsonObject.addProperty("excitingType", "RESOURCES_RANK")
        jsonObject.addProperty("label", "VIDEO")
        return jsonObject
    }

    override fun getResId(): Int {
        return R.layout.item_rank_list
    }

    override fun handleItemClickCallBack(
        adapter: BaseQuickAdapter<Any, BaseViewHolder>,
        view: View,
        i: Int
    ) {
        // All navigation sits inside the block given to loginTowhere, not in this method directly.
        SlbLoginUtil.get().loginTowhere(
            requireActivity()
        ) {
            // Keeps only the groups titled with type, so index i points into the same list that
            // getJsonList gave the adapter.
            val result = Gson().fromJson(obj, EducationRankBean::class.java).result
            val data = result?.filter { it.title == type } ?: return@loginTowhere
            val item = data[0] ?: return@loginTowhere
                // The && chain short-circuits: Muitilick is called only for cadre items, and the
                // member check runs only if it returns true. An item that matches neither branch
                // does nothing.
                if (item.list?.get(i)?.type.equals("cadre") && MultiClickUtils.Muitilick() &&
                    CheckRoleUtils.isMember()
                ) {
                    // A VIDEO resource opens the course detail screen with its id and name. Any
                    // other resourceType opens the image-text screen with only the id.
                    if (item.list?.get(i)?.resourceType == "VIDEO") {
                        val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.gbwlxy.LorlevexCourseDetailActivity")
                        intent.putExtra("courseId", item.list?.get(i)?.id?:"")
                        intent.putExtra("className", item.list?.get(i)?.courseName?:"")
                        startActivity(intent)
                    } else {
                        val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.gbwlxy.LorlevexCourseDetailImageTextActivity")
                        intent.putExtra("courseId", item.list?.get(i)?.id)
                        startActivity(intent)
                    }
                } else if (item.list?.get(i)?.type.equals("party") && MultiClickUtils.Muitilick() &&
                    CheckRoleUtils.isParty()
                ) {
                    val webUrl = try {
                        item.list?.get(i)?.appUrl?:""
                    } catch (e: Exception) {
                        e.printStackTrace()
                        ""
                    }
                    // The extras are joined with '&', so they follow the query already in appUrl.
                    // The size is the stored fontSize, or "1.0" when none is stored.
                    StartUtil.startWebAct(
                        requireActivity(), webUrl + "&out=true" + "&size=" +
                                MmkvUtils.getInstance().get_common("fontSize", "1.0")!!,  true
                    )
                }
        }
    }

    override fun setup(view: View?, savedInstanceState: Bundle?) {
        super.setup(view, savedInstanceState)
        refreshLayout1.apply {
            isEnableLoadMore = false
            isEnableRefresh = false
        }
        // Without a TYPE argument, type becomes empty, and only a group titled with an empty
        // string would match.
        type = arguments?.getString("TYPE", "")?:""
    }


    override fun getInitialPageSize(): Int {
        return 50
    }

    override fun getConvertListener(): OnItemConvert {
        return object : OnItemConvert {
            override fun onItemConvert(t: JsonObject, helper: BaseViewHolder) {
                val context = helper.itemView.context
                val it = Gson().fromJson(t, EducationRankChildItemBean::class.java)
                val iv = helper.getView<ImageView>(R.id.iv)
                val tvRank = helper.getView<TextView>(R.id.tv_rank)
                val tvTitle = helper.getView<TextView>(R.id.tv_title)
                val tvTime = helper.getView<TextView>(R.id.tv_time)

                val tvDucation = helper.getView<TextView>(R.id.tv_ducation)

                val courseCover: String? = it.courseCover
                GlideUtils.loadSmallImageVertical(context,
                courseCover?:"",iv,square = false)

                tvTitle.text = it.courseName?:""
                // The publish-time string is filled with courseHours, or left empty when that is
                // absent.
                tvTime.text = String.format(
                    getString(R.string.text_education_selected_rank_publish_time),
                    it.courseHours?:""
                )

                // Rows are recycled, so the duration view is hidden explicitly when there is no
                // duration.
                if (it.showCourseDuration!=null) {
                    tvDucation.visibility = View.VISIBLE
                    tvDucation.text = String.format(
                        getString(R.string.text_education_selected_rank_duration),
                        it.showCourseDuration
                    )
                } else {
                    tvDucation.visibility = View.GONE
                }

                // Positions 0 and 1 get their own badges, and every later position shares the
                // third. The text is the position plus one, so position 4 shows "5" on the third
                // badge.
                when (helper.absoluteAdapterPosition) {
                    0 -> {
                        tvRank.setBackgroundResource(R.drawable.icon_rank_one)
                    }
                    1 -> {
                        tvRank.setBackgroundResource(R.drawable.icon_rank_two)
                    }
                    else -> {
                        tvRank.setBackgroundResource(R.drawable.icon_rank_three)
                    }
                }
                tvRank.text = (helper.absoluteAdapterPosition + 1).toString()
            }
        }
    }


}
