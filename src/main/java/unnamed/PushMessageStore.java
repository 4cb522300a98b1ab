package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The received push messages, in SQLite: each row holds the message's JSON and its message id.
 */
public class PushMessageStore {

    private static final String TABLE = "push_message";
    /** cleanUp keeps this many of the newest messages. */
    private static final int MAX_COUNT = 100;

    private static PushMessageStore instance;

    private SQLiteDatabase db;

    public static synchronized void init() {
        if (instance == null) {
            instance = new PushMessageStore();
        }
    }

    public static PushMessageStore getInstance() {
        return instance;
    }

    public synchronized void open(Context context) {
        db = new SQLiteOpenHelper(context, "push_message.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase d) {
                d.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, msgid TEXT,"
                        + " content TEXT, stockcode TEXT, account TEXT, type INTEGER, state INTEGER,"
                        + " isread INTEGER, rec INTEGER)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase d, int oldVersion, int newVersion) {
            }
        }.getWritableDatabase();
    }

    public synchronized boolean isOpened() {
        return db != null && db.isOpen();
    }

    /** The row id of the message, or -1 when it is not stored. */
    public synchronized int findIdByMsgId(String msgId) {
        if (msgId == null) {
            return -1;
        }
        try (Cursor c = db.rawQuery("SELECT _id FROM " + TABLE + " WHERE msgid = ?", new String[]{msgId})) {
            return c.moveToFirst() ? c.getInt(0) : -1;
        }
    }

    /** Stores the message's JSON (its message id is the JSON's "id") and returns the new row id. */
    public synchronized int insert(String json, String stockCode, String account, int type, int state,
                                   int isRead, long rec) {
        ContentValues values = new ContentValues();
        try {
            values.put("msgid", new JSONObject(json).optString("id", null));
        } catch (JSONException e) {
            values.putNull("msgid");
        }
        values.put("content", json);
        values.put("stockcode", stockCode);
        values.put("account", account);
        values.put("type", type);
        values.put("state", state);
        values.put("isread", isRead);
        values.put("rec", rec);
        return (int) db.insert(TABLE, null, values);
    }

    /** Drops all but the newest MAX_COUNT messages. */
    public synchronized void cleanUp() {
        if (isOpened()) {
            db.execSQL("DELETE FROM " + TABLE + " WHERE _id NOT IN (SELECT _id FROM " + TABLE
                    + " ORDER BY _id DESC LIMIT ?)", new Object[]{MAX_COUNT});
        }
    }
}
