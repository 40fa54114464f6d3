/*
 * Hosts a web page in a BridgeWebView wrapped by AgentWeb and lets that page call into the app
 * through named bridge handlers. setup creates the bridge view, builds the AgentWeb with this
 * fragment's settings, clients and permission interceptor, passes it the url property, and then
 * calls javainterface to register the handlers. The bridge view must exist before the web client
 * is built, and the AgentWeb must exist before the handlers are registered. The fragment's
 * arguments bundle is the shared input, read for "url", "id", "curPlayerInfo" and "isShowtoolbar".
 * The fragment also acts as the compress engine for web file-chooser uploads, and it pairs each
 * registration made during setup with an unregistration in onDestroyView.
 */
package com.pelvivel.appcommon.web.fragment

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.DownloadListener
import android.webkit.MimeTypeMap
import android.webkit.ValueCallback
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.Toast

import androidx.annotation.RequiresApi
import androidx.appcompat.widget.PopupMenu

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.download.library.DownloadingListener
import com.download.library.Extra
import com.download.library.p_2
import com.pelvolin.appmusicplayer.bean.Music
import com.pelvolin.appmusicplayer.bean.Playlist
import com.pelvolin.appmusicplayer.event.StatusChangedEvent
import com.pelvolin.appmusicplayer.player.PlayManager
import com.pelvolin.appmusicplayer.widget.PlayControView
import com.pelvivel.appcommon.base.SlbBaseDataBindingFragment
import com.pelvivel.appcommon.event.DtLibracyCollect
import com.pelvivel.appcommon.util.FileUtils
import com.pelvivel.appcommon.util.StartUtil
import com.pelvivel.appcommon.web.AndroidInterface
import com.pelvivel.appcommon.web.JsbHandler
import com.pelvivel.biz2.bean.propaganda.PlayWindowInfoBean
import com.pelvivel.common.R
import com.pelvivel.common.databinding.FragmentListeningWebBinding
import com.pelvivel.libutils.app.MyLogUtil
import com.github.lzyzsd.jsbridge.BridgeWebView
import com.github.lzyzsd.jsbridge.BridgeWebViewClient
import com.just.agentweb.AgentWeb
import com.just.agentweb.DefaultWebClient
import com.just.agentweb.a_2
import com.just.agentweb.b1_2
import com.just.agentweb.d_2
import com.just.agentweb.filechooser.FileCompressor
import com.just.agentweb.i_2
import com.just.agentweb.n_2
import com.just.agentweb.n0_2
import com.just.agentweb.o0_2
import com.just.agentweb.w0_2
import com.just.agentweb.w_2
import com.lzf.easyfloat.enums.ShowPattern
import com.lzf.easyfloat.enums.SidePattern
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import app.launch.AppLauncher
import app.util.AppActions
import mt.c_2
import me.jessyan.autosize.utils.AutoSizeUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject
import top.zibin.luban.Luban
import middleware.MiddlewareChromeClient
import middleware.MiddlewareWebViewClient
import webclient.AppWebChromeClient
import webclient.AppUIController
import eventbus.EventBusHelper

import java.io.File
import java.io.IOException
import java.util.ArrayList
import java.util.Locale

/**
 * Web-page fragment that is also a FileCompressor.FileCompressEngine, so chosen upload files reach
 * compressFile before they go back to the page.
 */
open class ListeningWebFragment : SlbBaseDataBindingFragment<FragmentListeningWebBinding>(), FileCompressor.FileCompressEngine {

    /**
     * Assigned in setup; every later use relies on setup having run first.
     */
    protected lateinit var mAgentWeb: AgentWeb
    /**
     * Created in setup before the builder chain, because getWebViewClient captures this view when
     * its BridgeWebViewClient is constructed.
     */
    protected lateinit var mBridgeWebView: BridgeWebView


