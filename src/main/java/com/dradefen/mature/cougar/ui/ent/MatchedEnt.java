/*
 * Holds one page of matched users. AnswerEnt supplies code and msg, and DataDTO carries the list
 * that MatchedAda takes. MatchedAda reads only head_status, head and nickname from each entry; the
 * other fields are kept for other readers. Fields left unset keep Java defaults: 0 for the ints
 * and null for the strings and the list.
 */
package com.dradefen.mature.cougar.ui.ent;

import java.util.List;

/**
 * Paged list of matched users.
 */
public class MatchedEnt extends AnswerEnt<MatchedEnt.DataDTO> {

    public static class DataDTO {

        /**
         * MatchedAda holds this list by reference, so a page added to it shows up after the
         * adapter is notified.
         */
        private List<ListDTO> list;

        public List<ListDTO> getList() {
            return list;
        }

        public void setList(List<ListDTO> list) {
            this.list = list;
        }

        public static class ListDTO {

            private int id;
            /**
             * MatchedAda does not read status.
             */
            private int status;
            private String head;
            private int sex;
            /**
             * MatchedAda loads the plain avatar only for head_status 1 and uses
             * loadGaussianHeadImg for any other value.
             */
            private int head_status;
            /**
             * A string id, kept next to the int id.
             */
            private String cloud_id;
            /**
             * An int that stays 0 when unset.
             */
            private int vip_expire_time;
            private String nickname;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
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

            public String getCloud_id() {
                return cloud_id;
            }

            public void setCloud_id(String cloud_id) {
                this.cloud_id = cloud_id;
            }

            public int getVip_expire_time() {
                return vip_expire_time;
            }

            public void setVip_expire_time(int vip_expire_time) {
                this.vip_expire_time = vip_expire_time;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }
        }
    }
}
