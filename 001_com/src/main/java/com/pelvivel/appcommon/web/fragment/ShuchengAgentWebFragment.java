package com.pelvivel.appcommon.web.fragment;

/**
 * The book-city (书城) page hosted by ShuChengH5WebAct: an AgentWeb page with the JsBridge
 * handlers of FuwuAgentWebFragment, reading "url" and "isShowtoolbar" from its arguments and
 * handling Back in the page first. TAG is its own log tag (ListeningWebFragment logs under it).
 */
public class ShuchengAgentWebFragment extends FuwuAgentWebFragment {

    public static final String TAG = ShuchengAgentWebFragment.class.getSimpleName();
}
