/*
 * Holds one page of blocked users. AnswerEnt supplies code and msg, and DataDTO carries a list of
 * block records. Each record pairs its own id with a nested UserDTO, which holds the blocked
 * user's id, nickname, avatar fields and sex.
 */
package com.dradefen.mature.cougar.ui.ent;

import java.util.List;

/**
 * Paged list of blocked users.
 */
public class IndexBlockedEnt extends AnswerEnt<IndexBlockedEnt.DataDTO> {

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

        /**
         * id is the block record, sent back as list_id to unblock.
         */
        public static class ListDTO {

            /**
             * This id belongs to the block record, not to the user; the blocked user's own id is
             * user.id.
             */
            private int id;
            /**
             * Stays null until setUser runs, so reading a record's user fields needs a set user.
             */
            private UserDTO user;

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

            public static class UserDTO {

                /**
                 * The blocked user's id, separate from the block record's id that unblocking sends
                 * back.
                 */
                private int id;
                private String nickname;
                private String head;
                /**
                 * Adapters in this package load a plain avatar only for head_status 1.
                 */
                private int head_status;
                /**
                 * Adapters in this package map sex 2 to the woman icon and any other value to the
                 * man icon.
                 */
                private int sex;

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public String getNickname() {
                    return nickname;
                }

                public void setNickname(String nickname) {
                    this.nickname = nickname;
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
