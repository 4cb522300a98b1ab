/*
 * Contract for a configurable, cancelable, prioritized network request. Most setters and add
 * methods return HttpRequest so calls can be chained, and matching getters read the same settings
 * back. Parameters can be added one at a time as typed values, files, streams or BinaryPart lists,
 * or in bulk from a String map, while writeBody streams the body out to an OutputStream. Because
 * it also extends Comparable, implementations must define an ordering between requests.
 */
package unnamed;

import com.yolanda.nohttp.Priority;
import com.yolanda.nohttp.RequestMethod;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpCookie;
import java.net.Proxy;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;

import org.json.JSONObject;

/**
 * 类名  {@link HttpRequest}
 * 功能 发送请求相关的操作
 */
public interface HttpRequest extends Cancelable, Prioritized, Queueable, Startable, Comparable<HttpRequest> {

    HttpRequest setConnectTimeout(int time);

    HttpRequest setBody(HttpBody body);

    HttpRequest setPriority(Priority priority);

    /**
     * Unlike addFile, the stream comes with an explicit file name, since an InputStream carries no
     * name of its own.
     */
    HttpRequest addInputStream(InputStream inputStream, String fileName);

    /**
     * Set a tag.
     *
     * @param tag the Tag of the request.
     * @return the {@link HttpRequest}.
     */
    HttpRequest setTag(Object tag);

    HttpRequest setBaseUrl(String baseUrl);

    HttpRequest addByte(String key, byte value);

    HttpRequest addChar(String key, char value);

    HttpRequest addDouble(String key, double value);

    HttpRequest addFloat(String key, float value);

    HttpRequest addInt(String key, int value);

    HttpRequest addLong(String key, long value);

    HttpRequest addFile(String key, File file);

    HttpRequest addString(String key, String value);

    /**
     * Takes a list of BinaryPart under one key, whereas addValue takes a single part.
     */
    HttpRequest addList(String key, List<BinaryPart> list);

    HttpRequest addValue(String key, BinaryPart value);

    HttpRequest addShort(String key, short value);

    HttpRequest addBoolean(String key, boolean value);

    HttpRequest addCookie(HttpCookie cookie);

    HttpRequest setProxy(Proxy proxy);

    HttpRequest addParams(Map<String, String> map);

    HttpRequest setHostnameVerifier(HostnameVerifier hostnameVerifier);

    HttpRequest setSSLSocketFactory(SSLSocketFactory sslSocketFactory);

    HttpRequest setRedirectEnabled(boolean enabled);

    /**
     * Writes the request body to the given stream and lets any IOException reach the caller.
     */
    void writeBody(OutputStream outputStream) throws IOException;

    HttpRequest setReadTimeout(int time);

    HttpRequest setCancelSign(Object sign);

    HttpRequest setPath(String path);

    HttpRequest setFile(String key, File file);

    HttpRequest setString(String key, String value);

    HttpRequest setListValues(String key, List<BinaryPart> values);

    HttpRequest setValueObject(String key, BinaryPart value);

    HttpRequest setParams(Map<String, String> map);

    HttpRequest setJsonBody(JSONObject json);

    HttpRequest setCacheTime(int time);

    HttpRequest setPathSuffix(String suffix);

    HttpRequest addHeader(String key, String value);

    /**
     * Cancel request.
     */
    void cancel();

    /**
     * Cancel the requests under the given tag.
     *
     * @param tag the tag under the request.
     */
    void cancelByTag(Object tag);

    /**
     * Returned as a long, so lengths beyond the int range can be reported.
     */
    long getContentLength();

    HttpRequest setRetryCount(int count);

    HttpRequest setUserAgent(String value);

    HttpRequest setHeader(String key, String value);

    int getConnectTimeout();

    HttpRequest setContentType(String contentType);

    HttpRequest setPathParam(String key, String value);

    RequestMethod getRequestMethod();

    HttpRequest setAccept(String accept);

    HostnameVerifier getHostnameVerifier();

    HttpRequest setAcceptLanguage(String language);

    String getContentType();

    Priority getPriority();

    /**
     * Get tag.
     *
     * @return return the request of the tag.
     */
    Object getTag();

    HttpRequest setNoCache();

    HttpRequest setCharset(String charset);

    String getUrl();

    ParamValueMap<String, Object> getParamMap();

    boolean isCancelable();

    int getReadTimeout();

    HttpBody getBody();

    int getCacheTime();

    String getPath();

    int getRetryCount();

    HeaderMap getHeaders();

    HttpRequest remove(String key);

    HttpRequest removeAll();

    SSLSocketFactory getSSLSocketFactory();

    Proxy getProxy();
}