    /**
     * Picks the largest unit the value reaches, divides by it and keeps one decimal. For example,
     * 1536 is below 1048576, so it becomes 1536 / 1024 = "1.5KB", and 2621440 becomes "2.5MB".
     * Formatting uses the default locale, so the decimal separator can differ by device.
     */
    private fun byte2FitMemorySize(byteNum: Long): String {
        return  if (byteNum < 0) {
            "shouldn't be less than zero!"
        } else if (byteNum < 1024) {
            String.format(Locale.getDefault(), "%.1fB", java.lang.Double.valueOf(byteNum.toDouble()))
        } else if (byteNum < 1048576) {
            String.format(Locale.getDefault(), "%.1fKB", java.lang.Double.valueOf(byteNum.toDouble() / 1024))
        } else if (byteNum < 1073741824) {
            String.format(

                Locale.getDefault(), "%.1fMB", java.lang.Double.valueOf(
                    byteNum
                        .toDouble() / 1048576
                )
            )
        } else {
            String.format(

                Locale.getDefault(), "%.1fGB", java.lang.Double.valueOf(
                    byteNum
                        .toDouble() / 1073741824
                )
            )
        }
    }


    override fun getLayoutId(): Int {
        return R.layout.fragment_listening_web
    }


    /**
     * Order matters here: the bridge view is assigned before getWebViewClient runs inside the
     * chain, and javainterface runs last because it uses mAgentWeb.
     */
    override fun setup(rootView: View, savedInstanceState: Bundle?) {
        super.setup(rootView, savedInstanceState)
        // Balanced by EventBusHelper.unregister in onDestroyView.
        EventBusHelper.register(this)
        findView(rootView)
        mBridgeWebView = BridgeWebView(activity)
        mAgentWeb = AgentWeb.z(this)
            .i0(
                mDataBinding!!.linearLayout, ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            )//传入AgentWeb的父控件。
            .d(ColorUtils.getColor(R.color.colorPrimary), -1)
            .f(getSettings())
            .m(mBridgeWebView)
            .n(getWebViewClient())
            .k(AppWebChromeClient())
            .i(mPermissionInterceptor)
            .j(AgentWeb.SecurityType.STRICT_CHECK)
            .e(AppUIController(activity))
            .g(R.layout.agentweb_error_page, -1)
            .o(MiddlewareChromeClient())
            .p(getMiddlewareWebClient())
            .h(DefaultWebClient.OpenOtherPageWays.ASK)
            .c()
            .b()
            .a(url)
        // Lets media play without a user gesture and makes the page fit the screen width through
        // the wide viewport and overview mode.
        val mAgentWebSettings = mAgentWeb.i().webSettings
        mAgentWebSettings.mediaPlaybackRequiresUserGesture = false
        mAgentWebSettings.useWideViewPort = true
        mAgentWebSettings.loadWithOverviewMode = true
        d_2.d()

        javainterface()
        // Turns off the overscroll glow and bounce on the underlying WebView.
        mAgentWeb.r().webView.overScrollMode = View.OVER_SCROLL_NEVER
    }

    /**
     * Registers this fragment as the compress engine, which onDestroyView undoes. It then shows
     * the toolbar only when the "isShowtoolbar" argument is true; a missing key counts as false.
     */
    private fun findView(rootView: View) {
        FileCompressor.getInstance().registerFileCompressEngine(this)
        if (requireArguments().getBoolean("isShowtoolbar",false)){
            rootView.findViewById<View>(R.id.toolbar).visibility = View.VISIBLE
        }else{
            rootView.findViewById<View>(R.id.toolbar).visibility = View.GONE
        }
        // The toolbar's left icon sends a back press to the host activity, not to the web page.
        mDataBinding!!.toolbar.leftImageView.setOnClickListener {
            requireActivity().onBackPressed()
        }
    }

