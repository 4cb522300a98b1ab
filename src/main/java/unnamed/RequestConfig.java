/*
 * A mutable holder for a request's headers, code, body, URL, title and enabled flag, with getters
 * and setters; the three-argument constructor stores the given header map reference as it is.
 */
package unnamed;

import java.util.HashMap;

public class RequestConfig implements Cloneable {
	public HashMap<String, String> headers;
	public int code;
	public String body;
	public String url;
	public boolean enabled;
	public String title;

	public RequestConfig() {
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setBody(String body) {
		this.body = body;
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		// super.clone copies every field, so at first the copy shares the header map; cloning the
		// HashMap gives the copy its own map, while the key and value strings stay shared, and a
		// null map stays null.
		RequestConfig obj = (RequestConfig) super.clone();
		if (this.headers != null) {
			obj.headers = (HashMap<String, String>) this.headers.clone();
		}
		return obj;
	}

	public String getUrl() {
		return url;
	}

	public String getBody() {
		return body;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public RequestConfig(HashMap<String, String> headers, int code, String body) {
		this.headers = headers;
		this.code = code;
		this.body = body;
	}

	public HashMap<String, String> getHeaders() {
		return headers;
	}

	public String getTitle() {
		return title;
	}

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
}
