package unnamed;

import java.util.ArrayList;

/**
 * A list of values a jump link carries (names, codes, markets).
 */
public class ValueList extends ArrayList<String> {
}
