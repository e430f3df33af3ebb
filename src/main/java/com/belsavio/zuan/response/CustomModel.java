/*
 * Carries one text entry linked to feedback: a key, the content, a feedback id, a reply id and a
 * type, each stored as given. All five are Strings, ids included, so ids compare by string
 * equality; "7" and "07" count as different.
 */
package com.belsavio.zuan.response;

public class CustomModel extends BelsavioResponseBase {
    private String appkey;
    private String content;
    private String feedback_id;
    private String reply_id;
    /**
     * type is free text; this class defines and checks no set of values.
     */
    private String type; // 内容类型

    public CustomModel() {

    }

    public String getAppkey() {
        return appkey;
    }

    public String getContent() {
        return content;
    }

    public String getFeedback_id() {
        return feedback_id;
    }

    public String getReply_id() {
        return reply_id;
    }

    public String getType() {
        return type;
    }

    public void setAppkey(String appkey) {
        this.appkey = appkey;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setFeedback_id(String feedback_id) {
        this.feedback_id = feedback_id;
    }

    public void setReply_id(String reply_id) {
        this.reply_id = reply_id;
    }

    public void setType(String type) {
        this.type = type;
    }
}
