/*
 * Turns content beans from home, local, collection and library lists into launches of screens,
 * mostly by copying their fields into the NewsBean, ReaderResourceInfo or
 * SmallVideoListReply.DatalistBean types those screens read. Three launch styles are used:
 * explicit Intents to imported activity classes, implicit Intents whose action is the package name
 * plus a screen path, and dataability uris passed to HiosHelperNew.resolveAd. The object keeps no
 * state, so each call builds what it needs from its arguments and returns after starting a screen
 * or after handing a callback to a login helper. Every method that parses JSON wraps its work in
 * try and shows the same long toast on failure instead of navigating.
 */
package com.pelvivel.appcommon.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.pelvolin.frame.util.ActivityUtil
import com.pelvolin.lighthouse.competition.activity.CompetitionActivity
import com.pelvolin.lighthouse.master.amodule.main.activity.NewsDetailActivity
import com.pelvolin.lighthouse.master.amodule.main.activity.VideoListActivity
import com.pelvolin.lighthouse.master.amodule.main.activity.VideoPlayActivity
import com.pelvolin.lighthouse.master.amodule.main.inter.ToWorkSpaceFactory
import com.pelvolin.lighthouse.master.amodule.main.inter.WorkBean
import com.pelvolin.lighthouse.master.amodule.main.util.NewsSkipUtil
import com.pelvolin.lighthouse.master.amodule.specialsubject.activity.OtherSpecialSubjectActivity
import com.pelvolin.lighthouse.master.biz.AppsItemMgr
import com.pelvolin.lighthouse.master.biz.LoginMgr
import com.pelvolin.lighthouse.master.entity.AppsItemEntity
import com.pelvolin.lighthouse.master.entity.NewsBean
import com.pelvolin.lighthouse.master.entity.ReaderResourceInfo
import com.pelvolin.lighthouse.master.http.entity.SmallVideoListReply
import com.pelvolin.lighthouse.lorlevex.activity.LorlevexVideoPlayActivity
import com.pelvivel.appcommon.web.activity.H5WebAct
import com.pelvivel.biz2.bean.home.DtAudioVisualYeWu
import com.pelvivel.biz2.bean.home.DtPartyBean
import com.pelvivel.biz2.bean.home.DtSpecialYeWu
import com.pelvivel.biz2.bean.home.GroupWordListBean
import com.pelvivel.biz2.bean.home.HomeHeadLinesYeWu
import com.pelvivel.biz2.bean.home.HomeNoticeYeWu
import com.pelvivel.biz2.bean.home.HotListBean
import com.pelvivel.biz2.bean.local.LocalColumnBeans
import com.pelvivel.biz2.bean.propaganda.BookYewuN
import com.pelvivel.biz2.bean.propaganda.HotBookYeWu
import com.pelvivel.biz2.bean.user.MyCollectYeWu
import com.pelvivel.libutils.SlbLoginUtil
import com.just.agentweb.geek.hois3.HiosHelperNew
import com.pelvivel.libutils.data.MmkvUtils

/**
 * Has no fields, so its methods can be called in any order from any screen holding a suitable
 * Context or Activity.
 */
object StartOldAppUtil {

    /**
     * Copies the six fields a list item shares with NewsBean (id, channel_id, share_url, link_url,
     * title, img_url) and opens NewsDetailActivity with it under the "data" extra. The five
     * overloads below for LocalColumnBeans, DtPartyBean, GroupWordListBean, HomeNoticeYeWu and
     * HomeHeadLinesYeWu beans do the same for their types. Every other NewsBean field keeps
     * whatever NewsBean() starts with.
     */
    fun startNewsAct(context: Context, listDataBean: HotListBean.ListDataBean) {
        var NewsBean = NewsBean().apply {
            id = listDataBean.id
            channel_id = listDataBean.channel_id
            share_url = listDataBean.share_url
            link_url = listDataBean.link_url
            title = listDataBean.title
            img_url = listDataBean.img_url
        }
        val intent = Intent(context, NewsDetailActivity::class.java)
        intent.putExtra("city", "")
        // putExtra only accepts an object that is Serializable or Parcelable, so NewsBean must be
        // one of these for this line to compile.
        intent.putExtra("data", NewsBean)
        context.startActivity(intent)
    }

