/*
 * Checks three request helpers. GetRequest appends encoded query parameters to its URL.
 * ResultParser splits a semicolon-separated status string and reads values out of its bracketed
 * result. RequestConfig.clone gives the copy its own header map.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RequestHelpersTest {

    @Test
    public void getRequestBuildsTheQueryString() {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("p", "q");
        GetRequest request = new GetRequest("tag", "http://host/a")
                .addString("x", "1").addInt("n", 2).addBoolean("b", true)
                .addHeader("empty", "").addStringIf(false, "skip", "v").addParams(params);
        // Headers and parameters added with a false condition never reach the URL; the map's
        // parameters follow in the LinkedHashMap's insertion order.
        assertEquals("http://host/a?x=1&n=2&b=true&p=q", request.url);
        // A URL that already ends in "?" gets no second "?".
        assertEquals("http://host/a?x=1", new GetRequest(null, "http://host/a?").addString("x", "1").url);
        // A null URL stays null after a parameter is added.
        assertNull(new GetRequest(null, null).addString("x", "1").url);
        // Values are percent-encoded as UTF-8 with a space as %20, not "+"; the last character,
        // outside ASCII, becomes three encoded bytes.
        assertEquals("http://host/a?q=a%20b%26c%3Dd%23%E4%B8%AD",
                new GetRequest(null, "http://host/a").addString("q", "a b&c=d#中").url);
    }

    @Test
    public void resultParserReadsStatusAndResultValues() {
        // memo is empty, and a quoted value inside the result may hold "=" and comes back without
        // its quotes.
        ResultParser parser = new ResultParser("resultStatus=9000;memo=;result=[a=1&b=\"x=y\"]");
        assertEquals("9000", parser.getResultStatus());
        assertEquals("1", parser.getValue("a"));
        assertEquals("x=y", parser.getValue("b"));
        assertNull(parser.getValue("c"));
    }

    @Test
    public void resultParserWithoutKeysGivesNulls() {
        // With neither a resultStatus nor a result key, the result field and every lookup are
        // null.
        ResultParser parser = new ResultParser("memo=none");
        assertNull(parser.result);
        assertNull(parser.getResultStatus());
        assertNull(parser.getValue("a"));
    }

    @Test
    public void requestConfigCloneCopiesTheHeaders() throws Exception {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("k", "v");
        RequestConfig config = new RequestConfig(headers, 200, "body");
        RequestConfig copy = (RequestConfig) config.clone();
        // Putting a header into the copy leaves the original map at one entry.
        copy.getHeaders().put("k2", "v2");
        assertNotSame(headers, copy.getHeaders());
        assertEquals(1, headers.size());
        assertEquals("body", copy.getBody());
    }
}
