/*
 * StartUtil is a stateless singleton of launch helpers for in-app H5 web screens, library screens,
 * third-party apps and caller-built intents. Every web helper runs the same two-branch flow: when
 * isNeedLogin is true it builds and starts the Intent inside the lambda passed to
 * SlbLoginUtil.get().loginTowhere(activity), and otherwise it does the same work at once, with
 * identical extras in both branches. The extras are all the target screen receives from these
 * helpers, so a change to a key or a value must be made in both branches. Library screens are
 * reached through implicit action strings, and third-party jumps check the installed package
 * before launching.
 */
package com.pelvivel.appcommon.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ToastUtils
import com.pelvivel.appcommon.web.activity.FuWuH5WebAct
import com.pelvivel.appcommon.web.activity.H5WebAct
import com.pelvivel.appcommon.web.activity.H5WebAct1
import com.pelvivel.appcommon.web.activity.H5WebAct2
import com.pelvivel.appcommon.web.activity.H5WebAct3
import com.pelvivel.appcommon.web.activity.ShuChengH5WebAct
import com.pelvivel.biz2.FsHttpUrls
import com.pelvivel.libutils.SlbLoginUtil

import com.just.agentweb.geek.hois3.HiosHelperNew

//适合项目内跳转
object StartUtil {

    /**
     * Puts url and isrefresh, with isrefresh defaulting to true. A four-argument call whose fourth
     * value is a Boolean resolves here, and one whose fourth value is a String resolves to the
     * overload that takes source.
     */
    fun startWebAct(activity: Activity, url: String, isNeedLogin: Boolean, isrefresh: Boolean = true) {
        if (isNeedLogin) {
            // The Intent is created and started only if loginTowhere invokes this lambda, so the
            // launch waits on the login step and happens at most once per invocation.
            SlbLoginUtil.get().loginTowhere(activity) {
                val intent = Intent(activity, H5WebAct::class.java)
                intent.putExtra("url", url)
                intent.putExtra("isrefresh", isrefresh)
                activity.startActivity(intent)
            }
        } else {
            val intent = Intent(activity, H5WebAct::class.java)
            intent.putExtra("url", url)
            intent.putExtra("isrefresh", isrefresh)
            activity.startActivity(intent)
        }
    }

    /**
     * Always shows the toolbar with a fixed title and sends isrefresh as false, whatever the
     * caller wants.
     */
    fun startWebActfxby(activity: Activity, url: String, isNeedLogin: Boolean) {
        if (isNeedLogin) {
            SlbLoginUtil.get().loginTowhere(activity) {
                val intent = Intent(activity, H5WebAct::class.java)
                intent.putExtra("url", url)
                intent.putExtra("isShowtoolbar", true)
                intent.putExtra("title", "学习身边榜样")
                intent.putExtra("isrefresh", false)
                activity.startActivity(intent)
            }
        } else {
            val intent = Intent(activity, H5WebAct::class.java)
            intent.putExtra("url", url)
            intent.putExtra("isShowtoolbar", true)
            intent.putExtra("title", "学习身边榜样")
            intent.putExtra("isrefresh", false)
            activity.startActivity(intent)
        }
    }

    /**
     * Sets the same extras as startWebActWithTitle plus isdatetime set to true.
     */
    fun startWebActdsp(activity: Activity, url: String, isNeedLogin: Boolean) {
        if (isNeedLogin) {
            SlbLoginUtil.get().loginTowhere(activity) {
                val intent = Intent(activity, H5WebAct::class.java)
                intent.putExtra("url", url)
                intent.putExtra("isShowtoolbar", true)
                intent.putExtra("isdatetime", true)
                activity.startActivity(intent)
            }
        } else {
            val intent = Intent(activity, H5WebAct::class.java)
            intent.putExtra("url", url)
            intent.putExtra("isShowtoolbar", true)
            intent.putExtra("isdatetime", true)
            activity.startActivity(intent)
        }
    }