    /**
     * The whole body runs inside try. If mapping or launching throws, the call ends with no
     * navigation and a toast is shown.
     */
    fun startNewsAct(context: Activity, p: com.pelvivel.biz2.bean.dthome.NewsBean) {
        try {
            // The branching sits inside run, so operation, link_channel_id, media_type, appInfo
            // and this below all refer to the freshly filled NewsBean, not to p.
            NewsBean().run {
                id = p.id
                img_url = p.img_url
                media_type = p.media_type
                title = p.title
                link_url = p.link_url
                share_url = p.share_url
                date_time = p.date_time
                label = p.label
                channel = p.channel
                channel_id = p.channel_id
                appPlay = p.appPlay
                appPict = p.appPict
                appPict1 = p.appPict1
                channel_name_parent = p.channel_name_parent
                operation = p.operation
                link_channel_id = p.link_channel_id
                ghId = p.ghId
                isChecked = p.isChecked
                city = p.city
                tagshow = p.tagshow
                tj_img_url = p.tj_img_url
                url = p.url
                // appInfo is converted only when p.appInfo is not null; otherwise it stays null.
                // Inside apply the receiver is the new NewsAppInfo, so this@run is needed to read
                // from the source object; a plain name would copy each field onto itself.
                appInfo = p.appInfo?.run {
                    com.pelvolin.lighthouse.master.entity.NewsAppInfo().apply {
                        accessPath = this@run.accessPath
                        num = this@run.num
                        icon = this@run.icon
                        needLogin = this@run.needLogin
                        description = this@run.description
                        showNativeToolBar = this@run.showNativeToolBar
                        ios = this@run.ios
                        url = this@run.url
                        h5Version = this@run.h5Version
                        zipPath = this@run.zipPath
                        iosId = this@run.iosId
                        appType = this@run.appType
                        orgCode = this@run.orgCode
                        name = this@run.name
                        id = this@run.id
                        support = this@run.support
                        androidId = this@run.androidId
                    }
                }
                // operation picks the destination: "1" to "6" each open a fixed kind of screen,
                // and anything else, including null, falls through to the media_type check at the
                // end.
                if (operation == "1") {//专题
                    val intent = Intent(
                        context,
                        OtherSpecialSubjectActivity::class.java
                    )
                    // Only link_channel_id is sent to the subject screen, under "id"; the video
                    // list for "2" gets the same value under "data".
                    intent.putExtra("id", link_channel_id)
                    context.startActivity(intent)
                } else if (operation == "2") {//视频专题
                    val intent = Intent(
                        context,
                        VideoListActivity::class.java
                    )
                    intent.putExtra("data", link_channel_id)
                    context.startActivity(intent)
                } else if (operation == "3") {
                    ActivityUtil.startActivity(context, CompetitionActivity::class.java)
                } else if (operation == "4") {
                    // The launch is inside the callback given to LoginMgr.checkLogin, so it
                    // happens only if and when that callback runs.
                    LoginMgr.checkLogin(context) {
                        ActivityUtil.startActivity(context, LorlevexVideoPlayActivity::class.java)
                    }
                } else if (operation == "5") {//应用
                    // A null appInfo makes !! throw here, and the catch below turns that into the
                    // toast with no navigation.
                    val info = appInfo!!
                    val appsItemEntity = AppsItemEntity().apply {
                        appType = info.appType
                        appId = info.id
                        title = info.name
                        // info.icon is appended after a fixed host prefix, so its value is used as
                        // a path on that host.
                        iconDrawable = "http://s.party-news.example${info.icon}"
                        url = info.url
                        accessPath = info.accessPath
                        // Only the value 1 counts as needing login; 0 or any other number gives
                        // false.
                        needLogin = info.needLogin == 1
                    }
                    AppsItemMgr.onItemClick(context, appsItemEntity)
                } else if (operation == "6") {//小程序
                    // The applet target is described by a WorkBean whose url carries ghId. The
                    // factory turns it into an object whose toWork is then called with this
                    // activity.
                    val bean = WorkBean().apply {
                        type = "WECHAT_APPLET"
                        id = "YOUR_WECHAT_APP_ID"
                        url = ghId
                    }
                    val work = ToWorkSpaceFactory.createWorkSpaces(bean)
                    work.toWork(context)
                } else {
                    var mIntent:Intent
                    // For media_type "1" only the id goes to VideoPlayActivity. For any other
                    // value, e.g. "0" or null, the whole filled bean, appInfo included, goes to
                    // NewsDetailActivity.
                    if (media_type == "1") {
                        mIntent = Intent(context, VideoPlayActivity::class.java)
                        mIntent.putExtra("data", this.id)
                    }else{
                        mIntent = Intent(context, NewsDetailActivity::class.java)
                        mIntent.putExtra("city", "")
                        mIntent.putExtra("data", this)
                    }
                    context.startActivity(mIntent)
                }

            }
        } catch (e: Exception) {
            // Covers failures while copying, the !! above and startActivity itself, so a bad item
            // never leaves this method with an exception.
            e.printStackTrace()
            ToastUtils.showLong("数据解析异常")
        }
    }

