/*
 * Checks two small UI pieces under Robolectric. StockToBankNode must report type 5 and name a
 * layout that inflates to a single TextView with the expected label. SkinLinearLayoutHelper must
 * turn a divider attribute into both a recorded resource id and a real divider drawable on its
 * LinearLayout. A layout given no such attribute must be left without a divider.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FirstPageNodeAndSkinTest {
    /**
     * The Robolectric application context serves both the inflater and the layouts; it is taken
     * once per test instance.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void stockToBankNodeIsType5AndItsLayoutInflates() {
        FirstPageNode node = new StockToBankNode();
        // Inflating with a null parent returns the layout's root view itself, and the cast to
        // TextView below relies on that, so the layout's root must be a TextView.
        View view = LayoutInflater.from(context).inflate(node.getLayoutId(), null);
        assertEquals(5, node.getType());
        assertEquals("银证转账", ((TextView) view).getText().toString());
    }

    @Test
    public void dividerAttributeBecomesTheLayoutsDivider() {
        LinearLayout layout = new LinearLayout(context);
        SkinLinearLayoutHelper helper = new SkinLinearLayoutHelper(layout);
        helper.applyAttributes(Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.divider, "@android:drawable/divider_horizontal_bright").build(), 0);
        assertEquals(android.R.drawable.divider_horizontal_bright, helper.dividerResId);
        assertTrue(layout.getDividerDrawable() != null);

        LinearLayout plain = new LinearLayout(context);
        // An empty attribute set is the control case: applyAttributes must not set a divider when
        // none is given.
        new SkinLinearLayoutHelper(plain).applyAttributes(Robolectric.buildAttributeSet().build(), 0);
        assertNull(plain.getDividerDrawable());
    }
}
