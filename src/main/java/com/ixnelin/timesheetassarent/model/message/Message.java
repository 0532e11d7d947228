/*
 * Holds one inbox message parsed by Gson, with read-only getters. id is an int, so a reply without
 * an id key reads as 0, while the three String fields stay null.
 */
package com.ixnelin.timesheetassarent.model.message;

import com.google.gson.annotations.SerializedName;

/**
 * One inbox message. updated_at is "yyyy-MM-dd HH:mm:ss.SSS", the form Converter parses.
 */
public class Message {

    private int id;

    @SerializedName("message_title")
    private String messageTitle;

    @SerializedName("message_content")
    private String messageContent;

    @SerializedName("updated_at")
    private String updatedAt;

    public int getId() {
        return id;
    }

    public String getMessageTitle() {
        return messageTitle;
    }

    public String getMessageContent() {
        return messageContent;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }
}
