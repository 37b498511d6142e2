/*
 * Holds one page of a users list: each entry has an id, a head picture string, a head status, a
 * nickname, sex, age, a like status and two cloud strings. The class only fixes the payload type
 * of AnswerEnt: DataDTO wraps the list and ListDTO describes one entry. Setters store what they
 * get and getters return it unchanged; nothing is checked or converted.
 */
package com.dradefen.mature.cougar.ui.ent;

import java.util.List;

/**
 * Paged list of users who viewed or liked me, or whom I liked.
 */
public class ViewLikeEnt extends AnswerEnt<ViewLikeEnt.DataDTO> {

    /**
     * getList returns the stored list itself, so it is null until set, and changes made through it
     * reach this object.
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
         * One listed user. Int fields read 0 and String fields null until set, so these getters
         * cannot tell a missing value from 0.
         */
        public static class ListDTO {

            private int id;
            private String head;
            private int head_status;
            private String nickname;
            private int sex;
            private int age;
            /**
             * UserInfoEnt uses the same name for a flag that is 1 when the current user has
             * already liked the profile.
             */
            private int like_status;
            private String cloud_id;
            private String cloud_token;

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

            public int getHead_status() {
                return head_status;
            }

            public void setHead_status(int head_status) {
                this.head_status = head_status;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public int getSex() {
                return sex;
            }

            public void setSex(int sex) {
                this.sex = sex;
            }

            public int getAge() {
                return age;
            }

            public void setAge(int age) {
                this.age = age;
            }

            public int getLike_status() {
                return like_status;
            }

            public void setLike_status(int like_status) {
                this.like_status = like_status;
            }

            public String getCloud_id() {
                return cloud_id;
            }

            public void setCloud_id(String cloud_id) {
                this.cloud_id = cloud_id;
            }

            public String getCloud_token() {
                return cloud_token;
            }

            public void setCloud_token(String cloud_token) {
                this.cloud_token = cloud_token;
            }
        }
    }
}
