/*
 * Checks the WeituoStockConstants helpers. buildReqInfo writes a control count followed by
 * numbered id and value lines, each ended with CRLF, and returns "" for null, empty or
 * unequal-length arrays. The market name checks tell Shenzhen names from Shanghai names, and null
 * gives false for both.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WeituoStockConstantsTest {

    @Test
    public void buildReqInfo2WritesCountThenIdValuePairs() {
        // For two pairs the output is ctrlcount=2, then ctrlid_0 and ctrlvalue_0, then ctrlid_1
        // and ctrlvalue_1, indexed from zero.
        assertEquals("ctrlcount=2\r\nctrlid_0=2102\r\nctrlvalue_0=a\r\nctrlid_1=36615\r\nctrlvalue_1=b\r\n",
                WeituoStockConstants.buildReqInfo(new int[]{2102, 36615}, new String[]{"a", "b"}));
    }

    @Test
    public void buildReqInfo2RefusesNullEmptyOrMismatchedInput() {
        assertEquals("", WeituoStockConstants.buildReqInfo(null, new String[]{"a"}));
        assertEquals("", WeituoStockConstants.buildReqInfo(new int[0], new String[0]));
        // Two ids with one value are refused outright rather than cut down to one pair.
        assertEquals("", WeituoStockConstants.buildReqInfo(new int[]{1, 2}, new String[]{"a"}));
    }

    @Test
    public void marketNamesTellShenzhenFromShanghai() {
        assertTrue(WeituoStockConstants.isShenzhen("深A"));
        assertFalse(WeituoStockConstants.isShenzhen("沪A"));
        assertTrue(WeituoStockConstants.isShanghai("沪A") && WeituoStockConstants.isShanghai("上海A"));
        assertFalse(WeituoStockConstants.isShanghai(null) || WeituoStockConstants.isShenzhen(null));
    }
}