    fun startNewsAct(context: Context, listDataBean: LocalColumnBeans.LocalColumnItemBean) {
        val NewsBean = NewsBean().apply {
            id = listDataBean.id
            channel_id = listDataBean.channel_id
            share_url = listDataBean.share_url
            link_url = listDataBean.link_url
            title = listDataBean.title
            img_url = listDataBean.img_url
        }
        val intent = Intent(context, NewsDetailActivity::class.java)
        intent.putExtra("city", "")
        intent.putExtra("data", NewsBean)
        context.startActivity(intent)
    }

    fun startNewsAct(context: Context, listDataBean: DtPartyBean.ListDataBean) {
        val NewsBean = NewsBean().apply {
            id = listDataBean.id
            channel_id = listDataBean.channel_id
            share_url = listDataBean.share_url
            link_url = listDataBean.link_url
            title = listDataBean.title
            img_url = listDataBean.img_url
        }
        val intent = Intent(context, NewsDetailActivity::class.java)
        intent.putExtra("city", "")
        intent.putExtra("data", NewsBean)
        context.startActivity(intent)
    }

    fun startNewsAct(context: Context, listDataBean: GroupWordListBean.ResultBeanX.ResultBean) {
        val NewsBean = NewsBean().apply {
            id = listDataBean.id
            channel_id = listDataBean.channel_id
            share_url = listDataBean.share_url
            title = listDataBean.title
            link_url = listDataBean.link_url
            img_url = listDataBean.img_url
        }
        val intent = Intent(context, NewsDetailActivity::class.java)
        intent.putExtra("city", "")
        intent.putExtra("data", NewsBean)
        context.startActivity(intent)
    }

    fun startNewsAct(context: Context, listDataBean: HomeNoticeYeWu.NoticeBean) {
        val NewsBean = NewsBean().apply {
            id = listDataBean.id
            channel_id = listDataBean.channel_id
            share_url = listDataBean.share_url
            link_url = listDataBean.link_url
            title = listDataBean.title
            img_url = listDataBean.img_url
        }
        val intent = Intent(context, NewsDetailActivity::class.java)
        intent.putExtra("city", "")
        intent.putExtra("data", NewsBean)
        context.startActivity(intent)
    }

    fun startNewsAct(context: Context, listDataBean: HomeHeadLinesYeWu.HeadLinesBean) {
        val NewsBean = NewsBean().apply {
            id = listDataBean.id
            channel_id = listDataBean.channel_id
            share_url = listDataBean.share_url
            link_url = listDataBean.link_url
            title = listDataBean.title
            img_url = listDataBean.img_url
        }
        val intent = Intent(context, NewsDetailActivity::class.java)
        intent.putExtra("city", "")
        intent.putExtra("data", NewsBean)
        context.startActivity(intent)
    }

    /**
     * A null json returns without any toast. The string is parsed straight into NewsBean, so by
     * default Gson matches its keys to NewsBean field names. Malformed JSON throws, and the catch
     * shows the toast without navigating.
     */
    fun startNewsAct(context: Context, json: String?) {
        if (json != null) {
            try {
                var listDataBean = GsonUtils.fromJson(json,NewsBean::class.java)
                val intent = Intent(context, NewsDetailActivity::class.java)
                intent.putExtra("city", "")
                intent.putExtra("data", listDataBean)
                context.startActivity(intent)
            } catch (e: Exception) {
                ToastUtils.showLong("数据解析异常")
            }
        }
    }

    /**
     * Only operation, link_channel_id, id, ghId, media_type, link_url and share_url are filled
     * before NewsSkipUtil.skip decides where to go; the other NewsBean fields keep their defaults.
     */
    fun startSpecial(context: Activity, bean: DtSpecialYeWu.SpecialBean) {
        val newBean = NewsBean().apply {
            operation = bean.operation
            link_channel_id = bean.link_channel_id
            id = bean.id
            link_channel_id = bean.link_channel_id
            ghId = bean.ghId
            media_type = bean.media_type
            link_url = bean.link_url
            share_url = bean.share_url
        }
        NewsSkipUtil.skip(context,newBean)
    }

