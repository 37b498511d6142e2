/*
 * Maps a photo answer onto AnswerEnt by supplying DataDTO, whose single ListDTO splits the photos
 * into public, private and burn lists of the shared Photo type. Only storage and retrieval happen
 * here.
 */
package com.dradefen.mature.cougar.ui.ent;

import java.util.List;

/**
 * Answer of getPhotos.
 */
public class PhotosEnt extends AnswerEnt<PhotosEnt.DataDTO> {

    /**
     * list is a single object holding the three photo lists.
     */
    public static class DataDTO {

        /**
         * Null when nothing was set, rather than an empty holder, so reading any of the three
         * lists starts with a null check here.
         */
        private ListDTO list;

        public ListDTO getList() {
            return list;
        }

        public void setList(ListDTO list) {
            this.list = list;
        }

        public static class ListDTO {

            /**
             * Each of the three lists stays null on its own until set, so one may be filled while
             * another is still null.
             */
            private List<Photo> public_photos;
            private List<Photo> private_photos;
            private List<Photo> burn_photos;

            public List<Photo> getPublic_photos() {
                return public_photos;
            }

            public void setPublic_photos(List<Photo> public_photos) {
                this.public_photos = public_photos;
            }

            public List<Photo> getPrivate_photos() {
                return private_photos;
            }

            public void setPrivate_photos(List<Photo> private_photos) {
                this.private_photos = private_photos;
            }

            public List<Photo> getBurn_photos() {
                return burn_photos;
            }

            public void setBurn_photos(List<Photo> burn_photos) {
                this.burn_photos = burn_photos;
            }
        }
    }
}
