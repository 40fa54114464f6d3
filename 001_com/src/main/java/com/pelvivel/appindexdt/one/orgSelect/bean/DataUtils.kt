/*
 * Keeps a most-recent-first list of up to four chosen areas as JSON under the "AreaDataList" key
 * in MmkvUtils. It also loads the area tree from the "CityCatalogueData" cache, or from the
 * bundled provinceData.json asset when the cache is blank. handleSelectData posts EventBus results
 * and fills a save bean from the chosen node and its parentData chain through organzeSaveData,
 * then stores the bean with appendSaveDatatoLocal. The display-name readers use the first saved
 * entry, and getSaveDataLists saves and returns a default entry when nothing parses. The top-level
 * result variable is shared by getAppDfaultCity and getNavigaTiontopCity.
 */
package com.pelvivel.appindexdt.one.orgSelect.bean

import android.content.Context
import com.pelvivel.appindexdt.one.orgSelect.AreaBeanResultEnum
import com.pelvivel.appindexdt.one.orgSelect.AreaBeanWrapper
import com.pelvivel.libutils.data.MmkvUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.greenrobot.eventbus.EventBus

//保存最近的４条城市数据
fun appendSaveDatatoLocal(saveBean: AreaBeanLocalSaveBean) {
    var list: MutableList<AreaBeanLocalSaveBean>
    val gson = Gson()
    var fd:AreaBeanLocalSaveBean ?= null
    var temp: Int = -1

    // A new adCode goes to the front, and the last entry is dropped once four are held; a known
    // adCode keeps its stored bean and moves to the front. E.g. [A,B,C,D] plus E gives [E,A,B,C];
    // plus C gives [C,A,B,D].
    getSaveDataList()?.also {
        list = it
        fd = it.find { re -> re.adCode.equals(saveBean.adCode) }
        temp = fd?.let { it1 -> it.indexOf(it1) } ?: -1
        if (temp == -1) {
            if (it.size >= 4) {
                it.removeAt(it.size - 1)
            }
            it.add(0, saveBean)
        }else {
            if (temp != 0) {
                val element = it.removeAt(temp)
                it.add(0, element)
            }
        }
    }?.let {
        MmkvUtils.getInstance().set_common("AreaDataList", gson.toJson(list))
    }
        ?:run {
            // Runs when getSaveDataList gives null, meaning nothing is stored or the text does not
            // parse, and starts a one-entry list.
            list = mutableListOf()
            list.add(saveBean)
            MmkvUtils.getInstance().set_common("AreaDataList", gson.toJson(list))
        }
}

/***
 * 读取省市街道数据
 */


fun readProvinceData(context: Context): String {
    return context.assets.open("provinceData.json").bufferedReader().use {
        it.readText()
    }
}


/**
 * Tags this node with initTag and recurses into its children, so a CITY node's children become
 * DISTRICT_AND_COUNYY and their children STREET; STREET passes down unchanged.
 */
fun AreaBean.setTag(initTag: CityType = CityType.CITY) {
    cityTpe = initTag
    this.children?.map { child ->
        var type: CityType
        when (initTag) {
            CityType.CITY -> {
                type = CityType.DISTRICT_AND_COUNYY
            }
            CityType.DISTRICT_AND_COUNYY -> {
                type = CityType.STREET
            }
            else -> {
                type = initTag
            }
        }
        child.setTag(type)
    }
}


/***
 * 首次加载得到默认城市
 */
var result: String? = null

fun getDefaultCity(): String {
    // Gives an empty string when nothing is saved; an empty saved list throws on get(0).
    return getSaveDataList()?.get(0)?.label ?: ""
}

//从缓存中取省市区街道数据
fun getCityData(context: Context): AreaBean {
    // The cached catalogue wins, and the asset is parsed only when the cache is blank.
    var cityCataData = readCityData(context)
    val cityModel: AreaBean
    if (cityCataData.isNotBlank()) {
        cityModel = Gson().fromJson(cityCataData, AreaBean::class.java)
    } else {
        //缓存为空时读取本地数据
         cityModel = Gson().fromJson(
            readProvinceData(context),
             AreaBean::class.java
         )

    }
    return cityModel
}

/***
 * 从本地缓存中获取应用一进来的默认城市
 */
fun getAppDfaultCity(): String {
    // Uses the first saved entry's district and its parent: a district name containing "本级" yields
    // the parent name alone, otherwise "parent-district". The !! calls throw if dac or its
    // parentData is missing.
    val name = getSaveDataLists()!![0].dac!!.parentData!!.name
    val name1 = getSaveDataLists()!![0].dac!!.name

if (name1.contains("本级")) {
    result = name
} else {
    result = name + "-" + name1
}
  return result ?: "日照市-莒县"
}

/***
 * 顶部切换的城市
 */
fun getNavigaTiontopCity(): String {
    // Like getAppDfaultCity, but a district without "本级" yields its own name alone.
    val name = getSaveDataLists()!![0].dac!!.parentData!!.name
    val name1 = getSaveDataLists()!![0].dac!!.name
    if (name1.contains("本级")) {
        result = name
    } else {
        result = name1
    }
    return result ?: "莒县"

}
/**
 * 对选择菜单中的数据处理
 * 存入本地并发送选择结果
 */
