/*
 * Shared constants for share-application screens: numeric ids, display texts and format strings,
 * keys, separators and a pattern for non-negative integers, plus helpers. buildReqInfo combines
 * KEY_CTRL_COUNT, the ctrlid and ctrlvalue prefixes, EQUALS and NEWLINE into one line-based
 * request string. isShenzhen and isShanghai classify a market label by substring.
 */
package unnamed;

import java.util.regex.Pattern;

public class WeituoStockConstants {
    public final static int ID_2141 = 2141;
    public final static int ID_2163 = 2163;
    public final static int ID_2167 = 2167;
    public final static int ID_2195 = 2195;
    public final static int ID_2196 = 2196;
    public final static int ID_2220 = 2220;
    public final static int ID_2126 = 2126;
    public final static int ID_2222 = 2222;
    public final static int ID_2223 = 2223;
    public final static int ID_2224 = 2224;
    public final static int ID_36615 = 36615;
    public final static int ID_36633 = 36633;
    public final static int ID_36634 = 36634;
    public final static int ID_3125 = 3125;
    public final static int ID_3124 = 3124;
    public final static int ID_3016 = 3016;
    public final static int ID_3004 = 3004;
    public final static int ID_3005 = 3005;
    /**
     * Has the same value as ID_3005, so the two compare equal, and a switch cannot use both as
     * case labels.
     */
    public final static int ID_3005_ALIAS = 3005;
    public final static int ID_22511 = 22511;
    public final static int ID_22513 = 22513;
    public final static int ID_22514 = 22514;
    public final static int ID_22515 = 22515;
    public final static int ID_22521 = 22521;
    public final static int ID_22523 = 22523;
    public final static int ID_22524 = 22524;
    public final static int ID_36912 = 36912;
    public final static int ID_36913 = 36913;
    public final static int ID_36914 = 36914;
    public final static int ID_36915 = 36915;
    public final static int ID_36917 = 36917;
    public final static int ID_36774 = 36774;
    public final static int ID_36775 = 36775;
    public final static int ID_2102 = 2102;
    public final static int ID_2103 = 2103;
    public final static int ID_2104 = 2104;
    public final static int ID_2127 = 2127;
    public final static int ID_2128 = 2128;
    public final static int ID_2130 = 2130;
    public final static int ID_2139 = 2139;
    public final static int TYPE_0 = 0;
    public final static int TYPE_1 = 1;
    public final static int TYPE_2 = 2;

    public final static String TEXT_APPLY_PRICE = "申购价格";
    public final static String FORMAT_PRICE = "价格 %s";
    public final static String TEXT_APPLY_AMOUNT = "申购数量";
    public final static String FORMAT_AMOUNT = "数量 %s";
    public final static String TEXT_FROZEN_FUNDS = "冻结资金";
    public final static String TEXT_REQUEST_TIMEOUT = "请求超时";
    public final static String MARKET_HU = "沪";
    public final static String MARKET_SHANG = "上";
    public final static String MARKET_SHEN = "深";
    public final static String TEXT_NEW_RULE = "新规";
    public final static String TEXT_HAS_WINNING = "有中签!";
    /**
     * KEY_CTRL_COUNT carries its own equals sign, while buildReqInfo follows each of the two
     * prefixes with an index and then EQUALS.
     */
    public final static String PREFIX_CTRL_ID = "ctrlid_";
    public final static String PREFIX_CTRL_VALUE = "ctrlvalue_";
    public final static String KEY_CTRL_COUNT = "ctrlcount=";
    public final static String TEXT_APPLY = "申购";
    public final static String TEXT_ALLOT_NUMBER = "配号";
    public final static String TEXT_WINNING = "中签";
    public final static String TEXT_APPLIED = "已申购";
    public final static String TEXT_ALLOTTED = "已配号";
    public final static String TEXT_NOT_WON = "未中签";
    public final static String TEXT_WON = "已中签";
    public final static String KEY_FAIL_TIPS = "failtips";
    public final static String TEXT_START_NUMBER = "起始配号";
    public final static String TEXT_ALLOT_COUNT = "配号数量";
    public final static String TEXT_WINNING_COUNT = "中签数量";
    public final static String TEXT_UNFREEZABLE_FUNDS = "可解冻资金";
    public final static String TEXT_INVALID_APPLY_AMOUNT = "请输入正确的申购数量";
    public final static String TEXT_QUERY_ALLOT_NUMBER = "查询配号";
    public final static String TEXT_QUERY_WINNING = "查询中签";
    public final static String TEXT_QUERY_APPLY_RECORD = "查询申购记录";
    public final static String TEXT_APPLY_SUCCESS = "申购成功";
    public final static String TEXT_APPLY_FAILED = "申购失败";
    public final static String TEXT_APPLYING = "正在申购";
    public final static String TEXT_ABNORMAL_EXIT = "程序异常关闭";
    /**
     * Each of these formats takes one %s argument, for example FORMAT_AVAILABLE_SHARES with "500"
     * gives 可申购500股.
     */
    public final static String FORMAT_APPLY_PRICE = "申购价格 %s";
    public final static String FORMAT_AVAILABLE_SHARES = "可申购%s股";
    public final static String FORMAT_OVER_STOCK_LIMIT = "已超过该股票的申购上限%s股";
    public final static String FORMAT_OVER_USER_LIMIT = "已超过您的最大申购额度%s股";
    /**
     * Uses positional arguments: %1$s is the market text and %2$s the required multiple.
     */
    public final static String FORMAT_APPLY_MULTIPLE = "%1$s市新股申购数量必须是%2$s整数倍";
    /**
     * Takes the success count and then the failure count, and the result ends with a newline.
     */
    public final static String FORMAT_APPLY_RESULT = "成功申购%1$s只，失败%2$s只。\n";
    public final static String FORMAT_INPUT_APPLY_AMOUNT = "请输入%s申购数量!";
    public final static String FORMAT_APPLIED_SHARES = "已申购%s股";

