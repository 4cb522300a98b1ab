/*
 * Receives remote push messages, drops ones already seen, stores new ones and decides whether and
 * how to show them in the running app. handleMessage builds a key from the message id plus a
 * suffix and checks it against an arrival recorder before calling showPushDialog. showPushDialog
 * converts the message, caches it, reads display flags from its URL-encoded JSON extension, saves
 * it through saveReceivedMessage and picks a dialog through the UiManager. saveReceivedPush does
 * the same saving for PushNotification objects. The class keeps no instance state, so the shared
 * INSTANCE and any new instance behave alike.
 */
package unnamed;

import android.text.TextUtils;

import com.evtanix.android.component.push.PushMessageList;
import com.evtanix.android.weituo.IPOManager;
import com.evtanix.middleware.MiddlewareProxy;
import com.evtanix.plat.android.HexinApplication;
import com.evtanix.plat.android.R;
import com.evtanix.util.HexinUtils;

import java.net.URLDecoder;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 收到服务器推送通知后对其进行处理、有权选择是否要显示给用户
 */
public class PushMessageHandler implements PushMessageListener {
    /**
     * Returned by the save methods when the message id is already stored; it equals -1, the same
     * value findIdByMsgId yields when no row matches.
     */
    public static final int NO_RESULT = -1;
    /**
     * Used as the prefix of the push log records written by the save methods.
     */
    public static final String TAG = HexinApplication.class.getSimpleName();

    public static final PushMessageHandler INSTANCE = new PushMessageHandler();

    public static PushMessageHandler getInstance() {
        return INSTANCE;
    }

    public PushMessageHandler() {
    }

    @Override
    public boolean handleMessage(final RemotePushMessage message) {
        AppLog.info("TPush",message.toString());
        // The dedupe key is the message id plus PushIdSuffix.get(), so the same id with a
        // different suffix counts as a new arrival.
        String messageId = message.getMsgId() + PushIdSuffix.get();
        try {
            if (!PushArrivalRecorder.isArrived(messageId)) {
                AppLog.debug("IPush","message is not arrived");
                // The key is marked before showing, so a second delivery is ignored even when
                // showing returns false.
                PushArrivalRecorder.markArrived(messageId);
                return showPushDialog(message);
            } else AppLog.debug("IPush","message is arrived");
        } catch (Exception e) {
            e.printStackTrace();
            if (!LocalArrivalRecorder.isArrived(messageId)) {
                AppLog.debug("TPush","message is not arrived");
                LocalArrivalRecorder.markArrived(messageId);
                return showPushDialog(message);
            }else AppLog.debug("TPush","message is arrived");
        }
        // A message that was already seen reports true, the same as one that was shown.
        return true;
    }