    /**
     * Forces isShowtoolbar to true. startWebAct1 builds exactly the same Intent for the same
     * H5WebAct target.
     */
    fun startWebActWithTitle(activity: Activity, url: String, isNeedLogin: Boolean) {
        if (isNeedLogin) {
            SlbLoginUtil.get().loginTowhere(activity) {
                val intent = Intent(activity, H5WebAct::class.java)
                intent.putExtra("url", url)
                intent.putExtra("isShowtoolbar", true)
                activity.startActivity(intent)
            }

        } else {
            val intent = Intent(activity, H5WebAct::class.java)
            intent.putExtra("url", url)
            intent.putExtra("isShowtoolbar", true)
            activity.startActivity(intent)
        }
    }




    /**
     * Targets ShuChengH5WebAct, and the caller chooses the toolbar flag. No isrefresh extra is
     * sent, so the receiver gets only its own default for that key.
     */
    fun startWebActShuCheng(activity: Activity, url: String, isNeedLogin: Boolean ,isShowToolBar: Boolean ) {
        if (isNeedLogin) {
            SlbLoginUtil.get().loginTowhere(activity) {
                val intent = Intent(activity, ShuChengH5WebAct::class.java)
                intent.putExtra("isShowtoolbar",isShowToolBar)
                intent.putExtra("url", url)
                activity.startActivity(intent)
            }

        } else {
            val intent = Intent(activity, ShuChengH5WebAct::class.java)
            intent.putExtra("isShowtoolbar",isShowToolBar)
            intent.putExtra("url", url)
            activity.startActivity(intent)
        }
    }


    /**
     * Same extras as startWebActShuCheng, but the target is FuWuH5WebAct.
     */
    fun startWebActServer1(activity: Activity, url: String, isNeedLogin: Boolean ,isShowToolBar: Boolean ) {
        if (isNeedLogin) {
            SlbLoginUtil.get().loginTowhere(activity) {
                val intent = Intent(activity, FuWuH5WebAct::class.java)
                intent.putExtra("isShowtoolbar",isShowToolBar)
                intent.putExtra("url", url)
                activity.startActivity(intent)
            }

        } else {
            val intent = Intent(activity, FuWuH5WebAct::class.java)
            intent.putExtra("isShowtoolbar",isShowToolBar)
            intent.putExtra("url", url)
            activity.startActivity(intent)
        }
    }

    /**
     * Sends only url to H5WebAct1. No toolbar or refresh flags are set.
     */
    fun startWebActServer(activity: Activity, url: String, isNeedLogin: Boolean) {
        if (isNeedLogin) {
            SlbLoginUtil.get().loginTowhere(activity) {
                val intent = Intent(activity, H5WebAct1::class.java)
                intent.putExtra("url", url)
                activity.startActivity(intent)
            }
        } else {
            val intent = Intent(activity, H5WebAct1::class.java)
            intent.putExtra("url", url)
            activity.startActivity(intent)
        }
    }

    /**
     * Targets H5WebAct3 with the toolbar always shown.
     */
    fun startWebAct3(activity: Activity, url: String, isNeedLogin: Boolean) {
        if (isNeedLogin) {
            SlbLoginUtil.get().loginTowhere(activity) {
                val intent = Intent(activity, H5WebAct3::class.java)
                intent.putExtra("url", url)
                intent.putExtra("isShowtoolbar", true)
                activity.startActivity(intent)
            }
        } else {
            val intent = Intent(activity, H5WebAct3::class.java)
            intent.putExtra("url", url)
            intent.putExtra("isShowtoolbar", true)
            activity.startActivity(intent)
        }
    }

    /**
     * Targets H5WebAct2, and the caller chooses the toolbar flag.
     */
    fun startWebAct2(activity: Activity, url: String, isNeedLogin: Boolean, isShowToolBar: Boolean) {
        if (isNeedLogin) {
            SlbLoginUtil.get().loginTowhere(activity) {
                val intent = Intent(activity, H5WebAct2::class.java)
                intent.putExtra("url", url)
                intent.putExtra("isShowtoolbar", isShowToolBar)
                activity.startActivity(intent)
            }
        } else {
            val intent = Intent(activity, H5WebAct2::class.java)
            intent.putExtra("url", url)
            intent.putExtra("isShowtoolbar", isShowToolBar)
            activity.startActivity(intent)
        }
    }

