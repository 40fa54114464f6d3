package com.drabefen.fastmeetingcloud.model.login;

import com.drabefen.manager.config.ServerConfig;

/**
 * The server the meeting session talks to: the cloud meeting (FM) server by default, or a
 * private server that a link or the starting app named.
 */
public final class ServerManager {

    private static final ServerManager INSTANCE = new ServerManager();
    private String curAddress;
    private String curPort;

    private ServerManager() {
    }

    public static ServerManager getInstance() {
        return INSTANCE;
    }

    public synchronized void setCurServer(String address, String port) {
        curAddress = address;
        curPort = port;
    }

    public synchronized void setCurDefaultFmServer() {
        curAddress = null;
        curPort = null;
    }

    public synchronized boolean isCurFMServer() {
        return curAddress == null;
    }

    /** The entrance of the current server. */
    public synchronized String getCurEntranceAddress() {
        if (curAddress == null) {
            return ServerConfig.getEntranceAddress();
        }
        String host = curAddress.contains("://") ? curAddress : "http://" + curAddress;
        return host + (curPort == null || curPort.isEmpty() ? "" : ":" + curPort) + "/fmcloud";
    }
}
