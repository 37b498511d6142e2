/*
 * Holds one page of a user's images as a list of entries, each pairing an id with an image string;
 * the class only fixes the payload type of AnswerEnt.
 */
package com.dradefen.mature.cougar.ui.ent;

import java.util.List;

/**
 * Paged list of a user's secret images; id is the secret id.
 */
public class ZonePhotosEnt extends AnswerEnt<ZonePhotosEnt.DataDTO> {

    public static class DataDTO {

        private List<ListDTO> list;

        public List<ListDTO> getList() {
            return list;
        }

        public void setList(List<ListDTO> list) {
            this.list = list;
        }

        /**
         * One image; id and img are kept as set and default to 0 and null.
         */
        public static class ListDTO {

            private int id;
            private String img;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }
        }
    }
}