    fun startVideoSpecial(context: Activity, link_channel_id: String) {
        // The uri is the app package name, followed by a screen path, the {act} marker and a data
        // query holding link_channel_id; the activity is passed to resolveAd twice.
        var uri = "dataability://${AppUtils.getAppPackageName()}.hs.act.dt.VideoListActivity{act}?data=${link_channel_id}"
        HiosHelperNew.resolveAd(context, context, uri)
    }

    /**
     * The collection and web-bridge methods below call this for "cms_video" items, with the id in
     * the data query.
     */
    fun startVideoSpecial1(context: Activity, id: String) {
        var uri = "dataability://${AppUtils.getAppPackageName()}.hs.act.dt.VideoPlayActivity{act}?data=${id}"
        HiosHelperNew.resolveAd(context, context, uri)
    }

    fun startVideoSpecial2(context: Activity, id: String) {
        // Builds the same uri as startVideoSpecial1.
        var uri = "dataability://${AppUtils.getAppPackageName()}.hs.act.dt.VideoPlayActivity{act}?data=${id}"
        HiosHelperNew.resolveAd(context, context, uri)
    }

    fun startLibrary(context: Context, bean: BookYewuN.BookBean) {
        // The book id is converted to a string before StartUtil.startDtLibrary receives it.
        StartUtil.startDtLibrary(context, bean.id.toString())
    }

    fun startLibrary(context: Context, bean: HotBookYeWu.HotBookBean.ShowResult) {
        // Copies eleven fields into a ReaderResourceInfo so the reader screens get the same object
        // type as the collection overload below.
        val ResourceInfo = ReaderResourceInfo()
        ResourceInfo.resourceId = bean.resourceId
        ResourceInfo.issueId = bean.issueId
        ResourceInfo.originalCover = bean.originalCover
        ResourceInfo.issueName = bean.issueName
        ResourceInfo.start = bean.start
        ResourceInfo.linkUrl = bean.linkUrl
        ResourceInfo.isCollection = bean.isCollection
        ResourceInfo.resourceName = bean.resourceName
        ResourceInfo.id = bean.id
        ResourceInfo.resourceType = bean.resourceType
        ResourceInfo.count = bean.count
        // resourceType 5 sends only resourceId to the listening screen; 2 sends the whole
        // ReaderResourceInfo to the newspaper reader; any other value, e.g. 1, opens the page
        // reader with the whole object.
        if (ResourceInfo.resourceType == 5) {
            // Intent(String) sets only an action, so a manifest entry must declare this
            // package-prefixed action. If none matches, startActivity throws
            // ActivityNotFoundException, and this overload has no try to catch it.
            val intent = Intent("${context.packageName}.hs.act.dttsg.TingshuActivity")
            intent.putExtra("resourceId", bean.resourceId)
            context.startActivity(intent)
        } else if (bean.resourceType == 2) {//报纸
            val intent =
                Intent("${context.packageName}.hs.act.dttsg.ReaderNewspaperActivity")
            intent.putExtra("resourceInfo", ResourceInfo)
            context.startActivity(intent)
        } else {
            val intent = Intent("${context.packageName}.hs.act.dttsg.ReaderPageActivity")
            intent.putExtra("resourceInfo", ResourceInfo)
            context.startActivity(intent)
        }
    }

    fun startLibrary(context: Context, bean: MyCollectYeWu.ResultBean) {
        try {
            val data = bean.commonField
            // A null commonField skips everything silently, with no toast.
            data?.let {
                var listDataBean = GsonUtils.fromJson(data, ReaderResourceInfo::class.java)
                // Routes by resourceType exactly as the HotBook overload does, but the parsed
                // object itself is what gets sent.
                when(listDataBean.resourceType){
                    5->{
                        val intent = Intent("${context.packageName}.hs.act.dttsg.TingshuActivity")
                        intent.putExtra("resourceId", listDataBean.resourceId)
                        context.startActivity(intent)
                    }
                    2->{
                        val intent = Intent("${context.packageName}.hs.act.dttsg.ReaderNewspaperActivity")
                        intent.putExtra("resourceInfo", listDataBean)
                        context.startActivity(intent)
                    }
                    else->{
                        val intent =
                            Intent("${context.packageName}.hs.act.dttsg.ReaderPageActivity")
                        intent.putExtra("resourceInfo", listDataBean)
                        context.startActivity(intent)
                    }
                }

            }
        } catch (e: Exception) {
            // Catches malformed commonField JSON as well as a missing activity for the chosen
            // action.
            ToastUtils.showLong("数据解析异常")
        }
    }

