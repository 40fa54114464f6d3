/*
 * Hosts a web page in an AgentWeb container built on a BridgeWebView and answers the page's
 * JavaScript bridge calls: login token, navigation, app and mini-program launch, and a floating
 * audio player. Selected images are compressed before they go back to the page's file chooser.
 * setup registers the fragment on the event bus, sets the toolbar, builds AgentWeb, starts loading
 * getUrl() and then registers the bridge handlers; lifecycle callbacks are forwarded to AgentWeb
 * and onDestroyView undoes those registrations. Page, item and player data come from the fragment
 * arguments "url", "id", "isShowtoolbar" and "curPlayerInfo".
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
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.ImageView
import android.widget.Toast

import androidx.appcompat.widget.PopupMenu

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.pelvolin.appmusicplayer.bean.Music
import com.pelvolin.appmusicplayer.bean.Playlist
import com.pelvolin.appmusicplayer.event.StatusChangedEvent
import com.pelvolin.appmusicplayer.player.PlayManager
import com.pelvolin.appmusicplayer.widget.PlayControView
import com.pelvolin.lighthouse.common.util.WebHandlerUtil
import com.pelvolin.lighthouse.master.biz.AppsItemMgr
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
import com.just.agentweb.AbsAgentWebSettings
import com.just.agentweb.AgentWeb
import com.just.agentweb.AgentWebConfig
import com.just.agentweb.AgentWebUtils
import com.just.agentweb.DefaultWebClient
import com.just.agentweb.IAgentWebSettings
import com.just.agentweb.MiddlewareWebClientBase
import com.just.agentweb.PermissionInterceptor
import com.just.agentweb.WebListenerManager
import com.just.agentweb.WebViewClient
import com.just.agentweb.filechooser.FileCompressor
import com.just.agentweb.geek.client.MiddlewareChromeClient
import com.just.agentweb.geek.common.CommonWebChromeClient
import com.just.agentweb.geek.common.UIController
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.interfaces.OnCancelListener
import com.lxj.xpopup.interfaces.OnConfirmListener
import com.lzf.easyfloat.EasyFloat
import com.lzf.easyfloat.anim.DefaultAnimator
import com.lzf.easyfloat.enums.ShowPattern
import com.lzf.easyfloat.enums.SidePattern
import com.lzf.easyfloat.interfaces.OnPermissionResult
import com.lzf.easyfloat.permission.PermissionUtils
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import event.EventUtil

import java.io.File
import java.io.IOException
import java.util.ArrayList
import java.util.Locale

import me.jessyan.autosize.utils.AutoSizeUtils

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject

import top.zibin.luban.Luban

/**
 * Implements FileCompressEngine so the FileCompressor singleton can hand picked files to
 * compressFile; registration starts in findView and ends in onDestroyView.
 */
