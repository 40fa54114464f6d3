package hybrid;

import app.config2.ServerConfig;

public class ApiConfig {

    public static final String BASE_URL = ServerConfig.featureEnabled ? "https://service.example/":"http://203.0.113.10:7148";
}
