package app.net;

import java.util.List;
import java.util.Map;

/**
 * Mutable holder for one response: payload bytes, headers, content type, encoding, a compression
 * flag and a finished flag that starts false.
 */
public final class ResponseData {
    public boolean compressed;
    
    public String contentType;
    
    public String encoding;
    
    public Map<String, List<String>> headers;
    
    public byte[] data;
    
    public boolean finished = false;
}