    /**
     * 展示 push 内容
     *
     * @param message
     */
    private boolean showPushDialog(final RemotePushMessage message) {

        PushMessageList.Item pushMessage;

        // qsType starts at 10000 and is re-read from the "qs_type" setting only when no shared
        // FunctionManager exists; with a shared one, the check below always passes.
        int qsType = 10000;

        FunctionManager functionManager = MiddlewareProxy.getFunctionManager();
        if (functionManager == null) {
            functionManager = new FunctionManager(HexinApplication.getInstance());
            functionManager.init();
            qsType = functionManager.getInt("qs_type", 10000);
        }

        // Any other qs_type value makes the method return false without caching, saving or showing
        // anything.
        if (qsType == 10000) {

            pushMessage = toPushMessage(message);

            // Only a null message gives a null item here.
            if (pushMessage == null) {
                return false;
            }

            //将收到的 push 加入缓存
            PushMessageCache.getInstance().put(pushMessage, true);

            String extra = pushMessage.getExtension();
            String weight = "", zhlx = "", msgtype = "";
            String btnName = "查看";

            if (!TextUtils.isEmpty(extra)) {
                try {
                    // The extension is URL-decoded as GBK and parsed as JSON. Missing keys give
                    // empty strings from optString, so btnName becomes empty rather than keeping
                    // "查看".
                    JSONObject json = new JSONObject(URLDecoder.decode(extra, "GBK"));
                    weight = json.optString("grade");
                    zhlx = json.optString("zhlx");
                    msgtype = json.optString("msgtype");
                    btnName = json.optString("btnname");
                } catch (Exception e) {
                    // On a decode or parse failure, only weight changes to "b"; zhlx and msgtype
                    // stay empty and btnName keeps its default.
                    weight = "b";
                }
            }

            //选出不为空的 push 内容
            String content = "";

            // For example, an empty content with the title "Hi" shows "Hi".
            if(!TextUtils.isEmpty(pushMessage.getContent())) {
                content = pushMessage.getContent();
            } else if(!TextUtils.isEmpty(pushMessage.getTitle())) {
                content = pushMessage.getTitle();
            } else if(!TextUtils.isEmpty(pushMessage.getSummary())) {
                content = pushMessage.getSummary();
            }

            // With all three fields empty, nothing is saved and false is returned, though the item
            // is already in the cache.
            if (TextUtils.isEmpty(content))
                return false;

            String message_title = pushMessage.getTitle();

            if (TextUtils.isEmpty(message_title)) {
                message_title = "提示";
            }
            PushMessageStore.init();
            PushMessageStore store = PushMessageStore.getInstance();
            // Saving happens before the forum and foreground checks, so muted or background
            // messages are still stored. id is NO_RESULT when the message was stored before.
            int id = saveReceivedMessage(message);
            // A message whose column equals the push_forbidden_forum string is stored but never
            // shown, and it counts as handled.
            if (HexinApplication.getInstance().getResources().getString(R.string.push_forbidden_forum).equals(pushMessage.getColumn())) {
                return true;
            }
            // When the app is in the background, the message stays saved but false is returned.
            if (!HexinUtils.isAppOnForground()) {
                return false;
            }
            store.cleanUp();

            UiManager uiManager = MiddlewareProxy.getUiManager();
            if (uiManager != null) {
                // A setting of 0 shows every plain push; any other value limits the plain dialog
                // to a grade containing "s".
                int s_show_dialog = functionManager.getInt("push_show_dialog_by_s_level", 0);
                // Branch order matters: msgtype is checked before column 9999, so a KZZTS message
                // in column 9999 gets the button dialog, not the notice dialog.
                if ("XGTS".equals(msgtype)&&btnName!=null) {
                    // The button dialog is shown unless IPOManager.getNewStockPushSetting()
                    // returns exactly 10000.
                    if(IPOManager.getNewStockPushSetting()!=10000)
                        uiManager.showPushButtonDialog(message_title, content, btnName);
                } else if ("KZZTS".equals(msgtype)&&btnName!=null) {
                    if(!IPOManager.isBondPushDisabled())
                        uiManager.showPushButtonDialog(message_title, content, btnName);
                } else if ("9999".equals(pushMessage.getColumn())) {
                    if(!IPOManager.isNoticePushDisabled())
                        uiManager.showPushDialog(content, pushMessage.getPageId(), zhlx);
                } else if (weight.contains("s") || s_show_dialog == 0) {
                    // The dialog gets the stored row id, which is NO_RESULT (-1) for a message
                    // saved earlier. For example, grade "as" always shows, while grade "b" shows
                    // only when the setting is 0.
                    uiManager.showPushDialog(content, id, msgtype);
                }
                // Returns true whenever a UiManager exists, even if no branch showed a dialog;
                // without one, the method falls through to false.
                return true;
            }
        }
        return false;
    }