    /**
     * Returns a settings object that keeps its own AgentWeb reference, separate from the
     * fragment's field and set through bindAgentWebSupport.
     */
    private fun getSettings(): w_2<*> {
        return object : a_2() {
            private var mAgentWeb: AgentWeb? = null

            /**
             * Relies on bindAgentWebSupport having stored the AgentWeb before this runs; if it has
             * not, the !! on mAgentWeb throws.
             */
            override fun setDownloader(webView: WebView, downloadListener: DownloadListener?): w0_2 {
                val w0 = super.setDownloader(
                        webView,
                        object : n_2(

                                activity, webView, mAgentWeb!!.p()
                        ) {
                            // Builds the download request from the fragment's context; context!!
                            // throws if the fragment is detached at that moment.
                            override fun createResourceRequest(url: String): p_2<*>? {
                                return com.download.library.d_2.f(this@ListeningWebFragment.context!!).m(url).e()
                                        .a("", "").h(true).b().j(5).f(100000L)
                            }

                            override fun taskEnqueue(resourceRequest: p_2<*>) {
                                // Each listener override only forwards to the base class, so
                                // downloads keep the default progress, start and result handling.
                                resourceRequest.c(object : com.download.library.f_2() {
                                    @DownloadingListener.MainThread
                                    override fun onProgress(url: String, downloaded: Long, length: Long, usedTime: Long) {
                                        super.onProgress(url, downloaded, length, usedTime)
                                    }

                                    override fun onResult(throwable: Throwable, path: Uri, url: String, extra: Extra): Boolean {
                                        return super.onResult(throwable, path, url, extra)
                                    }

                                    override fun onStart(url: String, userAgent: String, contentDisposition: String,
                                                         mimetype: String, contentLength: Long, extra: Extra) {
                                        super.onStart(url, userAgent, contentDisposition, mimetype, contentLength, extra)
                                    }
                                })
                            }
                        })
                return w0
            }

            /**
             * Stores the instance that setDownloader later needs.
             */
            override fun bindAgentWebSupport(agentWeb: AgentWeb) {
                mAgentWeb = agentWeb
            }
        }
    }


    /**
     * Gives the jsbridge client the first chance at every navigation and page finish, so bridge
     * messages are handled before normal web behaviour.
     */
    private fun getWebViewClient(): b1_2 {
        return object : b1_2() {
            /**
             * Built when the object is created, so mBridgeWebView must already be assigned at that
             * point.
             */
            var mBridgeWebViewClient: BridgeWebViewClient =
                BridgeWebViewClient(mBridgeWebView)


            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                // Forwarded so the bridge library runs its own page-finished handling on every
                // load.
                mBridgeWebViewClient.onPageFinished(view, url)
            }

            override fun shouldOverrideUrlLoading(
                    view: WebView,
                    request: WebResourceRequest
            ): Boolean {
                // When the bridge client reports the URL as handled, it is consumed here and not
                // loaded.
                if (mBridgeWebViewClient.shouldOverrideUrlLoading(view, request.url.toString())) {
                    return true
                }
                return super.shouldOverrideUrlLoading(view, request)
            }

            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
            }

