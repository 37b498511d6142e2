/*
 * Models a page of replies as plain data: AnswerEnt takes DataDTO, DataDTO holds first-level
 * ListDTO replies, and each of those holds its author as UserDTO plus a reply_list of ReplyListDTO
 * entries, each with its own author. Data only flows downward through these getters; no method
 * computes or checks anything. The two UserDTO classes share a simple name but are different types
 * with different fields.
 */
package com.dradefen.mature.cougar.ui.ent;

import java.util.List;

/**
 * Paged replies of a secret, each with its second-level replies.
 */
public class ReplyListList extends AnswerEnt<ReplyListList.DataDTO> {

    public static class DataDTO {

        /**
         * Null until set; an unset page returns null here, not an empty list.
         */
        private List<ListDTO> list;

        public List<ListDTO> getList() {
            return list;
        }

        public void setList(List<ListDTO> list) {
            this.list = list;
        }

        /**
         * A first-level reply; msg is base64 text.
         */
        public static class ListDTO {

            private int id;
            private int user_id;
            /**
             * Repeated on each reply and nested reply; nothing here checks that a nested entry's
             * secret_id matches its parent's.
             */
            private int secret_id;
            private String nickname;
            /**
             * Returned exactly as stored; any decoding is left to the reader.
             */
            private String msg;
            private int add_time;
            /**
             * Refers to ListDTO.UserDTO, which carries head_status, head and nickname.
             */
            private UserDTO user;
            /**
             * Null until set; a reply whose nested replies were never set returns null here, not
             * an empty list.
             */
            private List<ReplyListDTO> reply_list;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getUser_id() {
                return user_id;
            }

            public void setUser_id(int user_id) {
                this.user_id = user_id;
            }

            public int getSecret_id() {
                return secret_id;
            }

            public void setSecret_id(int secret_id) {
                this.secret_id = secret_id;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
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

            public UserDTO getUser() {
                return user;
            }

            public void setUser(UserDTO user) {
                this.user = user;
            }

            public List<ReplyListDTO> getReply_list() {
                return reply_list;
            }

            public void setReply_list(List<ReplyListDTO> reply_list) {
                this.reply_list = reply_list;
            }

            /**
             * Also has a nickname field, so a name may come from this object or from the reply's
             * own nickname field; this class does not reconcile the two.
             */
            public static class UserDTO {

                private int head_status;
                private String head;
                private String nickname;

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
            }

            /**
             * Adds reply_name beyond the fields of ListDTO and has no reply_list of its own, so
             * nesting stops at two levels.
             */
            public static class ReplyListDTO {

                private int id;
                private int user_id;
                private int secret_id;
                private String nickname;
                private String reply_name;
                private String msg;
                private int add_time;
                /**
                 * Inside ReplyListDTO the simple name UserDTO resolves to its own member class
                 * below, which shadows ListDTO.UserDTO, so this user exposes only a nickname;
                 * pointing it at the richer type needs a qualified name.
                 */
                private UserDTO user;

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public int getUser_id() {
                    return user_id;
                }

                public void setUser_id(int user_id) {
                    this.user_id = user_id;
                }

                public int getSecret_id() {
                    return secret_id;
                }

                public void setSecret_id(int secret_id) {
                    this.secret_id = secret_id;
                }

                public String getNickname() {
                    return nickname;
                }

                public void setNickname(String nickname) {
                    this.nickname = nickname;
                }

                public String getReply_name() {
                    return reply_name;
                }

                public void setReply_name(String reply_name) {
                    this.reply_name = reply_name;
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

                public UserDTO getUser() {
                    return user;
                }

                public void setUser(UserDTO user) {
                    this.user = user;
                }

                /**
                 * Holds nickname alone; code that needs head or head_status has to read the outer
                 * ListDTO.UserDTO instead.
                 */
                public static class UserDTO {

                    private String nickname;

                    public String getNickname() {
                        return nickname;
                    }

                    public void setNickname(String nickname) {
                        this.nickname = nickname;
                    }
                }
            }
        }
    }
}
