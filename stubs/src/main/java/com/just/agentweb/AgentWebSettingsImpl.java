// Stand-in for AgentWeb (com.just.agentweb), which no registry serves; written from the app's calls.
package com.just.agentweb;

/** The default settings, without extra AgentWeb support. */
public class AgentWebSettingsImpl extends AbsAgentWebSettings {
    public static AgentWebSettingsImpl getInstance() {
        return new AgentWebSettingsImpl();
    }

    @Override
    protected void bindAgentWebSupport(AgentWeb agentWeb) {
        // Nothing more than the base settings.
    }
}
