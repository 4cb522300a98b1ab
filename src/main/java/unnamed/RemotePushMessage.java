package unnamed;

/**
 * A push message as the push server delivers it: the stored fields, plus whether it is passed
 * through to the app's handlers, its message type and the stock it concerns.
 */
public class RemotePushMessage extends PushNotification {

    private boolean passThrough;
    private String messageType;
    private String stockCode;

    public RemotePushMessage(String msgId, String creatTime, String extension, String title,
                             String contentView, String content, String description, String column,
                             boolean passThrough, String messageType, String stockCode) {
        super(msgId, creatTime, extension, title, contentView, content, description, column);
        this.passThrough = passThrough;
        this.messageType = messageType;
        this.stockCode = stockCode;
    }

    public boolean isPassThrough() {
        return passThrough;
    }

    public String getMessageTypeStr() {
        return messageType;
    }

    public String getStockCode() {
        return stockCode;
    }

    /** The message as the Parcelable an intent carries. */
    public PushNotification toMessage() {
        PushNotification n = new PushNotification(getMsgId(), getCreatTime(), getExtension(), getTitle(),
                getContentView(), getContent(), getDescription(), getColumn());
        n.setResult(getResult());
        return n;
    }

    @Override
    public String toString() {
        return "RemotePushMessage{id=" + getMsgId() + ", type=" + messageType + ", title=" + getTitle() + "}";
    }
}