            /**
             * Same routing as the request-based overload, for callers that pass a plain URL
             * string.
             */
            override fun shouldOverrideUrlLoading(
                    view: WebView,
                    url: String
            ): Boolean {
                if (mBridgeWebViewClient.shouldOverrideUrlLoading(view, url)) {
                    return true
                }
                return super.shouldOverrideUrlLoading(view, url)
            }
        }
    }


    /**
     * Open so subclasses can add or replace handlers; each name registered here is what page
     * script calls through the bridge.
     */
    open fun javainterface() {
        JsbHandler(mBridgeWebView, requireActivity())


        mBridgeWebView.registerHandler(
            "getId", { data, function ->
                function.onCallBack(requireArguments().getString("id",""))
            })
        mBridgeWebView.registerHandler(
            "collectCall",
            { data, function ->
                val type = if (data.startsWith("1")) "1" else "0"
                EventBusHelper.post(DtLibracyCollect(type, data))
            })

        mBridgeWebView.registerHandler(
            "getCurPlayerInfo", { data, function ->
                function.onCallBack(requireArguments().getString("curPlayerInfo"))
            })
        mBridgeWebView.registerHandler(
            "playWindow", { data, function ->
                try {
                    // Finishes the host activity; if that throws, a toast is shown and finish is
                    // attempted again.
                    requireActivity().finish()
                } catch (e:Exception){
                    ToastUtils.showLong("未获取到播放信息")
                    requireActivity().finish()
                }
            })
        mBridgeWebView.registerHandler(
                "getToken", { data, function ->
                    val pageHost = mBridgeWebView.url?.let { Uri.parse(it).host }
                    val startHost = url?.let { Uri.parse(it).host }
                    if (pageHost != null && pageHost.equals(startHost, ignoreCase = true)) {
                        function.onCallBack(
                                SPUtils.getInstance().getString("token")
                        )
                    } else {
                        function.onCallBack("")
                    }
                })
        mBridgeWebView.registerHandler(
            "startWeChatApp", { data, function ->
                try {

                    // Expects a JSON object with "appId", "originalId" and "path". A missing key
                    // or bad JSON is only printed, and no callback is sent.
                    val jsonData = JSONObject(data)
                    val appId = jsonData.getString("appId")
                    val originalId = jsonData.getString("originalId")
                    val path = jsonData.getString("path")
                    val api = WXAPIFactory.createWXAPI(activity,appId)
                    val req = WXLaunchMiniProgram.Req().apply{
                        userName = originalId
                        this.path = path
                        miniprogramType = 0
                    }
                    api.sendReq(req)

                } catch (e:JSONException){
                    e.printStackTrace()
                }
                })
        mBridgeWebView.registerHandler(
            "startThirdApp", { data, func ->
                if (data.contains("com") || data.contains("cn")) {
                    if (!AppUtils.isAppInstalled(data)) {
                        ToastUtils.showLong("未安装此应用服务")
                        return@registerHandler
                    }
                    AppUtils.launchApp(data)
                }

            })
        mBridgeWebView.registerHandler(
                "exitApp", { data, function ->
            requireActivity().onBackPressed()
            MyLogUtil.e("H5WebNomalFragment", "退出了")
        })
        mBridgeWebView.registerHandler(
                "popWebView", { data, function ->
            requireActivity().onBackPressed()
            MyLogUtil.e("H5WebNomalFragment", "退出了")
        })
        mBridgeWebView.registerHandler(
                "Back", { data, function -> requireActivity().onBackPressed() })
        mBridgeWebView.registerHandler(
                "finish", { data, function -> requireActivity().finish() })
        mBridgeWebView.registerHandler(
            "startLink", { data, function ->
                if (data != null && "" != data) {
                    StartUtil.startWebActShuCheng(
                            requireActivity(), data, true,false)
                }
            })
        mBridgeWebView.registerHandler(
            "startTitleLink", { data, function ->
                if (data != null && "" != data) {
                    StartUtil.startWebActShuCheng(
                            requireActivity(), data, true,true)
                }
            })
        mBridgeWebView.registerHandler(
            "openDkt",
            { data, function -> AppLauncher.openClassroomPage(activity) }
        )
        mBridgeWebView.registerHandler(
            "openSztsg",
            { data, function -> AppActions.openSztsg(activity) }
        )
        mBridgeWebView.registerHandler(
            "openNewWeb", { data, function ->
                try {

                    // Only "url" is used for the new page; a missing "url" key throws
                    // JSONException, which is printed and ignored.
                    val jsonData = JSONObject(data)
                    val titleName = jsonData.getString("titleName")
                    val url = jsonData.getString("url")
                    StartUtil.startWebAct(requireActivity(), url, true)
                } catch (e:JSONException){
                    e.printStackTrace()
                }
                 })


        if (mAgentWeb != null) {
            // Hands an AndroidInterface, under the name "android", to the object returned by
            // mAgentWeb.o().
            mAgentWeb.o().a(
        "android", AndroidInterface(mAgentWeb, activity)
            )
        }
    }

    /**
     * Open for subclasses; the result comes straight from mAgentWeb.
     */
    open fun onBackPressed(): Boolean {
        return mAgentWeb.c()
    }

    open fun onFragmentKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return mAgentWeb.v(keyCode, event)
    }


    private var mPopupMenu: PopupMenu? = null
    /**
     * Every known menu id returns true, even when nothing happens because the WebView has no URL;
     * unknown ids return false so other listeners can handle them.
     */
    private val mOnMenuItemClickListener =
            PopupMenu.OnMenuItemClickListener { item ->
                if(item.itemId == R.id.refresh) {
                    if (mAgentWeb != null) {
                        mAgentWeb.q().a()
                    }
                    true
                } else if(item.itemId == R.id.copy) {
                    if (mAgentWeb != null) {
                        val url = mAgentWeb.r().webView.url
                        if (url != null) {
                            toCopy(requireContext(), url)
                        }
                    }
                    true
                } else if(item.itemId == R.id.default_browser) {
                    if (mAgentWeb != null) {
                        val url = mAgentWeb.r().webView.url
                        if (url != null) {
                            openBrowser(url)
                        }
                    }
                    true
                } else if(item.itemId == R.id.default_clean) {
                    toCleanWebCache()
                    true
                } else if(item.itemId == R.id.error_website) {
                    loadErrorWebSite()
                    true
                }else {
                    false
                }
            }

    /**
     * Parses the JSON with Gson into a PlayWindowInfoBean and passes it on.
     */
    private fun startFloat(json: String) {
        val playInfo = GsonUtils.fromJson(json, PlayWindowInfoBean::class.java)
        initEasyFloat(playInfo)
    }

    private fun initEasyFloat(bean: PlayWindowInfoBean) {
        // 创建悬浮按钮
        val playlist = Playlist()
        // The playlist id and every track's albumId come from the "id" argument, and the play key
        // is the fixed name followed by that id.
        playlist.pid = requireArguments().getString("id","")
        playlist.name = "00001"
        playlist.coverUrl = ""
        val list = ArrayList<Music>()
        for (bean_item in bean.detail.list) {
            val music = Music()
            music.album = ""
            music.albumId = requireArguments().getString("id","")
            music.mid = bean_item.issueId
            music.title = bean_item.issueName
            music.album = bean_item.resourceName
            music.uri = bean_item.file
            music.coverUri = bean_item.jpg
            music.coverBig = bean_item.jpg
            music.coverSmall = bean_item.jpg
            list += music
        }
        playlist.musicList = list
        // A start position at or beyond the number of tracks cannot be played, so the activity is
        // finished instead. For example, 3 tracks with curPos 3 takes this branch.
        if(list.size<=bean.curPos){
            ToastUtils.showLong("未获取到播放信息")
            requireActivity().finish()
        } else {
            // curPro is multiplied by 1000 before it is handed to PlayManager.initPlayState.
            PlayManager.initPlayState(false, bean.curPro * 1000)
            PlayManager.play(
                bean.curPos,
                list, playlist.name + playlist.pid
            )
            var dsb = 0
            try {
                // The 50dp offset stays 0 if the conversion throws; it is used below as a negative
                // vertical offset from the bottom.
                dsb = AutoSizeUtils.dp2px(requireContext(), 50f)
            } catch (e: Exception) {

            }

            val view: View = PlayControView(requireContext())
            lt.a_2.f(requireActivity())
                .n(view)
                .q(ShowPattern.FOREGROUND)
                .r(SidePattern.DEFAULT)
                .s("musicFloat")
                .i(true).d(false)
                .k(Gravity.BOTTOM, 0, -dsb)
                .p(true, false)
                .h(c_2())
                .e {
                    this.a { _, _, _ ->
                        try {
                            requireActivity().finish()
                        } catch (e: Exception) {
                        }
                    }
                    this.m { view -> }
                    this.l { view -> }
                    this.b {}
                    this.n { _, _ -> }
                    this.c { _, _ -> }
                    this.d { view -> }
                }
                .t()
        }

    }

    private fun openBrowser(targetUrl: String) {
        if (TextUtils.isEmpty(targetUrl) || targetUrl.contains("file://")) { //file:// 不能唤起三方浏览器
            Toast.makeText(context, "$targetUrl 该链接无法使用浏览器打开。", Toast.LENGTH_SHORT).show()
            return
        }
        // A plain VIEW intent carrying the URI lets the system choose which app opens it.
        val intent = Intent()
        intent.action = "android.intent.action.VIEW"
        val contentUrl = Uri.parse(targetUrl)
        intent.data = contentUrl
        startActivity(intent)
    }

    private fun loadErrorWebSite() {
        if (mAgentWeb != null) {
            mAgentWeb.q().c("http://www.unkownwebsiteblog.me")
        }
    }

    /**
     * Calls mAgentWeb.d() and then confirms with a toast.
     */
    private fun toCleanWebCache() {
        if (mAgentWeb != null) {
            mAgentWeb.d()
            Toast.makeText(activity, "已清理缓存", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Open so subclasses can supply another start URL. Both the URL passed to AgentWeb and the
     * host checked by "getToken" come from here. bundle!! throws when the fragment has no
     * arguments; a missing "url" key gives null.
     */
    open val url: String?
        get() {
            val bundle = arguments
            return bundle!!.getString("url")
        }

    /**
     * The menu is created once and then reused, so it stays anchored to the view passed on the
     * first call.
     */
    private fun showPoPup(view: View) {
        if (mPopupMenu == null) {
            mPopupMenu = PopupMenu(requireContext(), view)
            mPopupMenu!!.inflate(R.menu.toolbar_menu)
            mPopupMenu!!.setOnMenuItemClickListener(mOnMenuItemClickListener)
        }
        mPopupMenu!!.show()
    }

    private val mOnClickListener =
            View.OnClickListener { view ->
                val id = view.id
                if(id == R.id.iv_back) {
                    // iv_back finishes the activity only when mAgentWeb.c() returns false.
                    if (!mAgentWeb.c()) {
                        requireActivity().finish()
                    }
                } else if(id == R.id.iv_finish) {
                    requireActivity().finish()
                } else if(id == R.id.iv_more) {
                    showPoPup(view)
                }
            }


    /**
     * Copies the text as a plain-text clip with a null label, replacing whatever the clipboard
     * held.
     */
    private fun toCopy(context: Context, text: String) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText(null, text))
    }

    /**
     * Undoes the EventBus and compress-engine registrations made during setup before the view goes
     * away.
     */
    override fun onDestroyView() {
        EventBusHelper.unregister(this)
        mAgentWeb.s().onDestroy()
        FileCompressor.getInstance().unregisterFileCompressEngine(this)
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // The web view resumes after the fragment and pauses before it, mirroring the lifecycle
        // order.
        mAgentWeb.s().onResume()
    }

    override fun onPause() {
        mAgentWeb.s().onPause()
        super.onPause()
    }

    /**
     * Wraps the default middleware client to filter which load errors reach AgentWeb and to log
     * every URL override check.
     */
    protected fun getMiddlewareWebClient(): n0_2 {
        return object : MiddlewareWebViewClient() {
                @RequiresApi(api = Build.VERSION_CODES.M)
                override fun onReceivedError(
                        view: WebView,
                        request: WebResourceRequest,
                        error: WebResourceError
                ) {
                    // Only main-frame errors whose code is not -1 go to the base handler; errors
                    // from sub-resources are dropped here.
                    if (request.isForMainFrame && error.errorCode != -1) {

                        super.onReceivedError(view, request, error)
                    }
                }

                /**
                 * Logs the URL under ShuchengAgentWebFragment.TAG and keeps the default decision.
                 */
                override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                    Log.e(
                            ShuchengAgentWebFragment.TAG,
                            "MiddlewareWebClientBase#shouldOverrideUrlLoading url:$url"
                    )
                    return super.shouldOverrideUrlLoading(view, url)
                }

                override fun shouldOverrideUrlLoading(
                        view: WebView,
                        request: WebResourceRequest
                ): Boolean {
                    Log.e(
                            ShuchengAgentWebFragment.TAG,
                            "MiddlewareWebClientBase#shouldOverrideUrlLoading request url:" + request.url
                    )
                    return super.shouldOverrideUrlLoading(view, request)
                }
            }
    }


    /**
     * Returns files to the page through callback in the same order they were chosen. Every early
     * exit passes the original URIs unchanged, and callback must be non-null because each path
     * uses callback!!.
     */
    override fun compressFile(
            type: String?,
            uri: Array<Uri>?,
            callback: ValueCallback<Array<Uri>>?
    ) {
        // The "system" type skips compression entirely.
        if("system" == type) {
            callback!!.onReceiveValue(uri)
            return
        }
        if(uri==null || uri.isEmpty()){
            callback!!.onReceiveValue(uri)
            return
        }
        // Resolves the URIs to file paths; when none can be resolved, the originals go back
        // untouched.
        val paths = i_2.K(activity, uri)
        if(paths==null || paths.isEmpty()) {
            callback!!.onReceiveValue(uri)
            return
        }
        // Compression runs on the AsyncTask thread pool, and the result is handed back through
        // i_2.G.
        AsyncTask.THREAD_POOL_EXECUTOR.execute {
            try {

                val dest  = arrayOfNulls<Uri>(paths.size)
                for (index in paths.indices){
                    val path = paths[index]
                    val mimeTypeMap: MimeTypeMap = MimeTypeMap.getSingleton()
                    val mimeType = mimeTypeMap
                        .getMimeTypeFromExtension(FileUtils.getExtensionByFilePath(path))
                    // The MIME type comes only from the file extension. Anything not recognised as
                    // an image keeps its original URI at the same index. For example, [a.jpg,
                    // b.pdf] gives [compressed a, original b].
                    if(TextUtils.isEmpty(mimeType) || !mimeType!!.contains("image")){
                        dest[index] = uri[index]
                        continue
                    }
                    val originFile = File(path)

                        // Luban writes the compressed copy into the directory from i_2.k, and
                        // i_2.t turns that file into the URI placed at this index.
                        val file =
                                Luban.with(getActivity()).ignoreBy(100)
                                        .setTargetDir(i_2.k(getActivity())).get(path)
                        Log.e(ShuchengAgentWebFragment.TAG, "原文件大小：" + byte2FitMemorySize(originFile.length()))
                        Log.e(ShuchengAgentWebFragment.TAG, "压缩后文件大小：" + byte2FitMemorySize(file.length()))
                    dest[index] = i_2.t(
                        getActivity(), file
                    )


                }
                // Each index is filled inside the loop, either with the original or with the
                // compressed URI, so requireNoNulls finds no null slots.
                i_2.G { callback!!.onReceiveValue(dest.requireNoNulls()) }
            } catch (e: IOException) {
                e.printStackTrace()
                // On IOException, the page gets all the original URIs instead of a partial result.
                i_2.G { callback!!.onReceiveValue(uri) }
            }
        }

    }

    /**
     * Returns false for every request. It is read while setup builds the AgentWeb, so a subclass
     * has to replace it before setup for the change to take effect.
     */
    protected var mPermissionInterceptor: o0_2 = o0_2 { url, permissions, action ->
        false
    }


    /**
     * Receives StatusChangedEvent on the main thread and currently does nothing with it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun musicPre(event: StatusChangedEvent){
    }


}