    fun startSmallVideo(context: Activity, title: String) {
        // The uri is built and resolved only inside the callback given to loginTowhere, so nothing
        // opens unless that callback runs.
        SlbLoginUtil.get().loginTowhere(context) {
            var uri =
                "dataability://${AppUtils.getAppPackageName()}.hs.act.dtws.SmallVideoListActivity{act}?title=$title"
            HiosHelperNew.resolveAd(context, context, uri)
        }
    }

    fun startSmallVideoTj(
        context: Context,
        position: Int,
        datas: List<DtAudioVisualYeWu.DtAudioVisual>,
        isMore: Boolean
    ) {
        // Each DtAudioVisual is copied field by field into a new DatalistBean in the same order,
        // so position refers to the same item in datas and in allList. putParcelableArrayList
        // requires DatalistBean to be Parcelable.
        val allList = ArrayList<SmallVideoListReply.DatalistBean>()
        for (p in datas) {
            allList.add(SmallVideoListReply.DatalistBean().apply {
                id = p.id
                name = p.name
                description = p.description
                companyName = p.companyName
                isLike = p.isLike
                likeSum = p.likeSum
                shareSum = p.shareSum
                collectSum = p.collectSum
                isCollect = p.isCollect
                type = p.type
                videoName = p.videoName
                videoUrl = p.videoUrl
                videoHeight = p.videoHeight
                videoWidth = p.videoWidth
                videoDuration = p.videoDuration
                videoScreenshotUrl = p.videoScreenshotUrl
                videoBlurScreenshotUrl = p.videoBlurScreenshotUrl
                sourcePlatform = p.sourcePlatform
                targetPlatform = p.targetPlatform
                tag = p.tag
                publishTime = p.publishTime
                period = p.period
                shareUrl = p.shareUrl
                val list = ArrayList<SmallVideoListReply.DatalistBean.TagObjBean>()
                // Each tag is copied with only its id and name into a new TagObjBean list.
                for (p in p.tagObj) {
                    list.add(SmallVideoListReply.DatalistBean.TagObjBean().apply {
                        id = p.id
                        name = p.name
                    })
                }
                tagObj = list
                playNum = p.playNum
            })
        }
        // The player receives the list, the start position, Page -1, From "SmallList" and whether
        // more items exist. The collection methods below send Page 1 and IS_HAVE_NEXT false
        // instead.
        val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.dtws.OnLineVideoActivity")
        val bundle = Bundle()
        bundle.putParcelableArrayList("Data", allList)
        bundle.putInt("Position", position)
        bundle.putInt("Page", -1)
        bundle.putString("From", "SmallList")
        bundle.putBoolean("IS_HAVE_NEXT",isMore)
        intent.putExtras(bundle)
        context.startActivity(intent)
    }

    fun startSmallVideoTj(context: Activity, position: Int, p: MyCollectYeWu.ResultBean) {
        val allList = ArrayList<SmallVideoListReply.DatalistBean>()
        try {
            val data = p.commonField
            data?.let {
                // commonField holds one video as JSON. A "cms_video" item goes to the id-based
                // player, and any other item plays alone in the short-video screen.
                var listDataBean = GsonUtils.fromJson(data, SmallVideoListReply.DatalistBean::class.java)
                if (!listDataBean.contentType.isNullOrEmpty() && listDataBean.contentType=="cms_video"){
                    startVideoSpecial1(context, listDataBean.id)
                }else{
                    allList.add(listDataBean)
                    val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.dtws.OnLineVideoActivity")
                    val bundle = Bundle()
                    // The list has a single entry, so the position can only point at it.
                    bundle.putParcelableArrayList("Data", allList)
                    // allList.indices is 0..0 here, so a position of 3 is replaced by 0, while 0
                    // stays 0.
                    bundle.putInt("Position", if (position in allList.indices) position else 0)
                    bundle.putInt("Page", 1)
                    bundle.putString("From", "SmallList")
                    bundle.putBoolean("IS_HAVE_NEXT",false)
                    intent.putExtras(bundle)
                    context.startActivity(intent)
                }
            }
        } catch (e: Exception) {
            ToastUtils.showLong("数据解析异常")
        }
    }

