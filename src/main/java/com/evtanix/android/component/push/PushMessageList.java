/*
 * Holds push messages as Item objects, plain holders filled field by field. Most fields have a
 * getter and a setter. createTime, contentView and description have setters only: description is
 * read back through getSummary, and contentView through getPageId.
 */
package com.evtanix.android.component.push;

/**
 * The push message list; Item is one message of it.
 */
public class PushMessageList {

    public static class Item {
        private String msgId;
        private long createTime;
        private String extension;
        private String title;
        private String contentView;
        private String content;
        private String description;
        private String column;

        public String getMsgId() {
            return msgId;
        }

        public void setMsgId(String msgId) {
            this.msgId = msgId;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public String getExtension() {
            return extension;
        }

        public void setExtension(String extension) {
            this.extension = extension;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setContentView(String contentView) {
            this.contentView = contentView;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        /** The summary is the message's description. */
        public String getSummary() {
            return description;
        }

        public String getColumn() {
            return column;
        }

        public void setColumn(String column) {
            this.column = column;
        }

        /** The page a notice opens: its content view as a page id, -1 when it names none. */
        public int getPageId() {
            // Parses contentView as a decimal int, so "42" gives 42. Null, non-numeric or
            // out-of-range text makes Integer.parseInt throw NumberFormatException, and that case
            // returns -1.
            try {
                return Integer.parseInt(contentView);
            } catch (NumberFormatException e) {
                return -1;
            }
        }
    }
}
