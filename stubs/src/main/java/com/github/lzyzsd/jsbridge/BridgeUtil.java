// Stand-in for JsBridge (com.github.lzyzsd.jsbridge), which no registry serves; written from the app's calls.
package com.github.lzyzsd.jsbridge;

/**
 * The bridge protocol: the page signals "yy://__QUEUE_MESSAGE__/" when it has messages; the app
 * then asks for them with _fetchQueue(), and the page answers "yy://return/_fetchQueue/<json>".
 * The app delivers its messages with _handleMessageFromNative(json).
 */
public final class BridgeUtil {
    public static final String YY_OVERRIDE_SCHEMA = "yy://";
    public static final String YY_RETURN_DATA = YY_OVERRIDE_SCHEMA + "return/";
    public static final String YY_FETCH_QUEUE = YY_RETURN_DATA + "_fetchQueue/";
    public static final String JS_FETCH_QUEUE_FROM_JAVA = "javascript:WebViewJavascriptBridge._fetchQueue();";
    public static final String JS_HANDLE_MESSAGE_FROM_JAVA =
            "javascript:WebViewJavascriptBridge._handleMessageFromNative('%s');";

    /** The page side of the bridge, injected when a page has finished loading. */
    static final String BRIDGE_JS = "javascript:(function(){"
            + "if(window.WebViewJavascriptBridge){return;}"
            + "var frame=document.createElement('iframe');frame.style.display='none';"
            + "document.documentElement.appendChild(frame);"
            + "var outbox=[];var handlers={};var waiting={};var seq=0;var fallback=null;var inbox=[];"
            + "function post(msg,cb){if(cb){var id='cb_'+(++seq)+'_'+Date.now();waiting[id]=cb;msg.callbackId=id;}"
            + "outbox.push(msg);frame.src='" + YY_OVERRIDE_SCHEMA + "__QUEUE_MESSAGE__/';}"
            + "function deliver(json){var msg=JSON.parse(json);"
            + "if(msg.responseId){var f=waiting[msg.responseId];if(f){f(msg.responseData);delete waiting[msg.responseId];}return;}"
            + "var reply=null;if(msg.callbackId){var rid=msg.callbackId;"
            + "reply=function(data){post({responseId:rid,responseData:data});};}"
            + "var h=msg.handlerName?handlers[msg.handlerName]:fallback;"
            + "if(h){h(msg.data,reply);}}"
            + "window.WebViewJavascriptBridge={"
            + "init:function(h){if(fallback){throw new Error('init called twice');}fallback=h;"
            + "var q=inbox;inbox=null;for(var i=0;i<q.length;i++){deliver(q[i]);}},"
            + "send:function(data,cb){post({data:data},cb);},"
            + "registerHandler:function(name,h){handlers[name]=h;},"
            + "callHandler:function(name,data,cb){post({handlerName:name,data:data},cb);},"
            + "_fetchQueue:function(){var s=JSON.stringify(outbox);outbox=[];"
            + "frame.src='" + YY_FETCH_QUEUE + "'+encodeURIComponent(s);},"
            + "_handleMessageFromNative:function(json){if(inbox){inbox.push(json);}else{deliver(json);}}};"
            + "var ev=document.createEvent('Events');ev.initEvent('WebViewJavascriptBridgeReady');"
            + "ev.bridge=window.WebViewJavascriptBridge;document.dispatchEvent(ev);"
            + "})();";

    /**
     * The page script lives in the BRIDGE_JS string in this stub, whereas JsBridge reads it from
     * the WebViewJavascriptBridge.js file in its assets.
     */
    private BridgeUtil() {
    }

    /** "yy://return/_fetchQueue/[...]" gives "[...]". */
    static String getDataFromReturnUrl(String url) {
        if (url.startsWith(YY_FETCH_QUEUE)) {
            return url.substring(YY_FETCH_QUEUE.length());
        }
        String rest = url.substring(YY_RETURN_DATA.length());
        int slash = rest.indexOf('/');
        return slash >= 0 && slash + 1 < rest.length() ? rest.substring(slash + 1) : null;
    }

    /** "yy://return/_fetchQueue/[...]" gives "_fetchQueue". */
    static String getFunctionFromReturnUrl(String url) {
        String rest = url.substring(YY_RETURN_DATA.length());
        int slash = rest.indexOf('/');
        return slash >= 0 ? rest.substring(0, slash) : rest;
    }

    /** "javascript:WebViewJavascriptBridge._fetchQueue();" gives "_fetchQueue". */
    static String parseFunctionName(String jsUrl) {
        return jsUrl.replace("javascript:WebViewJavascriptBridge.", "").replaceAll("\\(.*\\);", "");
    }
}
