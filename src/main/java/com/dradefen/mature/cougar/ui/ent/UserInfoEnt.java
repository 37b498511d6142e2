package com.dradefen.mature.cougar.ui.ent;

/**
 * Answer of userInfo.
 */
public class UserInfoEnt extends AnswerEnt<UserInfoEnt.DataDTO> {

    /**
     * list is a single profile, not an array, and is null for a removed account.
     */
    public static class DataDTO {

        private ListDTO list;

        public ListDTO getList() {
            return list;
        }

        public void setList(ListDTO list) {
            this.list = list;
        }

        /**
         * One profile: the fields of an account, and like_status, which is 1 when the current user already liked it.
         */
        public static class ListDTO extends SignInSignUpEnt.DataDTO.UserDTO {

            private int like_status;

            public int getLike_status() {
                return like_status;
            }

            public void setLike_status(int like_status) {
                this.like_status = like_status;
            }
        }
    }
}