    /**
     * PIPE, COMMA and BACKSLASH each hold one character, and DOUBLE_SPACE holds two spaces.
     */
    public final static String PIPE = "|";
    public final static String COMMA = ",";
    /**
     * A single backslash character, escaped in the Java literal.
     */
    public final static String BACKSLASH = "\\";
    public final static String DOUBLE_SPACE = "  ";
    public final static String SPACE = " ";

    public final static String KEY_STOCK_CODE = "stockcode";//证券代码
    public final static String KEY_STOCK_NAME = "stockname";//证券名称

    public final static String KEY_PRICE = "price";
    public final static String KEY_NUMBER = "number";

    public final static String KEY_STATUS = "status";
    public final static String KEY_HAS_APPLY_NUMBER = "hasapplynumber";
    public final static String KEY_DATE = "date";
    public final static String KEY_MONEY = "money";
    public final static String KEY_HU_LIMIT = "hulimit";
    public final static String KEY_SHEN_LIMIT = "shenlimit";
    public final static String KEY_STOCK_SIZE = "stocksize";

    public final static String KEY_HAS_SHOW_AUTO_APPLY_DIALOG = "hasShowAutoApplyDialog";
    public final static String KEY_HAS_SHOW_ZHONG_QIAN_DIALOG = "hasShowZhongQianDialog";
    public final static String KEY_HAS_CLICK_APPLY = "hasClickApply";
    public final static String KEY_HAS_CLICK_APPLY_ZHONG_QIAN = "hasClickApplyZhongQian";
    public final static String KEY_AUTO_STOCK_LIST = "autoStockList";
    public final static String KEY_ZHONG_QIAN_STOCK_LIST = "zhongQianStockList";

    /**
     * With matches() the whole string must be digits, such as "007" or "42", while find() also
     * succeeds on a digit inside, as in "a1"; a sign or decimal point never matches.
     */
    public final static Pattern NUMBER_PATTERN = Pattern
            .compile("[0-9]\\d*");  // 匹配非负整数

    /**
     * 构建请求字符串
     */
    public static String buildReqInfo(int[] ctrlIds, String[] ctrlValues) {
        // Both arrays must be non-null, non-empty and of equal length; otherwise an error is
        // logged and the empty string is returned.
        if (ctrlIds == null || ctrlValues == null
                || ctrlIds.length != ctrlValues.length || ctrlIds.length == 0) {
            Logger.error(TAG, "buildReqInfo():param is error");
            return "";
        }
        final int ctrlCount = ctrlIds.length;

        StringBuilder req = new StringBuilder();
        // Example: ids {2102, 2103} with values {"a", "b"} give the lines ctrlcount=2,
        // ctrlid_0=2102, ctrlvalue_0=a, ctrlid_1=2103 and ctrlvalue_1=b.
        req.append(KEY_CTRL_COUNT).append(ctrlCount).append(NEWLINE);

        for (int i = 0; i < ctrlCount; i++) {
            // Indexes start at 0 and follow array order, and a null value element is written as
            // the text null.
            req.append(PREFIX_CTRL_ID).append(i).append(EQUALS)
                    .append(ctrlIds[i]).append(NEWLINE)
                    .append(PREFIX_CTRL_VALUE).append(i).append(EQUALS)
                    .append(ctrlValues[i]).append(NEWLINE);
        }
        return req.toString();
    }

    /**
     * Used in buildReqInfo above; static constants are usable regardless of declaration order.
     */
    public final static String TAG = "WeituoStockApply";

    /**
     * Every line buildReqInfo writes, including the last one, ends with this CR LF pair.
     */
    public static final String NEWLINE = "\r\n";

    public static final String EQUALS = "=";

    public static boolean isShenzhen(String market) {
        // A substring test, so any label containing 深 matches, and null gives false.
        return market != null && market.contains(WeituoStockConstants.MARKET_SHEN);
    }

    public static boolean isShanghai(String market) {
        // Either 沪 or 上 anywhere in the label counts as Shanghai, and null gives false.
        return market != null && (market.contains(WeituoStockConstants.MARKET_HU)
                || market.contains(WeituoStockConstants.MARKET_SHANG));
    }
}
