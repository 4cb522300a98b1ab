/*
 * Holds a push message as eight strings plus an int result, and is Parcelable so an intent can
 * carry it. writeToParcel writes the strings as one array and then the result; CREATOR reads them
 * back in that same order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A push message that an intent carries (Parcelable); result is its id in the push message store.
 */
public class PushNotification implements Parcelable {

    private final String msgId;
    private final String creatTime;
    private final String extension;
    private final String title;
    private final String contentView;
    private final String content;
    private final String description;
    private final String column;
    /**
     * Starts at -1, the same value PushMessageStore.findIdByMsgId returns for a message that is
     * not stored.
     */
    private int result = -1;

    public PushNotification(String msgId, String creatTime, String extension, String title,
                            String contentView, String content, String description, String column) {
        this.msgId = msgId;
        this.creatTime = creatTime;
        this.extension = extension;
        this.title = title;
        this.contentView = contentView;
        this.content = content;
        this.description = description;
        this.column = column;
    }

    public String getMsgId() {
        return msgId;
    }

    public String getCreatTime() {
        return creatTime;
    }

    public String getExtension() {
        return extension;
    }

    public String getTitle() {
        return title;
    }

    public String getContentView() {
        return contentView;
    }

    public String getContent() {
        return content;
    }

    public String getDescription() {
        return description;
    }

    public String getColumn() {
        return column;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of this array is the contract with createFromParcel. Adding, removing or
        // reordering a field must be done in both places, or values land in the wrong fields.
        dest.writeStringArray(new String[]{msgId, creatTime, extension, title, contentView, content,
                description, column});
        // The int comes after the array, so the reader must call createStringArray before readInt.
        dest.writeInt(result);
    }

    public static final Creator<PushNotification> CREATOR = new Creator<PushNotification>() {
        @Override
        public PushNotification createFromParcel(Parcel in) {
            // Indexes 0 to 7 assume the eight-entry array that writeToParcel writes; a shorter
            // array would throw.
            String[] fields = in.createStringArray();
            PushNotification n = new PushNotification(fields[0], fields[1], fields[2], fields[3], fields[4],
                    fields[5], fields[6], fields[7]);
            // result is set separately because the constructor does not take it, which would
            // otherwise leave it at -1.
            n.setResult(in.readInt());
            return n;
        }

        @Override
        public PushNotification[] newArray(int size) {
            return new PushNotification[size];
        }
    };
}