    fun startWebAct1(activity: Activity, url: String, isNeedLogin: Boolean) {
        if (isNeedLogin) {
            SlbLoginUtil.get().loginTowhere(activity) {
                val intent = Intent(activity, H5WebAct::class.java)
                intent.putExtra("url", url)
                intent.putExtra("isShowtoolbar", true)
                activity.startActivity(intent)
            }
        } else {
            val intent = Intent(activity, H5WebAct::class.java)
            intent.putExtra("url", url)
            intent.putExtra("isShowtoolbar", true)
            activity.startActivity(intent)
        }
    }

    /**
     * Kotlin picks this overload for any three-argument startWebAct call, because a candidate that
     * needs no default values is preferred over the other two, which have defaults. Calls
     * therefore land here and send only url, with no isrefresh extra.
     */
    fun startWebAct(activity: Activity, url: String, isNeedLogin: Boolean) {
        if (isNeedLogin) {
            SlbLoginUtil.get().loginTowhere(activity) {
                val intent = Intent(activity, H5WebAct::class.java)
                intent.putExtra("url", url)
                activity.startActivity(intent)
            }
        } else {
            val intent = Intent(activity, H5WebAct::class.java)
            intent.putExtra("url", url)
            activity.startActivity(intent)
        }
    }

    /**
     * Reached only with a String fourth argument or named arguments. source and isrefresh are put
     * even when the defaults apply.
     */
    fun startWebAct(activity: Activity, url: String, isNeedLogin: Boolean, socrce: String = "", isrefresh: Boolean = true) {
        if (isNeedLogin) {
            SlbLoginUtil.get().loginTowhere(activity) {
                val intent = Intent(activity, H5WebAct::class.java)
                intent.putExtra("url", url)
                intent.putExtra("source", socrce)
                intent.putExtra("isrefresh", isrefresh)

                activity.startActivity(intent)
            }
        } else {
            val intent = Intent(activity, H5WebAct::class.java)
            intent.putExtra("url", url)
            intent.putExtra("source", socrce)
            intent.putExtra("isrefresh", isrefresh)

            activity.startActivity(intent)

        }
    }

    /**
     * The most general H5WebAct launcher. Every extra is always written, with the toolbar and
     * refresh defaulting to true, so callers can switch off single flags by using named arguments.
     */
    fun startCommonWebAct(activity: Activity, url: String, isNeedLogin: Boolean, socrce: String = "", title: String = "", isShowtoolbar: Boolean = true, isrefresh: Boolean = true) {
        if (isNeedLogin) {
            SlbLoginUtil.get().loginTowhere(activity) {
                val intent = Intent(activity, H5WebAct::class.java)
                intent.putExtra("url", url)
                intent.putExtra("source", socrce)
                intent.putExtra("title", title)
                intent.putExtra("isShowtoolbar", isShowtoolbar)
                intent.putExtra("isrefresh", isrefresh)
                activity.startActivity(intent)
            }
        } else {
            val intent = Intent(activity, H5WebAct::class.java)
            intent.putExtra("url", url)
            intent.putExtra("source", socrce)
            intent.putExtra("title", title)
            intent.putExtra("isShowtoolbar", isShowtoolbar)
            intent.putExtra("isrefresh", isrefresh)
            activity.startActivity(intent)
        }
    }


    //跳转灯塔图书馆详情
    fun startDtLibrary(context: Context, id: String) {
        // No component is set. The action string is the app package name plus a fixed suffix, so
        // the launch works only if an activity declares that action, and otherwise startActivity
        // throws ActivityNotFoundException.
        val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.slbapp.ListeningWebActivity")
        intent.putExtra("url", FsHttpUrls.Dt_Lisenter_H5)
        intent.putExtra("id", id)
        context.startActivity(intent)


        //埋点事件
        val title = "灯塔图书馆详情"
        // The channel key and title are passed with the id to the tracking call below.
        val channelKey = "dttsg"

        // The tracking event is recorded after startActivity, so if the launch throws, no event is
        // sent.
        BuriedPointUtils.setBuriedSearchResult("dt-dttsg_details", FsHttpUrls.Dt_Lisenter_H5,
                title, channelKey, id, "", "", "")

    }

