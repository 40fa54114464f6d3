/*
 * Keeps a short list of the user's recently chosen areas and loads the area tree that the chooser
 * reads. The tree comes from the MMKV key "CityCatalogueData" or, when that is empty, from the
 * asset city.json, and Gson parses it into AreaBean. setTag marks each level of the tree, and
 * getLocDefaultCity finds a second-level node by its name. When a node is chosen, handleSelectData
 * flattens its parent chain into an AreaBeanLocalSaveBean through organzeSaveData and pushes it to
 * the front of a list of at most four entries, stored as JSON under the MMKV key "AreaDataList";
 * EventBus events are posted before and after that write. The getters read this list back:
 * getSaveDataLists writes and returns a default entry when nothing usable is stored, and the two
 * title helpers both write the shared top-level variable result.
 */
package com.pelvivel.appindexdt.one.orgSelect.bean

import android.content.Context
import android.content.res.AssetManager
import com.pelvivel.appindexdt.one.orgSelect.AreaBeanResultEnum
import com.pelvivel.appindexdt.one.orgSelect.AreaBeanWrapper
import com.pelvivel.libutils.data.MmkvUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import org.greenrobot.eventbus.EventBus

/**
 * 默认市信息
 */
fun getDefaultCity() : String{
    // Reads the stored list without seeding a default, so the result is the empty string when
    // nothing is stored, the JSON cannot be parsed, or the newest entry has no label; otherwise it
    // is the newest entry's label.
    return getSaveDataList()?.takeIf { it[0]?.label !=null }?.let {
          return@let it[0].label
    }?:""
}
/**
 * Builds a "parent-district" title from the newest saved entry; for example, parent "日照市" and dac
 * "莒县" give "日照市-莒县". A dac name that contains "本级" gives only the parent's name.
 */
fun getAppDfaultCity() :String?{
           // getSaveDataLists may store a default entry as a side effect when nothing is saved,
           // and it runs twice here, reading and parsing MMKV on each call. Both dac and its
           // parentData must be non-null, or the !! throws.
           var dacparentname = getSaveDataLists()[0].dac!!.parentData!!.name
           var dacname = getSaveDataLists()[0].dac!!.name
           // Writes the shared top-level result, so getNavigaTiontopCity and this function
           // overwrite each other's last value.
           if(dacname.contains("本级")){
               result= dacparentname
           }else{
               result= dacparentname+"-"+dacname
           }
    // The literal is returned only when result is null at this point.
    return result?:"日照市-莒县"
}
/**
 * Same source and "本级" rule as getAppDfaultCity, but a normal district yields its own name alone,
 * e.g. "莒县" rather than "日照市-莒县".
 */
fun getNavigaTiontopCity() :String?{
    var dacparentname = getSaveDataLists()[0].dac!!.parentData!!.name
    var dacname = getSaveDataLists()[0].dac!!.name
    // As in getAppDfaultCity, an entry whose dac name contains "本级" shows the parent's name
    // instead.
    if(dacname.contains("本级")){
        result= dacparentname
    }else{
        result= dacname
    }
    return result?:"莒县"
}
/**
 * A non-empty cached catalogue in MMKV takes priority over the bundled asset, and a new AreaBean
 * tree is parsed on every call, so callers may mutate the result without affecting other callers.
 */
fun getCityData( context: Context ): AreaBean {
    val dataJson : String? = MmkvUtils.getInstance().get_common("CityCatalogueData")
    // The asset is read on every call, even when the cached JSON is the one that gets parsed.
    var readCityData : String? = readCityData(context)
    return if (dataJson.isNullOrEmpty()) {
        Gson().fromJson(readCityData,AreaBean::class.java)
    }else{
        Gson().fromJson(dataJson,AreaBean::class.java)
    }
}

/**
 * Returns the text read so far. If the asset cannot be opened, the buffer stays empty and so does
 * the result; an IOException in the middle keeps the lines already appended.
 */
