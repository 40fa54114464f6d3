/*
 * Launches in-app screens, mostly web-view activities, from an Activity, each entry point choosing
 * a target class and a set of Intent extras. Each launcher that takes a login flag follows one
 * pattern. When the flag is true, the Intent building and startActivity call are wrapped in a
 * lambda handed to SlbLoginUtil.get().loginTowhere, so the launch happens only if and when that
 * helper invokes it. When the flag is false, the launch is immediate. The two library launchers at
 * the end skip the login step and address their targets by an action string built from the app
 * package name.
 */
package com.pelvivel.appcommon.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.blankj.utilcode.util.AppUtils
import com.pelvivel.appcommon.web.activity.FuWuH5WebAct
import com.pelvivel.appcommon.web.activity.H5WebAct
import com.pelvivel.appcommon.web.activity.H5WebAct1
import com.pelvivel.appcommon.web.activity.H5WebAct2
import com.pelvivel.appcommon.web.activity.H5WebAct3
import com.pelvivel.appcommon.web.activity.ShuChengH5WebAct
import com.pelvivel.biz2.FsHttpUrls
import com.pelvivel.libutils.SlbLoginUtil
import com.just.agentweb.geek.hois3.HiosHelperNew

object StartUtil {


    /**
     * Sends only the url extra; a call with exactly three arguments resolves here rather than to
     * the overload below, because Kotlin prefers the candidate that needs no default arguments.
     */
    fun startWebAct(activity: Activity, url: String, login: Boolean) {
        if (login) {
            // The Intent is built inside the lambda, so nothing is created or started unless
            // loginTowhere runs this callback.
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
     * Adds an isrefresh extra to the same H5WebAct launch; callers reach this overload by passing
     * the fourth argument.
     */
    fun startWebAct(activity: Activity, url: String, login: Boolean, isrefresh: Boolean = true) {
        if (login) {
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
     * Opens H5WebAct with isShowtoolbar forced to true, building the same Intent as
     * startWebActWithTitle.
     */
    fun startWebAct1(activity: Activity, url: String, login: Boolean) {
        if (login) {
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
     * Same extras as startWebAct1, but the target is H5WebAct3.
     */
    fun startWebAct3(activity: Activity, url: String, login: Boolean) {
        if (login) {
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
     * 可设置 隐藏顶栏
     */
    fun startWebAct2(
        activity: Activity,
        url: String,
        login: Boolean,
        isshowtoolbar: Boolean
    ) {
        // The extra key isShowtoolbar has a capital S, unlike the parameter; the key string is
        // what the receiving screen reads, so renaming the parameter is harmless but changing the
        // key is not.
        if (login) {
            SlbLoginUtil.get().loginTowhere(activity) {
                val intent = Intent(activity, H5WebAct2::class.java)
                intent.putExtra("url", url)
                intent.putExtra("isShowtoolbar", isshowtoolbar)
                activity.startActivity(intent)
            }
        } else {
            val intent = Intent(activity, H5WebAct2::class.java)
            intent.putExtra("url", url)
            intent.putExtra("isShowtoolbar", isshowtoolbar)
            activity.startActivity(intent)
        }
    }


    fun startWebActWithTitle(activity: Activity, url: String, login: Boolean) {
        if (login) {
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
     * Targets H5WebAct1 with only the url extra and no toolbar extra.
     */
    fun startWebActServer(activity: Activity, url: String, login: Boolean) {
        if (login) {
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

    fun startWebActServer1(
        activity: Activity,
        url: String,
        login: Boolean,
        isshowtoolbar: Boolean
    ) {
        if (login) {
            SlbLoginUtil.get().loginTowhere(activity) {
                // Intent extras are keyed, so putting isShowtoolbar before url here has no effect
                // on what the receiver sees.
                val intent = Intent(activity, FuWuH5WebAct::class.java)
                intent.putExtra("isShowtoolbar", isshowtoolbar)
                intent.putExtra("url", url)
                activity.startActivity(intent)
            }
        } else {
            val intent = Intent(activity, FuWuH5WebAct::class.java)
            intent.putExtra("isShowtoolbar", isshowtoolbar)
            intent.putExtra("url", url)
            activity.startActivity(intent)
        }
    }

    /**
     * Same shape as startWebActServer1, but the target is ShuChengH5WebAct.
     */
    fun startWebActShuCheng(
        activity: Activity,
        url: String,
        login: Boolean,
        isshowtoolbar: Boolean
    ) {
        if (login) {
            SlbLoginUtil.get().loginTowhere(activity) {
                val intent = Intent(activity, ShuChengH5WebAct::class.java)
                intent.putExtra("isShowtoolbar", isshowtoolbar)
                intent.putExtra("url", url)
                activity.startActivity(intent)
            }
        } else {
            val intent = Intent(activity, ShuChengH5WebAct::class.java)
            intent.putExtra("isShowtoolbar", isshowtoolbar)
            intent.putExtra("url", url)
            activity.startActivity(intent)
        }
    }

    fun startActForHios(
        context: Activity,
        url: String,
        login: Boolean
    ) {
        if (login) {
            SlbLoginUtil.get().loginTowhere(context) {
                // Hands the raw url to HiosHelperNew.resolveAd, which decides what to open; the
                // same Activity is passed as both of its first two arguments.
                HiosHelperNew.resolveAd(context, context, url)
            }
        } else {
            HiosHelperNew.resolveAd(context, context, url)
        }
    }


    /**
     * Starts a caller-built Intent unchanged, adding only the optional login gate.
     */
    fun startActForActivity(context: Activity, intent: Intent, login: Boolean) {
        if (login) {
            SlbLoginUtil.get().loginTowhere(context) {
                context.startActivity(intent)
            }
        } else {
            context.startActivity(intent)
        }
    }

    /**
     * 灯塔图书馆
     */
    fun startDtLibrary(context: Context, id: String) {
        // Intent(String) sets an action rather than a class, so the target is found by matching
        // the app package name plus this suffix; if nothing matches, startActivity throws
        // ActivityNotFoundException.
        val intent = Intent(
            AppUtils.getAppPackageName() + ".hs.act.slbapp.ListeningWebActivity"
        )
        // The page address comes from FsHttpUrls rather than a parameter; id is the only
        // caller-supplied value sent.
        intent.putExtra("url", FsHttpUrls.dt_Lisenter_H5)
        intent.putExtra("id", id)
        // The tracking call below runs after startActivity returns, so it is skipped if the launch
        // throws.
        context.startActivity(intent)
        //埋点
        BuriedPointUtils.setBuriedSearchResult(
            "dt-dttsg_details", FsHttpUrls.dt_Lisenter_H5,
            "灯塔图书馆详情", "dttsg", id, "", "", ""
        )
    }

    /**
     * 灯塔图书馆更多
     */
    fun startDtLibraryMore(context: Context, title: String, categoryId: String) {
        // Resolved by action string in the same way as startDtLibrary, with no login check.
        val intent = Intent(
            AppUtils.getAppPackageName() + ".hs.act.slbapp.DtLibraryHotRecommandBookActivity"
        )
        val bundle = Bundle()
        bundle.putString("title", title)
        bundle.putString("categoryId", categoryId)
        // title and categoryId travel inside a nested Bundle under the key bundle, not as
        // top-level extras, so the receiver must unwrap that Bundle to read them.
        intent.putExtra("bundle", bundle)
        context.startActivity(intent)
    }
}