fun handleSelectData(areaBean: AreaBean) {
    // RESULT_LOCATION is posted before saving, while RESULT_SELECT and RESULT_WEATHER are posted
    // after the list has been updated.
    EventBus.getDefault().post(
        AreaBeanWrapper(
            areaBean,
            AreaBeanResultEnum.RESULT_LOCATION
        )
    )
    val bean = AreaBeanLocalSaveBean()
    // Walks up parentData, so one leaf node fills the city, district and street slots.
    organzeSaveData(areaBean, bean)
    bean.label = areaBean.name
    bean.adCode = areaBean.adcode
    bean.bannercode = areaBean.bannercode
    bean.columnscode = areaBean.columnscode

    appendSaveDatatoLocal(bean)
    EventBus.getDefault().post(AreaBeanWrapper(areaBean, AreaBeanResultEnum.RESULT_SELECT))
    EventBus.getDefault().post(
        AreaBeanWrapper(
            areaBean,
            AreaBeanResultEnum.RESULT_WEATHER
        )
    )

}
/**
 *  选择的城市页面数据的拼装
 */
fun organzeSaveData(areaBean: AreaBean, saveBean: AreaBeanLocalSaveBean) {
    // Each node fills the slot matching its cityTpe; because the walk goes upward, an ancestor of
    // the same type overwrites the slot last.
    when (areaBean.cityTpe) {
        //市
        CityType.CITY -> {
            saveBean.city = areaBean
        }
        //区县
        CityType.DISTRICT_AND_COUNYY -> {
            saveBean.dac = areaBean
        }
        //街道
        CityType.STREET -> {
            saveBean.street = areaBean
        }
    }
    areaBean.parentData?.let {
        organzeSaveData(it, saveBean)
    }
}
/**
 * Null when nothing is saved or the list is empty.
 */
fun getRecentLocalSaveBean() = getSaveDataList()?.takeIf { it.isNotEmpty() }?.get(0)

/**
 * 最近选择的城市信息
 */
 fun getSaveDataList(): MutableList<AreaBeanLocalSaveBean>? {
    var saveStr = MmkvUtils.getInstance().get_common("AreaDataList", "")
    // Blank storage gives null, and unparsable JSON is logged and also gives null.
    if (saveStr.isBlank()) {
        return null
    }
    var list: MutableList<AreaBeanLocalSaveBean>? = null
    try {
        list = Gson().fromJson(
            saveStr,
            object : TypeToken<MutableList<AreaBeanLocalSaveBean>>() {}.type
        )
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return list
}
fun getSaveDataLists(): MutableList<AreaBeanLocalSaveBean>? {
    var saveStr = MmkvUtils.getInstance().get_common("AreaDataList", "")
    // Never returns null: blank, unparsable or "null" text falls through to a freshly saved
    // default entry.
    if (saveStr.isNotBlank()) {
        var list: MutableList<AreaBeanLocalSaveBean>? = null
        try {
            list = Gson().fromJson(
                saveStr,
                object : TypeToken<MutableList<AreaBeanLocalSaveBean>>() {}.type
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        list?.let {
            return it
        }
    }
    return loadDefaultCityBean()
}

fun getSaveDataLists(bean: AreaBean): MutableList<AreaBeanLocalSaveBean>? {
    return loadDefaultCityBean(bean)
}
/**
 *    地区菜单中默认显示的城市列表
 */
fun loadDefaultCityBean(): MutableList<AreaBeanLocalSaveBean> {
    val list: MutableList<AreaBeanLocalSaveBean> = ArrayList()
    val bean = AreaBeanLocalSaveBean.createDeafultBeean()
    // Writes the default into storage as well, so later reads find it.
    appendSaveDatatoLocal(bean)
    list.add(bean)
    return list
}

fun loadDefaultCityBean(bean:AreaBean): MutableList<AreaBeanLocalSaveBean> {
    val list: MutableList<AreaBeanLocalSaveBean> = ArrayList()
    val bean = AreaBeanLocalSaveBean.createDeafultBeean(bean)
    // Same as above, but the default is built from the given area.
    appendSaveDatatoLocal(bean)
    list.add(bean)
    return list
}

/*
* 定位城市
*  */
fun getLocDefaultCity(context: Context, name: String): AreaBean? {
    // Searches only the children of each top-level child for a name containing the text. It
    // returns the first match with parentData set to its parent, and throws if any children list
    // is null.
    var loc = getCityData(context)
    var cities = loc.children!!

    cities.forEach { dc ->
        var dcdistListBean = dc.children!!

        dcdistListBean.forEach { dis ->
            if (dis.name.contains(name)) {
                var result = dis
                //设置二级的parenddata
                result.parentData = dc
                return result
            }
        }
    }
    return null
}
//从手机缓存中取的城市区域数据
fun readCityData(context: Context): String {
    // Gives the cached text, or an empty string when it is missing or blank.
    var oldResult = MmkvUtils.getInstance().get_common("CityCatalogueData")
    if (oldResult != null && oldResult.isNotBlank()) {
        return oldResult
    }
    return ""
}