    //跳转灯塔图书馆更多界面
    fun startDtLibraryMore(context: Context, title: String, categoryId: String) {
        val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.slbapp.DtLibraryHotRecommandBookActivity")
        // title and categoryId are nested in a Bundle stored under the key bundle rather than put
        // as top-level extras, so the receiver must read that Bundle first.
        val bundle = Bundle()
        bundle.putString("title", title)
        bundle.putString("categoryId", categoryId)
        intent.putExtra("bundle", bundle)
        context.startActivity(intent)
    }


    //打开指定包名的第三方应用程序（bilibili）
    fun jumpBlbl(context: Context) {
        // The same id string is appended to both the app scheme link and the web fallback URL
        // below, so changing it here changes both targets.
        var packageName = "tv.danmaku.bili"
        var uri = "100000001"
        var appUri = "bilibili://space/" + uri//Android 跳转schame
        var intent = Intent(Intent.ACTION_VIEW, Uri.parse(appUri))
        var packageManager = context.packageManager
        try {
            // getPackageInfo throws NameNotFoundException when the package is absent, which makes
            // this call the installed-app check. Its return value is not used.
            packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES)
            context.startActivity(intent)
        } catch (e: PackageManager.NameNotFoundException) {
            // When the app is not installed, the same profile opens in a browser through a plain
            // ACTION_VIEW https link. Only a missing package is caught, so other launch failures
            // reach the caller.
            var webUri = "https://space.bilibili.com/" + uri//Android 浏览器
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(webUri)))
        }
    }

    /*打开指定包名的第三方应用程序（快手）*/
    fun jumpKuaishou(context: Context) {
        // Uses the same install check as jumpBlbl, but with no web fallback.
        var packageName = "com.kuaishou.nebula"
        var uri = "kwai://profile/exampleprofile"


        var intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
        var packageManager = context.packageManager
        try {
            packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES)
            context.startActivity(intent)
        } catch (e: PackageManager.NameNotFoundException) {
            // A missing app only shows a toast, and no page is opened.
            ToastUtils.showLong("请安装快手")

        }
    }

    /*跳转微信公众号*/
    fun jumpGzh(context: Context, url: String) {
        var uri = "weixin://dl/business/?ticket=gh_000000000000"
        try {
            val intent = Intent()
            intent.setData(Uri.parse(uri))
            // setPackage limits resolution to that package. The catch below handles any Exception,
            // so the toast appears both when the app is absent and when nothing handles the link.
            intent.setPackage("com.tencent.mm")
            context.startActivity(intent)
        } catch (e: Exception) {
            ToastUtils.showLong("请安装微信")
        }


    }


    //需要时先登录再启动Activity
    fun startActForActivity(context: Activity, intent: Intent, isNeedLogin: Boolean) {
        // Starts an Intent the caller has already built, gated by login in the same way as the web
        // helpers. The Intent is captured by the lambda, so changes the caller makes to it before
        // the lambda runs are included in the launch.
        if (isNeedLogin) {
            SlbLoginUtil.get().loginTowhere(context) {

                context.startActivity(intent)
            }
        } else {
            context.startActivity(intent)
        }
    }

    //需要时先登录再打开h5网页
    fun startActForHios(context: Activity, url: String, isNeedLogin: Boolean) {
        // Passes the URL to HiosHelperNew.resolveAd instead of building an Intent, so that helper
        // decides which screen opens.
        if (isNeedLogin) {
            // The page opens through HiosHelperNew only after the login callback runs.
            SlbLoginUtil.get().loginTowhere(context) {

                HiosHelperNew.resolveAd(context, context,url)
            }
        } else {
            // Without login gating, the URL is resolved at once on the caller's thread.
            HiosHelperNew.resolveAd(context, context,url)

        }
    }




}
