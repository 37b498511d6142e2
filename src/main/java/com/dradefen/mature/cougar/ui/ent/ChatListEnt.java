/*
 * Holds one page of conversations: AnswerEnt supplies code and msg, and DataDTO carries the list
 * of ListDTO rows. Each row joins the conversation record's id with the other user's ids, profile
 * fields and the last message text and time. Fields left unset keep Java defaults: 0 for the ints
 * and null for the strings and the list.
 */
package com.dradefen.mature.cougar.ui.ent;

import java.util.List;

/**
 * Paged list of conversations.
 */
public class ChatListEnt extends AnswerEnt<ChatListEnt.DataDTO> {

    /**
     * getList returns whatever was last set, which is null until setList runs, so a caller checks
     * it before reading its size.
     */
    public static class DataDTO {

        private List<ListDTO> list;

        public List<ListDTO> getList() {
            return list;
        }

        public void setList(List<ListDTO> list) {
            this.list = list;
        }

        /**
         * One conversation; id is the list id sent to delChat.
         */
        public static class ListDTO {

            /**
             * id is the conversation record itself; to_user_id and to_cloud_id identify the user
             * on the other side.
             */
            private int id;
            /**
             * An int count that stays 0 when unset.
             */
            private int read_count;
            private int to_user_id;
            private String to_cloud_id;
            private String head;
            /**
             * The adapters in this package show the woman icon for sex 2 and the man icon for any
             * other value.
             */
            private int sex;
            /**
             * The adapters in this package load a plain avatar only for head_status 1.
             */
            private int head_status;
            private int is_vip;
            private String nickname;
            private int cupid;
            private String msg;
            /**
             * An int here, while ChatMessageInfo keeps add_time as a long. Copying from here into
             * a message widens the value without loss; going the other way needs a cast.
             */
            private int add_time;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getRead_count() {
                return read_count;
            }

            public void setRead_count(int read_count) {
                this.read_count = read_count;
            }

            public int getTo_user_id() {
                return to_user_id;
            }

            public void setTo_user_id(int to_user_id) {
                this.to_user_id = to_user_id;
            }

            public String getTo_cloud_id() {
                return to_cloud_id;
            }

            public void setTo_cloud_id(String to_cloud_id) {
                this.to_cloud_id = to_cloud_id;
            }

            public String getHead() {
                return head;
            }

            public void setHead(String head) {
                this.head = head;
            }

            public int getSex() {
                return sex;
            }

            public void setSex(int sex) {
                this.sex = sex;
            }

            public int getHead_status() {
                return head_status;
            }

            public void setHead_status(int head_status) {
                this.head_status = head_status;
            }

            public int getIs_vip() {
                return is_vip;
            }

            public void setIs_vip(int is_vip) {
                this.is_vip = is_vip;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public int getCupid() {
                return cupid;
            }

            public void setCupid(int cupid) {
                this.cupid = cupid;
            }

            public String getMsg() {
                return msg;
            }

            public void setMsg(String msg) {
                this.msg = msg;
            }

            public int getAdd_time() {
                return add_time;
            }

            public void setAdd_time(int add_time) {
                this.add_time = add_time;
            }
        }
    }
}
