/*
 * A greenDAO entity, one stored row per chat message. autoincrementID is the table's key, and id
 * keeps the message's own number separately. Every field but play is a stored column; play is
 * marked @Transient, so greenDAO does not store it. The full constructor sets every stored field,
 * and the empty one leaves all at Java defaults.
 */
package com.dradefen.mature.cougar.ui.ent;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Transient;

/**
 * One stored chat message (table CHAT_MESSAGE_INFO). isMe is 1 for a sent message, 0 for a
 * received one; chat_type 3 text, 4 image, 5 voice. play is UI state only and is not stored.
 */
@Entity
public class ChatMessageInfo {

    /**
     * The key is a Long rather than a long, so a null key lets greenDAO assign the next row id
     * when the row is inserted.
     */
    @Id(autoincrement = true)
    private Long autoincrementID;
    /**
     * Kept apart from the table key, so the same id value can appear on more than one row without
     * clashing with the key.
     */
    private int id;
    private int isMe;
    /**
     * A long here, while ChatListEnt keeps its add_time as an int.
     */
    private long add_time;
    private int chat_id;
    private int chat_type;
    /**
     * conversation_id is a string, beside the int chat_id; CreateChatEnt's conversation has the
     * same pair.
     */
    private String conversation_id;
    private int duration;
    private String msg;
    private String to_cloud_id;
    private int to_user_id;
    private int user_id;

    @Transient
    private boolean play;

    /**
     * The full constructor takes every stored field, from the key through user_id, and leaves play
     * out. Passing a null autoincrementID makes a row that gets its key when it is inserted.
     */
    public ChatMessageInfo(Long autoincrementID, int id, int isMe, long add_time, int chat_id,
            int chat_type, String conversation_id, int duration, String msg, String to_cloud_id,
            int to_user_id, int user_id) {
        this.autoincrementID = autoincrementID;
        this.id = id;
        this.isMe = isMe;
        this.add_time = add_time;
        this.chat_id = chat_id;
        this.chat_type = chat_type;
        this.conversation_id = conversation_id;
        this.duration = duration;
        this.msg = msg;
        this.to_cloud_id = to_cloud_id;
        this.to_user_id = to_user_id;
        this.user_id = user_id;
    }

    /**
     * Leaves the key null, the ints 0 and the strings null; the setters fill the row before it is
     * stored.
     */
    public ChatMessageInfo() {
    }

    public Long getAutoincrementID() {
        return autoincrementID;
    }

    public void setAutoincrementID(Long autoincrementID) {
        this.autoincrementID = autoincrementID;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIsMe() {
        return isMe;
    }

    public void setIsMe(int isMe) {
        this.isMe = isMe;
    }

    public long getAdd_time() {
        return add_time;
    }

    public void setAdd_time(long add_time) {
        this.add_time = add_time;
    }

    public int getChat_id() {
        return chat_id;
    }

    public void setChat_id(int chat_id) {
        this.chat_id = chat_id;
    }

    public int getChat_type() {
        return chat_type;
    }

    public void setChat_type(int chat_type) {
        this.chat_type = chat_type;
    }

    public String getConversation_id() {
        return conversation_id;
    }

    public void setConversation_id(String conversation_id) {
        this.conversation_id = conversation_id;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getTo_cloud_id() {
        return to_cloud_id;
    }

    public void setTo_cloud_id(String to_cloud_id) {
        this.to_cloud_id = to_cloud_id;
    }

    public int getTo_user_id() {
        return to_user_id;
    }

    public void setTo_user_id(int to_user_id) {
        this.to_user_id = to_user_id;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public boolean isPlay() {
        return play;
    }

    public void setPlay(boolean play) {
        this.play = play;
    }
}
