package com.drabefen.fastmeetingcloud.model.login;

/**
 * One meeting server: its address and port.
 */
public class ServerParam {

    public String serverAddress;
    public String serverPort;

    public ServerParam(String serverAddress, String serverPort) {
        this.serverAddress = serverAddress;
        this.serverPort = serverPort;
    }
}
