/*
 * Carries cupid users. AnswerEnt supplies code and msg, and data holds a list of ListDTO entries.
 * F4CupidAda takes a List of these entries in its constructor.
 */
package com.dradefen.mature.cougar.ui.ent;

import java.util.List;

/**
 * List of cupid users.
 */
public class CupidEnt extends AnswerEnt<CupidEnt.DataDTO> {

    public static class DataDTO {

        /**
         * Stays null until setList runs, so a caller checks it before reading its size.
         */
        private List<ListDTO> list;

        public List<ListDTO> getList() {
            return list;
        }

        public void setList(List<ListDTO> list) {
            this.list = list;
        }

        public static class ListDTO {

            /**
             * The user's int id, separate from the string cloud_id.
             */
            private int id;
            private String head;
            /**
             * Adapters in this package map sex 2 to the woman icon and any other value to the man
             * icon.
             */
            private int sex;
            /**
             * Adapters in this package load a plain avatar only for head_status 1 and use
             * loadGaussianHeadImg for any other value.
             */
            private int head_status;
            private String cloud_id;
            /**
             * An int that stays 0 when unset.
             */
            private int add_vip_time;
            private String nickname;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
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

            public int getAdd_vip_time() {
                return add_vip_time;
            }

            public void setAdd_vip_time(int add_vip_time) {
                this.add_vip_time = add_vip_time;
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