    /**
     * Serializes the message as {id, ct, ext, cn:{tl, cv, cn, it, fm}} for the store. A creation
     * time that is not numeric just leaves ct out, and any other JSON error yields an empty
     * string.
     */
    private String messageToJson(RemotePushMessage message) {
        JSONObject json = new JSONObject();
        try {
            json.put("id", message.getMsgId());
            try {
                json.put("ct", Long.valueOf(message.getCreatTime()));
            } catch (JSONException ex) {
                ex.printStackTrace();
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            json.put("ext", message.getExtension());
            JSONObject js = new JSONObject();
            js.put("tl", message.getTitle());
            js.put("cv", message.getContentView());
            js.put("cn", message.getContent());
            js.put("it", message.getDescription());
            js.put("fm", message.getColumn());
            json.put("cn", js);
            return json.toString();
        } catch (JSONException e) {

            e.printStackTrace();
        }
        return "";
    }


    /**
     * Copies the message fields into a list item; a non-numeric creation time is left unset
     * instead of failing the copy.
     */
    public PushMessageList.Item toPushMessage(RemotePushMessage message) {
        if (null == message)
            return null;
        PushMessageList.Item info = new PushMessageList.Item();
        info.setMsgId(message.getMsgId());
        try {
            info.setCreateTime(Long.valueOf(message.getCreatTime()));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        info.setExtension(message.getExtension());
        info.setTitle(message.getTitle());
        info.setContentView(message.getContentView());
        info.setContent(message.getContent());
        info.setDescription(message.getDescription());
        info.setColumn(message.getColumn());
        return info;
    }

    /**
     * 保存收到的消息，已保存过时返回 NO_RESULT
     *
     * @param message
     * @return
     */
    public int saveReceivedMessage(RemotePushMessage message) {
        PushMessageStore.init();
        PushMessageStore store = PushMessageStore.getInstance();
        // The store is opened with the application context before any lookup.
        if (!store.isOpened()) {
            store.open(HexinApplication.getInstance());
        }
        // A value of -1 means no row holds this message id yet.
        int _id = store.findIdByMsgId(message.getMsgId());
        if (AppLog.isEnabled()) {
            AppLog.record("push", -1, -1, -1, TAG + "_processSan:null:info=checkReceivedPush,id=" + _id);
        }
        if (_id == -1) {
            long rec;
            try {
                // The insert's last argument is built from the id's digits; for example, "ab12-34"
                // gives 1234. An id with no digits, a null id, or digits beyond the long range
                // falls back to a random value from 0 to 99999.
                rec = Long.valueOf(message.getMsgId().replaceAll("[^0-9]", ""));
            } catch (Exception e) {
                rec = Long.valueOf((new Random().nextInt(100000)));
            }
            int id = store.insert(messageToJson(message), message.getStockCode(), "", 10, 1, 0, rec);

            // The new row id is written back to the message as well as returned.
            message.setResult(id);
            return id;
        } else {
            // A repeat still gets the existing row id set on the message, while the caller
            // receives NO_RESULT.
            message.setResult(_id);
            return NO_RESULT;
        }
    }

    /**
     * Same lookup-or-insert flow as saveReceivedMessage, but for a PushNotification, with an empty
     * stock code and pushToJson as the stored text.
     */
    public int saveReceivedPush(PushNotification msg) {
        PushMessageStore.init();
        PushMessageStore store = PushMessageStore.getInstance();
        if (!store.isOpened()) {
            store.open(HexinApplication.getInstance());
        }
        int _id = store.findIdByMsgId(msg.getMsgId());
        if (AppLog.isEnabled()) {
            AppLog.record("push", -1, -1, -1, TAG + "_processSan:null:info=checkReceivedPush,id=" + _id);
        }
        if (_id == -1) {
            long rec;
            try {
                rec = Long.valueOf(msg.getMsgId().replaceAll("[^0-9]", ""));
            } catch (Exception e) {
                rec = Long.valueOf((new Random().nextInt(100000)));
            }
            int id = store.insert(pushToJson(msg), "", "", 10, 1, 0, rec);

            msg.setResult(id);
            return id;
        } else {
            msg.setResult(_id);
            return NO_RESULT;
        }
    }

    /**
     * Same JSON layout as messageToJson, so rows from both save methods share one shape.
     */
    private String pushToJson(PushNotification msg) {
        JSONObject json = new JSONObject();
        try {
            json.put("id", msg.getMsgId());
            try {
                json.put("ct", Long.valueOf(msg.getCreatTime()));
            } catch (JSONException ex) {
                ex.printStackTrace();
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            json.put("ext", msg.getExtension());
            JSONObject js = new JSONObject();
            js.put("tl", msg.getTitle());
            js.put("cv", msg.getContentView());
            js.put("cn", msg.getContent());
            js.put("it", msg.getDescription());
            js.put("fm", msg.getColumn());
            json.put("cn", js);
            return json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }
}
