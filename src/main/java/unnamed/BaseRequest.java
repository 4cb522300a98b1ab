/*
 * Base of a chaining request builder: the HTTP method is fixed at construction, the URL and tag
 * stay public and settable, and each typed adder returns T so that calls can be chained.
 */
package unnamed;

import com.yolanda.nohttp.RequestMethod;

import java.util.Map;

/**
 * A request to the server: its method, URL and tag, and the adders that put parameters in.
 */
public abstract class BaseRequest<T> {
    public final RequestMethod method;
    public String url;
    public Object tag;

    public BaseRequest(RequestMethod method) {
        this.method = method;
    }

    /**
     * Unlike the other adders, this one carries a condition flag alongside its key and value.
     */
    public abstract T addStringIf(boolean addIf, String key, String attr);

    public abstract T addHeader(String key, String attr);

    public abstract T addInt(String key, int attr);

    public abstract T addLong(String key, long attr);

    public abstract T addBoolean(String key, boolean attr);

    public abstract T addChar(String key, char attr);

    public abstract T addDouble(String key, double value);

    public abstract T addShort(String key, short value);

    public abstract T addByte(String key, byte attr);

    public abstract T addString(String key, String attr);

    public abstract T addParams(Map<String, String> params);
}
