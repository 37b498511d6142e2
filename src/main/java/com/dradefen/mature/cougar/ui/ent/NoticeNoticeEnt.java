/*
 * Carries one page of notices as plain data: AnswerEnt receives DataDTO as its type argument,
 * DataDTO wraps a list of ListDTO notices, and each notice can hold one UserDTO for its sender.
 * The classes only store and hand back values through getter and setter pairs, with no checks or
 * conversion.
 */
package com.dradefen.mature.cougar.ui.ent;

import java.util.List;

/**
 * Paged list of notices.
 */
public class NoticeNoticeEnt extends AnswerEnt<NoticeNoticeEnt.DataDTO> {

    public static class DataDTO {

        /**
         * Null until setList is called, so a missing list must be checked before looping over
         * notices.
         */
        private List<ListDTO> list;

        public List<ListDTO> getList() {
            return list;
        }

        public void setList(List<ListDTO> list) {
            this.list = list;
        }

        /**
         * status 0 unread, 1 read.
         */
        public static class ListDTO {

            /**
             * All int fields here, ids included, default to 0 when absent, so an id of 0 can't be
             * told from an unset one.
             */
            private int id;
            /**
             * Belongs to the notice itself; the nested UserDTO has its own separate status field
             * with the same name.
             */
            private int status;
            private int user_id;
            private int type;
            private int secret_id;
            private int send_uid;
            private String title;
            private String msg;
            /**
             * Stored as an int exactly as given; no conversion to a date happens here.
             */
            private int add_time;
            /**
             * Null unless set, so code reading nickname or head through it must check it first.
             */
            private UserDTO user;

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

            public int getUser_id() {
                return user_id;
            }

            public void setUser_id(int user_id) {
                this.user_id = user_id;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public int getSecret_id() {
                return secret_id;
            }

            public void setSecret_id(int secret_id) {
                this.secret_id = secret_id;
            }

            public int getSend_uid() {
                return send_uid;
            }

            public void setSend_uid(int send_uid) {
                this.send_uid = send_uid;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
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
             * Resolves as NoticeNoticeEnt.DataDTO.ListDTO.UserDTO, a type distinct from the other
             * UserDTO classes in this package, so code that uses two of them at once needs the
             * qualified names.
             */
            public static class UserDTO {

                private int status;
                private String head;
                private int head_status;
                private String nickname;
                private int sex;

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
            }
        }
    }
}
