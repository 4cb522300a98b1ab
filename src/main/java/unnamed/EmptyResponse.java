/*
 * RequestResult whose every method returns a fixed default: 0 for the code and elapsed time, false
 * for success and cache, and null for the rest.
 */
package unnamed;

// 所有方法都返回默认值的空响应
public class EmptyResponse implements RequestResult {

	@Override
	public int getResponseCode() {
		return 0;
	}

	@Override
	public Object get() {
		return null;
	}

	@Override
	public Exception getException() {
		return null;
	}

	@Override
	public long getElapsedMillis() {
		return 0;
	}

	@Override
	public boolean isSucceeded() {
		// It reports failure, yet getException gives null, so no cause is available.
		return false;
	}

	@Override
	public boolean isFromCache() {
		return false;
	}

	@Override
	public RequestInfo request() {
		return null;
	}

	@Override
	public Object getTag() {
		return null;
	}

	@Override
	public HeaderMap getHeaders() {
		return null;
	}
}
