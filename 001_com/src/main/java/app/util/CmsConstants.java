package app.util;

import app.config2.ServerConfig;

public class CmsConstants {

     public static final String BASE_URL =  ServerConfig.featureEnabled ? "":"http://api.example/cms";

    public static final String ROOT_PATH = "";
    public static final String VIDEO_PATH = ROOT_PATH+"/dtapp/CmsDetiaVideo";

}
