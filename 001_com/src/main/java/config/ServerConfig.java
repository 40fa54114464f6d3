/*
 * Chooses the server base URL and the exam page URL from AppConfig.featureEnabled, with each flag
 * value selecting a different host on port 7810.
 */
package config;

/**
 * 和网络通信相关的配置
 */
public class ServerConfig {
    public static final String serverUrl = app.AppConfig.featureEnabled ? "http://10.254.23.189:7810" : "http://10.254.23.20:7810";
    /**
     * Same host choice as serverUrl, followed by a "/#/myExam" hash route for the web page.
     */
    public static final String myExamUrl = app.AppConfig.featureEnabled ?
            "http://" + "10.254.23.189:7810" + "/#" + "/myExam"
            :
            "http://" + "10.254.23.20:7810" + "/#" + "/myExam";

}
