/*
 * Carries one secret as plain data: AnswerEnt receives DataDTO, whose list holds one ListDTO with
 * content, counters, an author as UserDTO and a list of LikeUserDTO entries. SecretEnt's item type
 * extends this ListDTO, so any field or accessor added here also appears on every item of the
 * paged secret list. Nothing computes or checks values; getters return what the setters stored.
 */
package com.dradefen.mature.cougar.ui.ent;

import java.util.List;

/**
 * Answer of secretInfo: one secret with its author and the users who liked it.
 */
public class SecretDetailsEnt extends AnswerEnt<SecretDetailsEnt.DataDTO> {

    /**
     * list is a single secret, not an array.
     */
    public static class DataDTO {

        /**
         * Null when unset, so readers must check it before reaching user or like_user.
         */
        private ListDTO list;

        public ListDTO getList() {
            return list;
        }

        public void setList(ListDTO list) {
            this.list = list;
        }

        public static class ListDTO {

            private int id;
            private UserDTO user;
            private int add_time;
            private String content;
            private String img;
            /**
             * reply_number and like_number are stored counts, not derived from any list here;
             * like_number may differ from the size of like_user and nothing in this class
             * reconciles them.
             */
            private int reply_number;
            /**
             * An int flag with no constants defined here; 0 when unset.
             */
            private int like_status;
            private int like_number;
            /**
             * Null until set, regardless of whether like_number is above 0.
             */
            private List<LikeUserDTO> like_user;
            /**
             * Stored as an int as received; no comparison against the current time happens in this
             * class.
             */
            private int vip_expire_time;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public UserDTO getUser() {
                return user;
            }

            public void setUser(UserDTO user) {
                this.user = user;
            }

            public int getAdd_time() {
                return add_time;
            }

            public void setAdd_time(int add_time) {
                this.add_time = add_time;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public int getReply_number() {
                return reply_number;
            }

            public void setReply_number(int reply_number) {
                this.reply_number = reply_number;
            }

            public int getLike_status() {
                return like_status;
            }

            public void setLike_status(int like_status) {
                this.like_status = like_status;
            }

            public int getLike_number() {
                return like_number;
            }

            public void setLike_number(int like_number) {
                this.like_number = like_number;
            }

            public List<LikeUserDTO> getLike_user() {
                return like_user;
            }

            public void setLike_user(List<LikeUserDTO> like_user) {
                this.like_user = like_user;
            }

            public int getVip_expire_time() {
                return vip_expire_time;
            }

            public void setVip_expire_time(int vip_expire_time) {
                this.vip_expire_time = vip_expire_time;
            }

            /**
             * The author; unlike LikeUserDTO it also carries nickname, the two cloud fields and
             * sex.
             */
            public static class UserDTO {

                private int id;
                private int head_status;
                private String head;
                private String nickname;
                /**
                 * cloud_id and cloud_token are held as given strings and are null when absent.
                 */
                private String cloud_id;
                private String cloud_token;
                private int sex;

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public int getHead_status() {
                    return head_status;
                }

                public void setHead_status(int head_status) {
                    this.head_status = head_status;
                }

                public String getHead() {
                    return head;
                }

                public void setHead(String head) {
                    this.head = head;
                }

                public String getNickname() {
                    return nickname;
                }

                public void setNickname(String nickname) {
                    this.nickname = nickname;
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

                public int getSex() {
                    return sex;
                }

                public void setSex(int sex) {
                    this.sex = sex;
                }
            }

            /**
             * A reduced user with only id, head_status and head, so no nickname can be read from
             * it.
             */
            public static class LikeUserDTO {

                private int id;
                private int head_status;
                private String head;

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public int getHead_status() {
                    return head_status;
                }

                public void setHead_status(int head_status) {
                    this.head_status = head_status;
                }

                public String getHead() {
                    return head;
                }

                public void setHead(String head) {
                    this.head = head;
                }
            }
        }
    }
}