open class ListeningWebFragment : SlbBaseDataBindingFragment<FragmentListeningWebBinding>(),
    FileCompressor.FileCompressEngine {
    /**
     * Assigned only in setup; reading it earlier throws UninitializedPropertyAccessException.
     */
    protected lateinit var mAgentWeb: AgentWeb
    /**
     * Answers false for every call; it is handed to the AgentWeb builder in setup, so a
     * replacement has to be assigned before setup runs.
     */
    protected var mPermissionInterceptor =
        PermissionInterceptor { _, _, _ -> false }
    /**
     * Created in setup before the builder, because the webViewClient getter builds a
     * BridgeWebViewClient around it when it is read.
     */
    protected lateinit var mBridgeWebView: BridgeWebView
    override fun getLayoutId(): Int = R.layout.fragment_listening_web

    /**
     * The order matters: mBridgeWebView must exist before the builder reads webViewClient, and the
     * handlers can only be registered once AgentWeb has wrapped the WebView.
     */
    override fun setup(rootView: View, savedInstanceState: Bundle?) {
        super.setup(rootView, savedInstanceState)
        EventUtil.register(this)
        findView(rootView)
        // The activity is used as the context; the view is attached by AgentWeb under
        // mDataBinding.linearLayout, not by this fragment.
        mBridgeWebView = BridgeWebView(activity)
        // Downloads go through getSettings, bridge messages through webViewClient, and the chain
        // ends by loading the URL from the "url" argument.
        mAgentWeb = AgentWeb.with(this)
            .setAgentWebParent(
                mDataBinding.linearLayout,
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            )
            .useDefaultIndicator(ColorUtils.getColor(R.color.colorPrimary), -1)
            .setAgentWebWebSettings(getSettings())
            .setWebView(mBridgeWebView)
            .setWebViewClient(webViewClient)
            .setWebChromeClient(CommonWebChromeClient())
            .setPermissionInterceptor(mPermissionInterceptor)
            .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
            .setAgentWebUIController(UIController(activity))
            .setMainFrameErrorView(R.layout.agentweb_error_page, -1)
            .useMiddlewareWebChrome(MiddlewareChromeClient())
            .useMiddlewareWebClient(getMiddlewareWebClient())
            .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)
            .createAgentWeb()
            .ready()
            .go(getUrl())
        // These are set after the load has started, so they apply to the same WebView instance:
        // media may autoplay without a tap, and wide pages are scaled to fit.
        val webSettings =
            mAgentWeb!!.agentWebSettings.webSettings
        webSettings.mediaPlaybackRequiresUserGesture = false
        webSettings.useWideViewPort = true
        webSettings.loadWithOverviewMode = true
        AgentWebConfig.debug()
        javainterface()
        // 2 is View.OVER_SCROLL_NEVER, so the page shows no overscroll glow.
        mAgentWeb.webCreator.webView.overScrollMode = 2
    }


    /**
     * Besides the toolbar, this is where the compress engine is registered; it has to be paired
     * with the unregister call in onDestroyView.
     */
    private fun findView(rootView: View) {
        FileCompressor.getInstance().registerFileCompressEngine(this)
        // requireArguments throws IllegalStateException when the fragment has no arguments; a
        // missing key leaves the toolbar hidden.
        val showtoolbar: Boolean = requireArguments().getBoolean("isShowtoolbar", false)
        if (showtoolbar) {
            rootView.findViewById<View>(R.id.toolbar).visibility = View.VISIBLE
        } else {
            rootView.findViewById<View>(R.id.toolbar).visibility = View.GONE
        }
        // The back icon closes the screen through the activity's back handling; it does not walk
        // the web history.
        mDataBinding.toolbar.leftImageView.setOnClickListener { requireActivity().onBackPressed() }

    }
    /**
     * Open so that subclasses can add handlers; an override that skips super loses every handler
     * below and the "android" JavaScript object.
     */
    open fun javainterface() {
        JsbHandler(mBridgeWebView,requireActivity())
        mBridgeWebView.registerHandler(
            "getId"
        ) { data, jsCallback -> jsCallback.onCallBack(requireArguments().getString("id", "")) }
        mBridgeWebView.registerHandler(
            "collectCall"
        ) { data, jsCallback ->
            val state = if (!data
                    .contains("1")
            ) {
                "0"
            } else {
                "1"
            }
            EventUtil.post(
                DtLibracyCollect(state, data)
            )
        }
        mBridgeWebView.registerHandler(
            "getCurPlayerInfo"
        ) { data, jsCallback -> jsCallback.onCallBack(requireArguments().getString("curPlayerInfo")) }
        mBridgeWebView.registerHandler(
            "playWindow"
        ) { data, jsCallback ->
            try {
                // With the overlay permission already granted, the float starts at once. Otherwise
                // a confirm dialog asks for it: confirm requests the permission and starts the
                // float only if it is granted, and cancel finishes the activity.
                if (PermissionUtils.checkPermission(requireContext())) {
                    startFloat(data)
                } else {
                    XPopup.Builder(context).asConfirm(
                        "小窗播放",
                        "退出继续播放，请开启浮窗权限。",
                        "退出",
                        "去开启",
                        object : OnConfirmListener {
                            override fun onConfirm() {
                                PermissionUtils.requestPermission(requireActivity(), object : OnPermissionResult {
                                    override fun permissionResult(isOpen: Boolean) {
                                        if (isOpen) {
                                            startFloat(data)
                                        }
                                    }
                                })
                            }
                        },
                        object : OnCancelListener {
                            override fun onCancel() {
                                requireActivity().finish()
                            }
                        }, false
                    ).show()
                }
            } catch (e: Exception) {
                // A payload that cannot be read while this block runs shows a toast and closes the
                // activity.
                ToastUtils.showLong( "未获取到播放信息")
                requireActivity().finish()
            }
        }
        mBridgeWebView.registerHandler("getToken") { data, jsCallback ->
            // Only a page on the host the screen was opened for gets the login token.
            val pageHost = mBridgeWebView.url?.let { Uri.parse(it).host }
            // When getUrl() or the current page URL is null, or has no host, the hosts cannot
            // match and the page gets an empty string. For example, a start host "m.site" and a
            // page host "M.SITE" match, while "other.site" gets "".
            val startHost = getUrl()?.let { Uri.parse(it).host }
            val tokenJoin = if (pageHost != null && pageHost.equals(startHost, ignoreCase = true)) SPUtils.getInstance().getString("token") else ""
            jsCallback.onCallBack(tokenJoin)
        }


        mBridgeWebView.registerHandler("startWeChatApp") { data, s ->
            var jsonObject: JSONObject? = null
            try {
                // Needs the string keys appId, originalId and path; a missing key throws
                // JSONException, which is only logged, and no reply is sent to the page.
                jsonObject = JSONObject(data)
                //微信appid
                val appId = jsonObject.getString("appId")
                //微信原始id
                val originalId = jsonObject.getString("originalId")
                //小程序路径
                val applet = jsonObject.getString("path")
                // A new API object is created per call with the appId taken from the page.
                val api: IWXAPI =
                    WXAPIFactory.createWXAPI(activity, appId)
                val req = WXLaunchMiniProgram.Req()
                req.userName = originalId //小程序原始id
                req.path = applet //小程序路径
                // Always opens the release build of the mini program.
                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE // 可选打开 开发版，体验版和正式版
                api.sendReq(req)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }

        //启动第三方app
        mBridgeWebView.registerHandler("startThirdApp") { data, s ->
            if (data.startsWith("com") || data.startsWith("cn")) {
                if (!AppUtils.isAppInstalled(data)) {
                    ToastUtils.showLong( "未安装此应用服务")
                    return@registerHandler
                }
                AppUtils.launchApp(data)
            }
        }

        // exitApp and popWebView behave the same way: activity back handling plus a log line.
        mBridgeWebView.registerHandler("exitApp") { data, s ->
            requireActivity().onBackPressed()
            MyLogUtil.e("H5WebNomalFragment", "退出了")
        }
        mBridgeWebView.registerHandler("popWebView") { data, s ->
            requireActivity().onBackPressed()
            MyLogUtil.e("H5WebNomalFragment", "退出了")
        }
        mBridgeWebView.registerHandler("Back") { data, s ->
            requireActivity().onBackPressed()
        }
        // Closes the whole activity, whatever web history is left.
        mBridgeWebView.registerHandler("finish") { data, s ->
            requireActivity().finish()
        }

        /**
         *  跳转打开新页面
         */
        mBridgeWebView.registerHandler(
            "startLink"
        ) { data: String, s ->
            if (data != null && "" != data) {
                // startLink and startTitleLink differ only in the last boolean passed to
                // StartUtil; empty payloads are ignored.
                StartUtil.startWebActShuCheng(requireActivity(), data, true, false)
            }
        }
        /**
         *  跳转打开新页面
         */
        mBridgeWebView.registerHandler("startTitleLink") { data, s ->
            if (data != null && "" != data) {
                StartUtil.startWebActShuCheng(requireActivity(), data, true, true)
            }
        }

        mBridgeWebView.registerHandler(
            "openDkt"
        ) { data, s -> AppsItemMgr.startDTDKT(activity) }
        mBridgeWebView.registerHandler(
            "openSztsg"
        ) { data, s -> WebHandlerUtil.openSztsg(activity) }
        mBridgeWebView.registerHandler(
            "openNewWeb"
        ) { data, s ->
            try {
                // Both titleName and url must be present, or the JSONException is caught and
                // nothing opens; only url is passed on.
                val jsonObject = JSONObject(data)
                val titleName = jsonObject.getString("titleName")
                val url = jsonObject.getString("url")
                StartUtil.startWebAct(requireActivity(), url, true)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
        if (mAgentWeb != null) {
            // Makes AndroidInterface reachable from page scripts under the name "android".
            mAgentWeb!!.jsInterfaceHolder.addJavaObject(
                "android",
                AndroidInterface(mAgentWeb, activity)
            )
        }
    }


    /**
     * Returns true when AgentWeb consumed the back press by going back in the page history, and
     * false when the caller should handle it.
     */
    open fun onBackPressed(): Boolean {
        return mAgentWeb!!.back()
    }

    override fun onResume() {
        super.onResume()
        mAgentWeb!!.webLifeCycle.onResume()
    }

    override fun onPause() {
        // Pauses the web content before the fragment pauses, which mirrors onResume, where the web
        // resumes after super.
        mAgentWeb.webLifeCycle.onPause()
        super.onPause()
    }


    open fun onFragmentKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return mAgentWeb.handleKeyEvent(keyCode, event)
    }

    /**
     * Undoes the registrations made in setup and findView: event bus, WebView lifecycle and
     * compress engine.
     */
    override fun onDestroyView() {
        EventUtil.unregister(this)
        mAgentWeb.webLifeCycle.onDestroy()
        FileCompressor.getInstance().unregisterFileCompressEngine(this)
        super.onDestroyView()
    }

    /**
     * Created on first use and reused for every later tap, so the menu is inflated only once.
     */
    private var mPopupMenu: PopupMenu? = null
    private fun showPoPup(view: View) {
        if (null == mPopupMenu) {
            mPopupMenu = PopupMenu(requireContext(), view)
            mPopupMenu!!.inflate(R.menu.toolbar_menu)
            mPopupMenu!!.setOnMenuItemClickListener(mOnMenuItemClickListener)
        }
        mPopupMenu!!.show()
    }

    /**
     * Returns true for the five handled menu ids and false for any other item, so other listeners
     * can still handle it.
     */
    private val mOnMenuItemClickListener: PopupMenu.OnMenuItemClickListener =
        PopupMenu.OnMenuItemClickListener { item ->
            val id = item.itemId
            if (id == R.id.refresh) {
                if (mAgentWeb != null) {
                    mAgentWeb!!.urlLoader.reload()
                }
                return@OnMenuItemClickListener true
            } else if (id == R.id.copy) {
                if (mAgentWeb != null) {
                    val url: String? = mAgentWeb!!.webCreator.webView.url
                    if (url != null) {
                        toCopy(requireContext(), url)
                    }
                }
                return@OnMenuItemClickListener true
            } else if (id == R.id.default_browser) {
                if (mAgentWeb != null) {
                    val url: String? = mAgentWeb!!.webCreator.webView.url
                    if (url != null) {
                        openBrowser(url)
                    }
                }
                return@OnMenuItemClickListener true
            } else if (id == R.id.default_clean) {
                toCleanWebCache()
                return@OnMenuItemClickListener true
            } else if (id == R.id.error_website) {
                loadErrorWebSite()
                return@OnMenuItemClickListener true
            }
            false
        }

    private fun toCopy(context: Context, text: String) {
        val mClipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The clip label is null; only the URL text is stored.
        mClipboardManager.setPrimaryClip(ClipData.newPlainText(null, text))
    }

    private fun openBrowser(targetUrl: String) {
        if (TextUtils.isEmpty(targetUrl) || targetUrl.startsWith("file://")) {
            Toast.makeText(this.context, "$targetUrl 该链接无法使用浏览器打开。", Toast.LENGTH_SHORT).show()
            return
        }
        val intent = Intent()
        intent.action = "android.intent.action.VIEW"
        val mUri = Uri.parse(targetUrl)
        intent.data = mUri
        startActivity(intent)
    }

    private fun toCleanWebCache() {
        if (mAgentWeb != null) {
            mAgentWeb!!.clearWebCache()
            Toast.makeText(activity, "已清理缓存", Toast.LENGTH_SHORT).show()
        }
    }

    private fun loadErrorWebSite() {
        if (mAgentWeb != null) {
            // Loads a fixed address through AgentWeb's URL loader.
            mAgentWeb!!.urlLoader.loadUrl("http://www.unkownwebsiteblog.me")
        }
    }

    private val mOnClickListener: View.OnClickListener = View.OnClickListener { v ->
        val i = v.id
        if (i == R.id.iv_back) {
            // Goes back in the web history first and closes the activity only when there is none
            // left.
            if (!mAgentWeb!!.back()) {
                requireActivity().finish()
            }
        } else if (i == R.id.iv_finish) {
            requireActivity().finish()
        } else if (i == R.id.iv_more) {
            showPoPup(v)
        }
    }

    /**
     * 设置 setAgentWebSettings
     */
    private fun getSettings(): IAgentWebSettings<*> {
        // Every download the page starts is sent to openBrowser instead of the listener AgentWeb
        // passes in, which is ignored.
        return object : AbsAgentWebSettings() {
            /**
             * Shadows the fragment's mAgentWeb; it holds the instance bound by AgentWeb to these
             * settings.
             */
            private var mAgentWeb: AgentWeb? = null
            override fun bindAgentWebSupport(agentWeb: AgentWeb) {
                mAgentWeb = agentWeb
            }

            /**
             * 下载链接交给浏览器打开
             */
            override fun setDownloader(
                webView: WebView,
                downloadListener: DownloadListener?
            ): WebListenerManager {
                return super.setDownloader(
                    webView,
                    object : DownloadListener {
                        override fun onDownloadStart(
                            url: String?,
                            userAgent: String?,
                            contentDisposition: String?,
                            mimetype: String?,
                            contentLength: Long
                        ) {
                            if (url != null) {
                                openBrowser(url)
                            }
                        }
                    }
                )
            }
        }
    }
    /**
     * WebViewClient ， 与 WebView 相关的回调都在这里
     */
    private val webViewClient: WebViewClient
        /**
         * A getter, so every read builds a new client and a new BridgeWebViewClient; setup reads
         * it once.
         */
        private get() = object : WebViewClient() {
            var mBridgeWebViewClient =
                BridgeWebViewClient(mBridgeWebView)


            /**
             * 必须要调起父类方法
             */
            override fun shouldOverrideUrlLoading(
                view: WebView,
                url: String
            ): Boolean {
                // The bridge client is asked first; when it consumes a bridge-protocol URL, the
                // default AgentWeb handling is skipped.
                return if (mBridgeWebViewClient.shouldOverrideUrlLoading(view, url)) {
                    true
                } else super.shouldOverrideUrlLoading(view, url)
            }

            /**
             * 必须要调起父类方法
             */
            override fun shouldOverrideUrlLoading(
                view: WebView,
                request: WebResourceRequest
            ): Boolean {
                // Same rule as the String overload, applied to the request-based callback.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                    && mBridgeWebViewClient.shouldOverrideUrlLoading(view, request.url.toString())
                ) {
                    return true
                }
                return super.shouldOverrideUrlLoading(view, request)
            }

            /**
             * 开始加载网页时要做的工作
             */
            override fun onPageStarted(
                view: WebView,
                url: String,
                favicon: Bitmap?
            ) {
                super.onPageStarted(view, url, favicon)
            }

            /**
             * 加载完成时要做的工作
             */
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                // Called after super so the bridge can do its page-finished work once the page has
                // loaded; without it the page cannot reach the handlers from javainterface.
                mBridgeWebViewClient.onPageFinished(view, url)
            }

        }


    /**
     * 注入自己需要处理的事件
     */
    protected fun getMiddlewareWebClient(): MiddlewareWebClientBase {
        // Adds no behaviour of its own, so calls pass straight through the middleware chain.
        return object : MiddlewareWebClientBase() {}
    }

    /**
     * arguments!! throws NullPointerException without arguments; the result is null when "url" is
     * absent.
     */
    open fun getUrl():String? = arguments!!.getString("url")
    override fun compressFile(
        type: String?,
        uri: Array<Uri>?,
        callback: ValueCallback<Array<Uri>?>?
    ) {
        // The "system" type, empty selections and URIs that do not resolve to paths all return the
        // original array unchanged, on the caller's thread.
        if ("system" == type) {
            callback!!.onReceiveValue(uri)
            return
        }
        if (uri == null || uri.size == 0) {
            callback!!.onReceiveValue(uri)
            return
        }
        // newUri has the size of the input, and index i of files is written to the same index, so
        // paths must line up with the URIs.
        val length = uri.size;
        var files = AgentWebUtils.uriToPath(activity, uri);
        if (files == null || files.size == 0) {
            callback!!.onReceiveValue(uri)
        } else {
            // Compression runs on a pool thread; the callback is always posted back to the UI
            // thread, with the original array if an IOException occurs.
            AsyncTask.THREAD_POOL_EXECUTOR.execute {
                try {
                    val newUri = arrayOfNulls<Uri>(length)
                    for (i in files.indices) {
                        val path = files[i]
                        // 如果是图片格式，就压缩一次
                        val ext = MimeTypeMap.getSingleton().getMimeTypeFromExtension(FileUtils.getExtensionByFilePath(path))
                        if (!TextUtils.isEmpty(ext) && ext!!.startsWith("image")) {
                            val originFile = File(path)
                            // Luban skips files under 100 KB and writes its output to AgentWeb's
                            // file directory; the returned file is then turned into a URI for the
                            // page.
                            val file: File = Luban.with(activity).ignoreBy(100)
                                .setTargetDir(
                                    AgentWebUtils.getAgentWebFilePath(
                                        activity
                                    )
                                )
                                .get(path)
                            Log.e(
                                ShuchengAgentWebFragment.TAG,
                                "原文件大小：" + byte2FitMemorySize(originFile.length())
                            )
                            Log.e(
                                ShuchengAgentWebFragment.TAG,
                                "压缩后文件大小：" + byte2FitMemorySize(file.length())
                            )
                            val uri1: Uri = AgentWebUtils.getUriFromFile(activity, file)
                            newUri[i] = uri1
                        } else {
                            newUri[i] = uri[i]
                        }
                    }
                    AgentWebUtils.runInUiThread(Runnable { callback!!.onReceiveValue(newUri as Array<Uri>) })
                } catch (e: IOException) {
                    e.printStackTrace()
                    AgentWebUtils.runInUiThread(Runnable { callback!!.onReceiveValue(uri) })
                }
            }
        }
    }
    /**
     * 输出标准的内存大小  保留一位小数
     *
     * @param byteNum byte 字节长度    内存大小(Byte)
     */
    private fun byte2FitMemorySize(byteNum: Long): String {
        return if (byteNum < 0) {
            "shouldn't be less than zero!"
        } else if (byteNum < 1024) {
            String.format(Locale.getDefault(), "%.1fB", byteNum.toDouble())
        } else if (byteNum < 1048576) {
            String.format(Locale.getDefault(), "%.1fKB", byteNum.toDouble() / 1024)
        } else if (byteNum < 1073741824) {
            String.format(Locale.getDefault(), "%.1fMB", byteNum.toDouble() / 1048576)
        } else {
            String.format(Locale.getDefault(), "%.1fGB", byteNum.toDouble() / 1073741824)
        }
    }

    /**
     * Parses the bridge payload with Gson into a PlayWindowInfoBean and builds the float from it.
     */
    internal fun startFloat(data: String) {
        var bean = GsonUtils.fromJson(data, PlayWindowInfoBean::class.java)
        initEasyFloat(bean)
    }
    /**
     * Each entry in detail.list becomes a Music whose albumId is the "id" argument, and the
     * playlist pid is that same id.
     */
    private fun initEasyFloat(playinfo: PlayWindowInfoBean) {
        val mPlaylist = Playlist()
        mPlaylist.pid = requireArguments().getString("id", "")
        mPlaylist.name = "00001"
        mPlaylist.coverUrl = ""
        val musicList: MutableList<Music> = ArrayList<Music>()
        playinfo.detail.list.forEach {
            val music = Music()
            music.album = ""
            music.albumId = requireArguments().getString("id", "")
            music.mid = it.issueId
            music.title = it.issueName
            music.album = it.resourceName
            music.uri = it.file
            music.coverUri = it.jpg
            music.coverBig = it.jpg
            music.coverSmall = it.jpg
            musicList.add(music)
        }
        mPlaylist.musicList = musicList
        // curPos must index an existing track; for example, 3 tracks with curPos 3 gives a toast
        // and closes the activity before anything plays.
        if (musicList.size<=playinfo.curPos){
            ToastUtils.showLong( "未获取到播放信息")
            requireActivity().finish()
            return
        }
        // curPro is multiplied by 1000 before it is handed over, so 12 becomes 12000.
        PlayManager.initPlayState(false, playinfo.curPro * 1000)
        // The playlist key is name plus pid, so "00001" and id "42" give "0000142".
        PlayManager.play(
            playinfo.curPos,
            musicList,
            mPlaylist.name + mPlaylist.pid
        ) //调用play
        //创建浮窗

        var height = try {
            AutoSizeUtils.dp2px(requireContext(), 50f)
        } catch (e: Exception) {
            0
        }
        // The tag "musicFloat" lets the close button dismiss this float by name. The float is
        // shown only while the app is in the foreground, is draggable and full width, and the
        // negative y offset lifts it above the bottom edge.
        EasyFloat.with(requireActivity())
            .setLayout(
                PlayControView(requireContext())
            )
            .setShowPattern(ShowPattern.FOREGROUND)
            .setSidePattern(SidePattern.DEFAULT)
            .setTag("musicFloat")
            .setDragEnable(true)
            .hasEditText(false)
            .setGravity(Gravity.BOTTOM, 0, -height)
            .setMatchParent(true, false)
            .setAnimator(DefaultAnimator())
            .registerCallback {
                // On successful creation, the close icon releases the player and dismisses the
                // float.
                createResult { b: Boolean, msg: String?, view->
                    if (b) {
                        val imageView = view!!.findViewById<ImageView>(R.id.close)
                        imageView.setOnClickListener {
                            PlayManager.release()
                            EasyFloat.dismiss("musicFloat")
                        }
                    }
                }
                show { _ ->
                }
                // Hiding sets the same close handler again on the float view.
                hide { view ->
                    val imageView = view.findViewById<ImageView>(R.id.close)
                    imageView.setOnClickListener {
                        PlayManager.release()
                        EasyFloat.dismiss("musicFloat")
                    }
                }
                dismiss {
                }
                touchEvent { _, _ -> }
                drag { _, _ -> }
                dragEnd { }
            }
            .show()
    }

    /**
     * Receives StatusChangedEvent on the main thread while the fragment is registered, from setup
     * until onDestroyView; the body does nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun musicPre(event: StatusChangedEvent) {
    }


}