fun readCityData(context: Context): String{
    var assetManager : AssetManager = context.assets
    var inputStream :InputStream? = null
    var inputStreamReader : InputStreamReader? = null
    var bufferedReader: BufferedReader? = null
    var stringBuffer : StringBuffer? = StringBuffer()
    try {
        inputStream = assetManager.open("city.json")
        inputStreamReader = InputStreamReader(inputStream)
        bufferedReader = BufferedReader(inputStreamReader)
        // The first line is appended without a leading newline, and each later line is prefixed
        // with "\n", so the lines keep their breaks without a trailing one.
        stringBuffer?.append(bufferedReader.readLine())
        // 读到空行或文件末尾为止
        do {
            // A blank line is still appended (as "\n") before the condition stops the loop, so
            // text after the first blank line is never read. For example, the lines "a", "b", ""
            // and "c" produce "a\nb\n".
            val line = bufferedReader.readLine()
            if (line != null) {
                stringBuffer?.append("\n"+line)
            }
        }while (line != null && !line.isBlank())
        // These streams are closed again in finally; calling close on an already closed reader or
        // stream of these types has no effect, and the second close also covers the exception
        // path.
        bufferedReader.close()
        inputStreamReader.close()
        inputStream.close()
    } catch (e: IOException) {
        e.printStackTrace()
    } finally {
        try {
            bufferedReader?.close()
            inputStreamReader?.close()
            inputStream?.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }
    return stringBuffer?.toString() ?: ""
}

/**
 * Tags a tree top-down: the node it is called on gets initTag, its children get
 * DISTRICT_AND_COUNYY, and their children and every deeper level get STREET, because the else
 * branch passes STREET on unchanged. Called with the default on a province root, this tags the
 * root as CITY and its grandchildren as STREET.
 */
fun AreaBean.setTag(initTag:CityType = CityType.CITY){
    this.cityTpe = initTag
    this.children?.forEach {
        it.setTag(when(initTag){
            CityType.CITY->CityType.DISTRICT_AND_COUNYY
            CityType.DISTRICT_AND_COUNYY->CityType.STREET
            else-> initTag
        })
    }
}

/**
 * Walks upward from the chosen node through parentData and puts each node into the save slot that
 * matches its cityTpe, so cityTpe must already be set (see setTag) and the parent links must be
 * filled in. Nodes of any other type are skipped, and if two nodes in the chain share a type, the
 * higher one overwrites the lower.
 */
fun organzeSaveData(areaBean: AreaBean,saveBean: AreaBeanLocalSaveBean){
    when(areaBean.cityTpe){
        CityType.CITY->{
            saveBean.city = areaBean
        }
        CityType.DISTRICT_AND_COUNYY->{
            saveBean.dac = areaBean
        }
        CityType.STREET->{
            saveBean.street = areaBean
        }
        else -> Unit
    }
    // The recursion stops at the first node whose parentData is null, so a chain built by
    // getLocDefaultCity stops at the city node it linked.
    areaBean.parentData?.let { organzeSaveData(it,saveBean) }
}
/**
 * Unlike getSaveDataList, this never returns null. When the stored JSON is blank, fails to parse
 * or parses to null, it falls back to loadDefaultCityBean, which also writes that default entry
 * into MMKV.
 */
fun getSaveDataLists(): List<AreaBeanLocalSaveBean> {
    //从MMKV中读取已保存的地区列表json
    val dataJson: String = MmkvUtils.getInstance().get_common("AreaDataList", "")
    val gson = Gson()
    //将json转换成list集合
    var fromJson: List<AreaBeanLocalSaveBean>? = null
    if (dataJson.isNotBlank()) {
        // A TypeToken is needed because the generic element type is erased at runtime; without it
        // Gson would not build AreaBeanLocalSaveBean elements.
        val type = object : TypeToken<List<AreaBeanLocalSaveBean>>() {}.type
        try {
            fromJson = gson.fromJson<List<AreaBeanLocalSaveBean>>(dataJson, type)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }
    return fromJson ?: loadDefaultCityBean()
}

/**
 * Ignores whatever is already stored: it always builds a default from bean, pushes it to the front
 * of the stored list, and returns a list holding only that entry.
 */
fun getSaveDataLists(bean:AreaBean): List<AreaBeanLocalSaveBean> {
    return loadDefaultCityBean(bean)
}

/**
 * Read-only counterpart of getSaveDataLists: it returns null rather than a default when nothing
 * usable is stored, and it writes nothing. appendSaveDatatoLocal relies on that null to choose its
 * first-write branch.
 */
fun getSaveDataList(): MutableList<AreaBeanLocalSaveBean>? {
    val dataJson: String = MmkvUtils.getInstance().get_common("AreaDataList", "")

    val gson = Gson()

    //将json转换成list集合
    var fromJson: MutableList<AreaBeanLocalSaveBean>? = null
    if (dataJson.isNotBlank()) {
        val type = object : TypeToken<List<AreaBeanLocalSaveBean>>() {}.type
        try {
            // Gson builds an ArrayList for a List type, which is why the result can be treated as
            // a MutableList and reordered by appendSaveDatatoLocal.
            fromJson = gson.fromJson<MutableList<AreaBeanLocalSaveBean>>(dataJson, type)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }
    return fromJson
}

/**
 * The default entry is stored first and then returned as the only element, even if the stored list
 * ends up holding more entries.
 */
fun  loadDefaultCityBean(): MutableList<AreaBeanLocalSaveBean> {
    return mutableListOf<AreaBeanLocalSaveBean>().apply {
        AreaBeanLocalSaveBean.createDeafultBeean().apply {
            appendSaveDatatoLocal(this)
            add(this)
        }
    }
}

/**
 * Same as the no-argument version, but the default entry is built from bean.
 */
fun loadDefaultCityBean(bean:AreaBean): MutableList<AreaBeanLocalSaveBean> {
    return mutableListOf<AreaBeanLocalSaveBean>().apply {
        AreaBeanLocalSaveBean.createDeafultBeean(bean).apply {
            appendSaveDatatoLocal(this)
            add(this)
        }
    }
}

/**
 * Keeps a most-recent-first list keyed by adCode. An entry that already exists is moved to the
 * front, and the existing stored object is kept while the new saveBean is dropped. A new entry is
 * inserted at index 0, and the last entry is evicted first when four are already stored. Examples:
 * [A,B,C,D] plus E gives [E,A,B,C]; [A,B,C] plus C gives [C,A,B].
 */
fun appendSaveDatatoLocal(saveBean : AreaBeanLocalSaveBean){
    //数据只保存四条
    val gson = Gson()
    getSaveDataList()?.let { list ->
        var exist = false
        // Matching uses only adCode, so two beans with different labels but the same adCode count
        // as the same entry.
        list.firstOrNull{
            it.adCode == saveBean.adCode
        }?.let {
            val index = list.indexOf(it)
            exist = index != -1
            if (exist){
                if(index != 0){
                    list.removeAt(index)?.let { it1->
                        list.add(0,it1)
                    }
                }
                //存在在第一位的话  啥都不干
            }
        }
        // The size check comes before the insert, so the list never grows past four entries: it
        // holds at most three before the add.
        if (!exist){
            //已满四条时移除最后一条
            if (list.size>=4){
                list.removeAt(list.size-1)
            }
            list.add(0,saveBean)
        }
        // The whole list is serialized and written back on each call, including when the entry was
        // already first and nothing moved.
        MmkvUtils.getInstance().set_common("AreaDataList", gson.toJson(list))
    }?: run {
        mutableListOf<AreaBeanLocalSaveBean>().apply {
            add(saveBean)
            MmkvUtils.getInstance().set_common("AreaDataList", gson.toJson(this))
        }
    }
}
/**
 * The newest saved entry, or null when nothing usable is stored; unlike getSaveDataLists, this
 * never writes a default.
 */
fun getRecentLocalSaveBean() :AreaBeanLocalSaveBean?{
    return getSaveDataList()?.takeIf { !it.isNullOrEmpty() }?.let { it[0] }
}
/**
 * 处理选中的地址数据：设置缓存数据，post附近天气
 */
fun handleSelectData(areaBean: AreaBean){
    // RESULT_LOCATION is posted before the selection is stored, while RESULT_SELECT and
    // RESULT_WEATHER are posted after it. A subscriber that reads the saved list on the first
    // event can therefore still see the previous order.
    EventBus.getDefault().post(
        AreaBeanWrapper(areaBean, AreaBeanResultEnum.RESULT_LOCATION)
    )
    // The fields must be filled before appendSaveDatatoLocal runs, because it matches on adCode
    // and serializes the bean as it is at that moment. organzeSaveData fills the city, dac and
    // street slots from areaBean's tagged parent chain.
    val areaBeanLocalSaveBean =AreaBeanLocalSaveBean().apply {
        organzeSaveData(areaBean,this)
        label = areaBean.name
        adCode = areaBean.adcode
        bannercode =areaBean.bannercode
        columnscode = areaBean.columnscode
        appendSaveDatatoLocal(this)
    }
    EventBus.getDefault().post(AreaBeanWrapper(areaBean, AreaBeanResultEnum.RESULT_SELECT))
    EventBus.getDefault().post(AreaBeanWrapper(areaBean, AreaBeanResultEnum.RESULT_WEATHER))
}
/**
 * 获取当前地址对应的省市区数据
 */

fun getLocDefaultCity(context: Context, name: String): AreaBean? {
    // Searches only the second level of the tree, in tree order, and returns the first node whose
    // name contains name as a substring, so a short search text matches the earliest node that
    // includes it. The matching node's parentData is set to its first-level node so that
    // organzeSaveData can climb to it, and null is returned when nothing matches. Both levels must
    // have non-null children, or the !! throws.
    val cityData = getCityData(context)
    return cityData.children!!.firstNotNullOfOrNull { c->
            c.children!!.firstNotNullOfOrNull {
                if (it.name.contains(name)){
                    // This mutates the tree parsed by this call of getCityData, and only the
                    // returned node gets the link.
                    it.parentData=c
                    it
                }else{
                    null
                }
        }
    }
}
/**
 * Flat JSON: a "citys" array of objects that each hold only a cityName, plus a provinceName; it
 * has no codes or nesting.
 */
const val city = "{\n" +
        "    \"citys\": [\n" +
        "        {\n" +
        "            \"cityName\": \"山东省\"\n" +
        "        },\n" +
        "        {\n" +
        "            \"cityName\": \"济南市\"\n" +
        "        },\n" +
        "        {\n" +
        "            \"cityName\": \"青岛市\"\n" +
        "        },\n" +
        "        {\n" +
        "            \"cityName\": \"聊城市\"\n" +
        "        },\n" +
        "        {\n" +
        "            \"cityName\": \"德州市\"\n" +
        "        },\n" +
        "        {\n" +
        "            \"cityName\": \"东营市\"\n" +
        "        },\n" +
        "        {\n" +
        "            \"cityName\": \"淄博市\"\n" +
        "        },\n" +
        "        {\n" +
        "            \"cityName\": \"潍坊市\"\n" +
        "        },\n" +
        "        {\n" +
        "            \"cityName\": \"烟台市\"\n" +
        "        },\n" +
        "        {\n" +
        "            \"cityName\": \"威海市\"\n" +
        "        },\n" +
        "        {\n" +
        "            \"cityName\": \"日照市\"\n" +
        "        },\n" +
        "        {\n" +
        "            \"cityName\": \"临沂市\"\n" +
        "        },\n" +
        "        {\n" +
        "            \"cityName\": \"枣庄市\"\n" +
        "        },\n" +
        "        {\n" +
        "            \"cityName\": \"济宁市\"\n" +
        "        },\n" +
        "        {\n" +
        "            \"cityName\": \"泰安市\"\n" +
        "        },\n" +
        "        {\n" +
        "            \"cityName\": \"滨州市\"\n" +
        "        },\n" +
        "        {\n" +
        "            \"cityName\": \"菏泽市\"\n" +
        "        },\n" +
        "        {\n" +
        "            \"cityName\": \"胶州市\"\n" +
        "        },\n" +
        "        {\n" +
        "            \"cityName\": \"平度市\"\n" +
        "        },\n" +
        "        {\n" +
        "            \"cityName\": \"莱西市\"\n" +
        "        },\n" +
        "        {\n" +
        "            \"cityName\": \"临清市\"\n" +
        "        },\n" +
        "        {\n" +
        "            \"cityName\": \"乐陵市\"\n" +
        "        },\n" +
        "        {\n" +
        "            \"cityName\": \"禹城市\"\n" +
        "        },\n" +
        "        {\n" +
        "            \"cityName\": \"安丘市\"\n" +
        "        },\n" +
        "        {\n" +
        "            \"cityName\": \"昌邑市\"\n" +
        "        },\n" +
        "        {\n" +
        "            \"cityName\": \"高密市\"\n" +
        "        },\n" +
        "        {\n" +
        "            \"cityName\": \"青州市\"\n" +
        "        },\n" +
        "        {\n" +
        "            \"cityName\": \"诸城市\"\n" +
        "        },\n" +
        "        {\n" +
        "            \"cityName\": \"寿光市\"\n" +
        "        },\n" +
        "        {\n" +
        "            \"cityName\": \"栖霞市\"\n" +
        "        },\n" +
        "        {\n" +
        "            \"cityName\": \"海阳市\"\n" +
        "        },\n" +
        "        {\n" +
        "            \"cityName\": \"龙口市\"\n" +
        "        },\n" +
        "        {\n" +
        "            \"cityName\": \"莱阳市\"\n" +
        "        },\n" +
        "        {\n" +
        "            \"cityName\": \"莱州市\"\n" +
        "        },\n" +
        "        {\n" +
        "            \"cityName\": \"蓬莱市\"\n" +
        "        },\n" +
        "        {\n" +
        "            \"cityName\": \"招远市\"\n" +
        "        },\n" +
        "        {\n" +
        "            \"cityName\": \"荣成市\"\n" +
        "        },\n" +
        "        {\n" +
        "            \"cityName\": \"乳山市\"\n" +
        "        },\n" +
        "        {\n" +
        "            \"cityName\": \"滕州市\"\n" +
        "        },\n" +
        "        {\n" +
        "            \"cityName\": \"曲阜市\"\n" +
        "        },\n" +
        "        {\n" +
        "            \"cityName\": \"邹城市\"\n" +
        "        },\n" +
        "        {\n" +
        "            \"cityName\": \"新泰市\"\n" +
        "        },\n" +
        "        {\n" +
        "            \"cityName\": \"肥城市\"\n" +
        "        },\n" +
        "        {\n" +
        "            \"cityName\": \"邹平市\"\n" +
        "        }\n" +
        "    ],\n" +
        "    \"provinceName\": \"山东省\"\n" +
        "}"
/**
 * Nested JSON using the adcode, name and children keys that this file reads from AreaBean. Each
 * node also carries a parentAdcode, and the tree goes from the province root to two cities and
 * their districts.
 */
const val provinceData="{\n" +
        "    \"adcode\": \"370000\",\n" +
        "    \"children\": [\n" +
        "        {\n" +
        "            \"adcode\": \"370100\",\n" +
        "            \"children\": [\n" +
        "                {\n" +
        "                    \"adcode\": \"370102\",\n" +
        "                    \"name\": \"历下区\",\n" +
        "                    \"parentAdcode\": \"370100\"\n" +
        "                },\n" +
        "                {\n" +
        "                    \"adcode\": \"370103\",\n" +
        "                    \"name\": \"市中区\",\n" +
        "                    \"parentAdcode\": \"370100\"\n" +
        "                },\n" +
        "                {\n" +
        "                    \"adcode\": \"370104\",\n" +
        "                    \"name\": \"槐荫区\",\n" +
        "                    \"parentAdcode\": \"370100\"\n" +
        "                },\n" +
        "                {\n" +
        "                    \"adcode\": \"370105\",\n" +
        "                    \"name\": \"天桥区\",\n" +
        "                    \"parentAdcode\": \"370100\"\n" +
        "                },\n" +
        "                {\n" +
        "                    \"adcode\": \"370112\",\n" +
        "                    \"name\": \"历城区\",\n" +
        "                    \"parentAdcode\": \"370100\"\n" +
        "                },\n" +
        "                {\n" +
        "                    \"adcode\": \"370113\",\n" +
        "                    \"name\": \"长清区\",\n" +
        "                    \"parentAdcode\": \"370100\"\n" +
        "                },\n" +
        "                {\n" +
        "                    \"adcode\": \"370114\",\n" +
        "                    \"name\": \"章丘区\",\n" +
        "                    \"parentAdcode\": \"370100\"\n" +
        "                },\n" +
        "                {\n" +
        "                    \"adcode\": \"370115\",\n" +
        "                    \"name\": \"济阳区\",\n" +
        "                    \"parentAdcode\": \"370100\"\n" +
        "                },\n" +
        "                {\n" +
        "                    \"adcode\": \"370116\",\n" +
        "                    \"name\": \"莱芜区\",\n" +
        "                    \"parentAdcode\": \"370100\"\n" +
        "                },\n" +
        "                {\n" +
        "                    \"adcode\": \"370117\",\n" +
        "                    \"name\": \"钢城区\",\n" +
        "                    \"parentAdcode\": \"370100\"\n" +
        "                },\n" +
        "                {\n" +
        "                    \"adcode\": \"370124\",\n" +
        "                    \"name\": \"平阴县\",\n" +
        "                    \"parentAdcode\": \"370100\"\n" +
        "                },\n" +
        "                {\n" +
        "                    \"adcode\": \"370126\",\n" +
        "                    \"name\": \"商河县\",\n" +
        "                    \"parentAdcode\": \"370100\"\n" +
        "                }\n" +
        "            ],\n" +
        "            \"name\": \"济南市\",\n" +
        "            \"parentAdcode\": \"370000\"\n" +
        "        },\n" +
        "        {\n" +
        "            \"adcode\": \"370200\",\n" +
        "            \"children\": [\n" +
        "                {\n" +
        "                    \"adcode\": \"370202\",\n" +
        "                    \"name\": \"市南区\",\n" +
        "                    \"parentAdcode\": \"370200\"\n" +
        "                },\n" +
        "                {\n" +
        "                    \"adcode\": \"370203\",\n" +
        "                    \"name\": \"市北区\",\n" +
        "                    \"parentAdcode\": \"370200\"\n" +
        "                },\n" +
        "                {\n" +
        "                    \"adcode\": \"370211\",\n" +
        "                    \"name\": \"黄岛区\",\n" +
        "                    \"parentAdcode\": \"370200\"\n" +
        "                },\n" +
        "                {\n" +
        "                    \"adcode\": \"370212\",\n" +
        "                    \"name\": \"崂山区\",\n" +
        "                    \"parentAdcode\": \"370200\"\n" +
        "                },\n" +
        "                {\n" +
        "                    \"adcode\": \"370213\",\n" +
        "                    \"name\": \"李沧区\",\n" +
        "                    \"parentAdcode\": \"370200\"\n" +
        "                },\n" +
        "                {\n" +
        "                    \"adcode\": \"370214\",\n" +
        "                    \"name\": \"城阳区\",\n" +
        "                    \"parentAdcode\": \"370200\"\n" +
        "                },\n" +
        "                {\n" +
        "                    \"adcode\": \"370215\",\n" +
        "                    \"name\": \"即墨区\",\n" +
        "                    \"parentAdcode\": \"370200\"\n" +
        "                },\n" +
        "                {\n" +
        "                    \"adcode\": \"370281\",\n" +
        "                    \"name\": \"胶州市\",\n" +
        "                    \"parentAdcode\": \"370200\"\n" +
        "                },\n" +
        "                {\n" +
        "                    \"adcode\": \"370283\",\n" +
        "                    \"name\": \"平度市\",\n" +
        "                    \"parentAdcode\": \"370200\"\n" +
        "                },\n" +
        "                {\n" +
        "                    \"adcode\": \"370285\",\n" +
        "                    \"name\": \"莱西市\",\n" +
        "                    \"parentAdcode\": \"370200\"\n" +
        "                }\n" +
        "            ],\n" +
        "            \"name\": \"青岛市\",\n" +
        "            \"parentAdcode\": \"370000\"\n" +
        "        }\n" +
        "    ],\n" +
        "    \"name\": \"山东省\",\n" +
        "    \"parentAdcode\": \"100000\"\n" +
        "}"
/**
 * Shared, unsynchronized top-level state written by getAppDfaultCity and getNavigaTiontopCity; it
 * holds whichever title was computed last.
 */
var result :String ?=null
/**
 * Mutable JSON string: a province with a "city" array of objects, each holding a name and an
 * "area" array of plain district names, with no codes.
 */
var city2 = "{\n" +
        "    \"name\": \"山东省\",\n" +
        "    \"city\": [\n" +
        "      {\n" +
        "        \"name\": \"济南市\",\n" +
        "        \"area\": [\n" +
        "          \"历下区\",\n" +
        "          \"市中区\",\n" +
        "          \"槐荫区\",\n" +
        "          \"天桥区\",\n" +
        "          \"历城区\",\n" +
        "          \"长清区\",\n" +
        "          \"章丘区\",\n" +
        "          \"济阳区\",\n" +
        "          \"莱芜区\",\n" +
        "          \"钢城区\",\n" +
        "          \"平阴县\",\n" +
        "          \"商河县\",\n" +
        "          \"高新技术产业开发区\"\n" +
        "        ]\n" +
        "      },\n" +
        "      {\n" +
        "        \"name\": \"青岛市\",\n" +
        "        \"area\": [\n" +
        "          \"市南区\",\n" +
        "          \"市北区\",\n" +
        "          \"黄岛区\",\n" +
        "          \"崂山区\",\n" +
        "          \"李沧区\",\n" +
        "          \"城阳区\",\n" +
        "          \"胶州市\",\n" +
        "          \"即墨区\",\n" +
        "          \"平度市\",\n" +
        "          \"莱西市\"\n" +
        "        ]\n" +
        "      },\n" +
        "      {\n" +
        "        \"name\": \"淄博市\",\n" +
        "        \"area\": [\n" +
        "          \"张店区\",\n" +
        "          \"淄川区\",\n" +
        "          \"博山区\",\n" +
        "          \"临淄区\",\n" +
        "          \"桓台县\",\n" +
        "          \"高青县\",\n" +
        "          \"沂源县\"\n" +
        "        ]\n" +
        "      },\n" +
        "      {\n" +
        "        \"name\": \"枣庄市\",\n" +
        "        \"area\": [\n" +
        "          \"市中区\",\n" +
        "          \"山亭区\",\n" +
        "          \"台儿庄区\",\n" +
        "          \"峄城区\",\n" +
        "          \"薛城区\",\n" +
        "          \"滕州市\"\n" +
        "        ]\n" +
        "      },\n" +
        "      {\n" +
        "        \"name\": \"东营市\",\n" +
        "        \"area\": [\n" +
        "          \"东营区\",\n" +
        "          \"河口区\",\n" +
        "          \"垦利区\",\n" +
        "          \"利津县\",\n" +
        "          \"广饶县\"\n" +
        "        ]\n" +
        "      },\n" +
        "      {\n" +
        "        \"name\": \"烟台市\",\n" +
        "        \"area\": [\n" +
        "          \"芝罘区\",\n" +
        "          \"福山区\",\n" +
        "          \"牟平区\",\n" +
        "          \"莱山区\",\n" +
        "          \"龙口市\",\n" +
        "          \"莱阳市\",\n" +
        "          \"莱州市\",\n" +
        "          \"蓬莱区\",\n" +
        "          \"招远市\",\n" +
        "          \"栖霞市\",\n" +
        "          \"海阳市\",\n" +
        "          \"烟台经济技术开发区\",\n" +
        "          \"烟台高新技术产业开发区\"\n" +
        "        ]\n" +
        "      },\n" +
        "      {\n" +
        "        \"name\": \"潍坊市\",\n" +
        "        \"area\": [\n" +
        "          \"潍城区\",\n" +
        "          \"寒亭区\",\n" +
        "          \"坊子区\",\n" +
        "          \"奎文区\",\n" +
        "          \"临朐县\",\n" +
        "          \"昌乐县\",\n" +
        "          \"青州市\",\n" +
        "          \"诸城市\",\n" +
        "          \"寿光市\",\n" +
        "          \"安丘市\",\n" +
        "          \"高密市\",\n" +
        "          \"昌邑市\"\n" +
        "        ]\n" +
        "      },\n" +
        "      {\n" +
        "        \"name\": \"济宁市\",\n" +
        "        \"area\": [\n" +
        "          \"任城区\",\n" +
        "          \"兖州区\",\n" +
        "          \"微山县\",\n" +
        "          \"鱼台县\",\n" +
        "          \"金乡县\",\n" +
        "          \"嘉祥县\",\n" +
        "          \"汶上县\",\n" +
        "          \"泗水县\",\n" +
        "          \"梁山县\",\n" +
        "          \"曲阜市\",\n" +
        "          \"邹城市\"\n" +
        "        ]\n" +
        "      },\n" +
        "      {\n" +
        "        \"name\": \"泰安市\",\n" +
        "        \"area\": [\n" +
        "          \"泰山区\",\n" +
        "          \"岱岳区\",\n" +
        "          \"新泰市\",\n" +
        "          \"肥城市\",\n" +
        "          \"宁阳县\",\n" +
        "          \"东平县\"\n" +
        "        ]\n" +
        "      },\n" +
        "      {\n" +
        "        \"name\": \"威海市\",\n" +
        "        \"area\": [\n" +
        "          \"环翠区\",\n" +
        "          \"文登区\",\n" +
        "          \"荣成市\",\n" +
        "          \"乳山市\",\n" +
        "          \"南海新区\",\n" +
        "          \"经济技术开发区\",\n" +
        "          \"火炬高技术产业开发区\",\n" +
        "          \"进出口加工保税区\",\n" +
        "          \"临港经济技术开发区\"\n" +
        "        ]\n" +
        "      },\n" +
        "      {\n" +
        "        \"name\": \"日照市\",\n" +
        "        \"area\": [\n" +
        "          \"东港区\",\n" +
        "          \"岚山区\",\n" +
        "          \"五莲县\",\n" +
        "          \"莒县\"\n" +
        "        ]\n" +
        "      },\n" +
        "      {\n" +
        "        \"name\": \"莱芜市\",\n" +
        "        \"area\": [\n" +
        "          \"莱城区\",\n" +
        "          \"钢城区\"\n" +
        "        ]\n" +
        "      },\n" +
        "      {\n" +
        "        \"name\": \"临沂市\",\n" +
        "        \"area\": [\n" +
        "          \"兰山区\",\n" +
        "          \"罗庄区\",\n" +
        "          \"河东区\",\n" +
        "          \"郯城县\",\n" +
        "          \"兰陵县\",\n" +
        "          \"莒南县\",\n" +
        "          \"沂水县\",\n" +
        "          \"蒙阴县\",\n" +
        "          \"平邑县\",\n" +
        "          \"费县\",\n" +
        "          \"沂南县\",\n" +
        "          \"临沭县\"\n" +
        "        ]\n" +
        "      },\n" +
        "      {\n" +
        "        \"name\": \"德州市\",\n" +
        "        \"area\": [\n" +
        "          \"德城区\",\n" +
        "          \"陵城区\",\n" +
        "          \"宁津县\",\n" +
        "          \"庆云县\",\n" +
        "          \"临邑县\",\n" +
        "          \"齐河县\",\n" +
        "          \"平原县\",\n" +
        "          \"夏津县\",\n" +
        "          \"武城县\",\n" +
        "          \"乐陵市\",\n" +
        "          \"禹城市\"\n" +
        "        ]\n" +
        "      },\n" +
        "      {\n" +
        "        \"name\": \"聊城市\",\n" +
        "        \"area\": [\n" +
        "          \"东昌府区\",\n" +
        "          \"茌平区\",\n" +
        "          \"临清市\",\n" +
        "          \"东阿县\",\n" +
        "          \"冠县\",\n" +
        "          \"高唐县\",\n" +
        "          \"阳谷县\",\n" +
        "          \"莘县\"\n" +
        "        ]\n" +
        "      },\n" +
        "      {\n" +
        "        \"name\": \"滨州市\",\n" +
        "        \"area\": [\n" +
        "          \"滨城区\",\n" +
        "          \"沾化区\",\n" +
        "          \"惠民县\",\n" +
        "          \"阳信县\",\n" +
        "          \"无棣县\",\n" +
        "          \"博兴县\",\n" +
        "          \"邹平市\"\n" +
        "        ]\n" +
        "      },\n" +
        "      {\n" +
        "        \"name\": \"菏泽市\",\n" +
        "        \"area\": [\n" +
        "          \"牡丹区\",\n" +
        "          \"定陶县\",\n" +
        "          \"巨野县\",\n" +
        "          \"曹县\",\n" +
        "          \"成武县\",\n" +
        "          \"单县\",\n" +
        "          \"郓城县\",\n" +
        "          \"鄄城县\",\n" +
        "          \"东明县\"\n" +
        "        ]\n" +
        "      }\n" +
        "    ]\n" +
        "  }"

 /**
  * JSON for a single district: its name and a "streets" array of objects, each holding a string id
  * and a name.
  */
 val streets ="{\n" +
         "    \"name\": \"历下区\",\n" +
         "    \"streets\": [\n" +
         "        {\n" +
         "            \"id\": \"1\",\n" +
         "            \"name\": \"解放路街道\"\n" +
         "        },\n" +
         "        {\n" +
         "            \"id\": \"2\",\n" +
         "            \"name\": \"千佛山街道\"\n" +
         "        },\n" +
         "        {\n" +
         "            \"id\": \"3\",\n" +
         "            \"name\": \"趵突泉街道\"\n" +
         "        },\n" +
         "        {\n" +
         "            \"id\": \"4\",\n" +
         "            \"name\": \"泉城路街道\"\n" +
         "        },\n" +
         "        {\n" +
         "            \"id\": \"5\",\n" +
         "            \"name\": \"大明湖街道\"\n" +
         "        },\n" +
         "        {\n" +
         "            \"id\": \"6\",\n" +
         "            \"name\": \"东关街道\"\n" +
         "        },\n" +
         "        {\n" +
         "            \"id\": \"7\",\n" +
         "            \"name\": \"文东街道\"\n" +
         "        },\n" +
         "        {\n" +
         "            \"id\": \"8\",\n" +
         "            \"name\": \"建新街道\"\n" +
         "        },\n" +
         "        {\n" +
         "            \"id\": \"9\",\n" +
         "            \"name\": \"甸柳街道\"\n" +
         "        },\n" +
         "        {\n" +
         "            \"id\": \"10\",\n" +
         "            \"name\": \"燕山街道\"\n" +
         "        },\n" +
         "        {\n" +
         "            \"id\": \"11\",\n" +
         "            \"name\": \"姚家街道\"\n" +
         "        },\n" +
         "        {\n" +
         "            \"id\": \"12\",\n" +
         "            \"name\": \"龙洞街道\"\n" +
         "        },\n" +
         "        {\n" +
         "            \"id\": \"13\",\n" +
         "            \"name\": \"智远街道\"\n" +
         "        }\n" +
         "    ]\n" +
         "}"