    /**
     * The web pages' small-video bridge hands over a favourite-style bean. A "cms_video" item, or
     * one with no video JSON but a content id, opens the player by id; any other item opens the
     * short-video screen with a one-item list that has no next page.
     */
    fun startnewSmallVideoTj(context: FragmentActivity, position: Int, p: MyCollectYeWu.ResultBean?) {
        // A null bean shows the toast and returns before any parsing.
        if (p == null) {
            ToastUtils.showLong("数据解析异常")
            return
        }
        try {
            val data = p.commonField
            // With no video JSON, the numeric contentId is the only fallback. For example,
            // contentId 17 opens the player with "17", while 0 or a negative value shows the
            // toast.
            if (data.isNullOrEmpty()) {
                if (p.contentId > 0) {
                    startVideoSpecial1(context, p.contentId.toString())
                } else {
                    ToastUtils.showLong("数据解析异常")
                }
                return
            }
            val listDataBean = GsonUtils.fromJson(data, SmallVideoListReply.DatalistBean::class.java)
            if (listDataBean.contentType == "cms_video") {
                // A "cms_video" item whose JSON id is null or empty uses contentId instead; for
                // example, id "" with contentId 17 opens "17".
                val id = if (listDataBean.id.isNullOrEmpty()) p.contentId.toString() else listDataBean.id
                startVideoSpecial1(context, id)
                return
            }
            val allList = ArrayList<SmallVideoListReply.DatalistBean>()
            allList.add(listDataBean)
            val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.dtws.OnLineVideoActivity")
            val bundle = Bundle()
            bundle.putParcelableArrayList("Data", allList)
            // one item only: the position can only point at it
            bundle.putInt("Position", if (position in allList.indices) position else 0)
            bundle.putInt("Page", 1)
            bundle.putString("From", "SmallList")
            bundle.putBoolean("IS_HAVE_NEXT", false)
            intent.putExtras(bundle)
            context.startActivity(intent)
        } catch (e: Exception) {
            ToastUtils.showLong("数据解析异常")
        }
    }

    fun startAudio(context: Activity) {
        SlbLoginUtil.get().loginTowhere(context) {
            // The stored font size is read as text with "1.0" as its default and converted to
            // Float. With nothing stored, the page gets size=1.0 in its query.
            var size: Float = MmkvUtils.getInstance().get_common("fontSize", "1.0").toFloat()
            val intent = Intent(context, H5WebAct::class.java)
            intent.putExtra("url", "http://v.party-news.example/voice/#/?size=$size")
            intent.putExtra("isrefresh", false)
            context.startActivity(intent)
        }
    }


    /**
     * These five methods differ only in the screen path of the uri they hand to resolveAd; of
     * them, only startBjdt adds a query.
     */
    fun startKtzy(context: Activity) {
        var uri =
            "dataability://${AppUtils.getAppPackageName()}.hs.act.dtdkt.DtdktClassWorkListActivity{act}"
        HiosHelperNew.resolveAd(context, context, uri)
    }
    fun startMnzc(context: Activity) {
        var uri =
            "dataability://${AppUtils.getAppPackageName()}.hs.act.dt.DtdktSimulationTestActivity{act}"
        HiosHelperNew.resolveAd(context, context, uri)
    }
    fun startJlyd(context: Activity) {
        var uri =
            "dataability://${AppUtils.getAppPackageName()}.hs.act.dtdkt.DtdktFriendCircleActivity{act}"
        HiosHelperNew.resolveAd(context, context, uri)
    }

    fun startBjdt(context: Activity) {
        // Month is the current device-time month formatted as yyyyMM: four year digits, then two
        // month digits. Locale.US keeps the digits ASCII whatever the device locale is.
        var uri =
            "dataability://${AppUtils.getAppPackageName()}.hs.act.dtdkt.DtdktClassHourStatisticsActivity{act}?Month=${java.text.SimpleDateFormat("yyyyMM", java.util.Locale.US).format(java.util.Date())}"
        HiosHelperNew.resolveAd(context, context, uri)
    }

    fun startKcb(context: Activity) {
        var uri =
            "dataability://${AppUtils.getAppPackageName()}.hs.act.dtdkt.DtdktClassScheduleActivity{act}"
        HiosHelperNew.resolveAd(context, context, uri)
    }
}
