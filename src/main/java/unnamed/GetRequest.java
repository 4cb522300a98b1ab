/*
 * GET request builder that writes every parameter straight into the URL as a query string instead
 * of a body. Each typed add method turns its value into text and ends in addString, and each one
 * returns this so calls can be chained.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import com.yolanda.nohttp.RequestMethod;

import java.util.Map;

/**
 * <p>访问服务器的GET请求</p>
 */
public class GetRequest extends BaseRequest<GetRequest> {

    public GetRequest(Object tag, String path) {
        super(RequestMethod.GET);
        this.url = path;
        this.tag = tag;
    }


    @Override
    public GetRequest addStringIf(boolean addIf, String key, String attr) {
        // The pair is appended only when addIf is true, and it then still goes through addHeader,
        // so an empty value is skipped as well.
        return addIf ? addHeader(key, attr) : this;
    }

    @Override
    public GetRequest addHeader(String key, String attr) {
        // Adds a query parameter through addString rather than a header, and drops the pair when
        // the value is null or empty.
        return TextUtils.isEmpty(attr) ? this : addString(key, attr);
    }


    @Override
    public GetRequest addInt(String key, int attr) {
        return addString(key, Integer.toString(attr));
    }


    @Override
    public GetRequest addLong(String key, long attr) {
        return addString(key, Long.toString(attr));
    }


    @Override
    public GetRequest addBoolean(String key, boolean attr) {
        return addString(key, Boolean.toString(attr));
    }


    @Override
    public GetRequest addChar(String key, char attr) {
        return addString(key, String.valueOf(attr));
    }


    @Override
    public GetRequest addDouble(String key, double value) {
        return addString(key, Double.toString(value));
    }


    @Override
    public GetRequest addShort(String key, short value) {
        return addString(key, Integer.toString(value));
    }


    @Override
    public GetRequest addByte(String key, byte attr) {
        return addString(key, Integer.toString(attr));
    }


    @Override
    public GetRequest addString(String key, String attr) {
        // With a null or empty url, every parameter is dropped without notice.
        if (!TextUtils.isEmpty(url)) {
            int index = url.indexOf("?");
            // Picks the separator: '?' when the URL has none, otherwise '&' unless the '?' is the
            // last character. For example, "/q" with ("k","a b") gives "/q?k=a%20b", and a later
            // ("n","1") gives "/q?k=a%20b&n=1".
            if (index < 0) {
                url += "?";
            } else if (index != url.length() - 1) {
                url += "&";
            }
            // Only the value is encoded with Uri.encode; the key is appended as it is.
            url += key + "=" + Uri.encode(attr);
        }
        return this;
    }

    @Override
    public GetRequest addParams(Map<String, String> params) {
        // A null or empty map leaves the URL unchanged; entries are appended in the map's
        // iteration order.
        if (params != null && params.size() > 0) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                addString(entry.getKey(), entry.getValue());
            }
        }
        return this;
    }
}
