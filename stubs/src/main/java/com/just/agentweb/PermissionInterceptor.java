// Stand-in for AgentWeb (com.just.agentweb), which no registry serves; written from the app's calls.
package com.just.agentweb;

/** Asked before a page gets a device permission; return true to refuse it. */
public interface PermissionInterceptor {
    boolean intercept(String url, String[] permissions, String action);
}
