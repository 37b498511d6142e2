/*
 * Carries the data of the auth answer: AnswerEnt supplies code and msg, and DataDTO holds the list
 * of entries, each with one img string.
 */
package com.dradefen.mature.cougar.ui.ent;

import java.util.List;

/**
 * Answer of getAuth: the submitted verification images.
 */
public class AuthEnt extends AnswerEnt<AuthEnt.DataDTO> {

    public static class DataDTO {

        private List<ListDTO> list;

        public List<ListDTO> getList() {
            return list;
        }

        public void setList(List<ListDTO> list) {
            this.list = list;
        }

        public static class ListDTO {

            /**
             * img is kept as the string the answer gave; nothing here changes or checks it.
             */
            private String img;

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }
        }
    }
}
