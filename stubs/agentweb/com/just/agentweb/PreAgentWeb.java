// Stand-in for AgentWeb (com.just.agentweb), written from this app's calls: the built AgentWeb before
// its first page (ready(), then go(url) loads it).
package com.just.agentweb;

public class PreAgentWeb {

    private final AgentWeb agentWeb;

    PreAgentWeb(AgentWeb agentWeb) {
        this.agentWeb = agentWeb;
    }

    public PreAgentWeb ready() {
        agentWeb.ready();
        return this;
    }

    public AgentWeb go(String url) {
        agentWeb.ready();
        if (url != null) agentWeb.getWebView().loadUrl(url);
        return agentWeb;
    }
}
