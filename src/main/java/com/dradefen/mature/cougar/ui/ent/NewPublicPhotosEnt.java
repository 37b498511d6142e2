/*
 * Holds one page of profile cards as plain data: AnswerEnt is given DataDTO as its type argument,
 * DataDTO wraps a list of ListDTO cards, and each card may carry a list of AlbumPhotosDTO entries.
 * Every class here only stores and returns values through matching getter and setter pairs, with
 * no checks or conversion. The only structure a reader walks is the nesting from DataDTO to
 * ListDTO to AlbumPhotosDTO. Each nested class is static, so a card or a photo can be built
 * without an outer instance, and no state is shared between instances.
 */
package com.dradefen.mature.cougar.ui.ent;

import java.util.List;

/**
 * Paged list of profile cards for the home feed.
 */
public class NewPublicPhotosEnt extends AnswerEnt<NewPublicPhotosEnt.DataDTO> {

    /**
     * Static nested, so it can be created without an enclosing NewPublicPhotosEnt; this is the
     * type bound to AnswerEnt's type argument above.
     */
    public static class DataDTO {

        /**
         * Stays null until setList is called rather than starting as an empty list, so a page
         * whose cards were never set must be null-checked before iterating.
         */
        private List<ListDTO> list;

        public List<ListDTO> getList() {
            return list;
        }

        /**
         * Stores the caller's list reference as is, with no copy, so later changes to that list
         * show through getList.
         */
        public void setList(List<ListDTO> list) {
            this.list = list;
        }

        /**
         * One profile card. Its accessor names copy the field names exactly, underscores included,
         * such as getHead_status for head_status and getIs_vip for is_vip, so renaming a field
         * without its two methods breaks that match.
         */
        public static class ListDTO {

            /**
             * Every int field here starts at 0 and every String at null when not set, so a card
             * with age 0 or height 0 can't be told apart from one whose value was never assigned.
             */
            private int id;
            private String head;
            private String nickname;
            private int sex;
            /**
             * Stored as a plain int with no range check; readers decide what each value means.
             */
            private int head_status;
            private int is_vip;
            /**
             * Kept as a String pair with cloud_token; neither value is checked or trimmed here.
             */
            private String cloud_id;
            private String cloud_token;
            private int age;
            private String city;
            private String state;
            private String country;
            /**
             * details, interest and life are free text held unchanged; null means the value was
             * never set.
             */
            private String details;
            private String interest;
            private String life;
            private int height;
            private int weight;
            /**
             * religion, emotion and intentions are ints with no named constants in this class, so
             * their meaning lives wherever they are read.
             */
            private int religion;
            private int emotion;
            private int intentions;
            /**
             * Null until set, like list above; an empty album and an unset one differ only by this
             * null.
             */
            private List<AlbumPhotosDTO> album_photos;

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

            public int getHead_status() {
                return head_status;
            }

            public void setHead_status(int head_status) {
                this.head_status = head_status;
            }

            public int getIs_vip() {
                return is_vip;
            }

            public void setIs_vip(int is_vip) {
                this.is_vip = is_vip;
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

            public int getAge() {
                return age;
            }

            public void setAge(int age) {
                this.age = age;
            }

            public String getCity() {
                return city;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public String getState() {
                return state;
            }

            public void setState(String state) {
                this.state = state;
            }

            public String getCountry() {
                return country;
            }

            public void setCountry(String country) {
                this.country = country;
            }

            public String getDetails() {
                return details;
            }

            public void setDetails(String details) {
                this.details = details;
            }

            public String getInterest() {
                return interest;
            }

            public void setInterest(String interest) {
                this.interest = interest;
            }

            public String getLife() {
                return life;
            }

            public void setLife(String life) {
                this.life = life;
            }

            public int getHeight() {
                return height;
            }

            public void setHeight(int height) {
                this.height = height;
            }

            public int getWeight() {
                return weight;
            }

            public void setWeight(int weight) {
                this.weight = weight;
            }

            public int getReligion() {
                return religion;
            }

            public void setReligion(int religion) {
                this.religion = religion;
            }

            public int getEmotion() {
                return emotion;
            }

            public void setEmotion(int emotion) {
                this.emotion = emotion;
            }

            public int getIntentions() {
                return intentions;
            }

            public void setIntentions(int intentions) {
                this.intentions = intentions;
            }

            public List<AlbumPhotosDTO> getAlbum_photos() {
                return album_photos;
            }

            /**
             * Keeps the given list reference itself, so the caller and this card share one list.
             */
            public void setAlbum_photos(List<AlbumPhotosDTO> album_photos) {
                this.album_photos = album_photos;
            }

            /**
             * type 1 public, 2 private; img is a base64 URL.
             */
            public static class AlbumPhotosDTO {

                /**
                 * An unset type reads as 0.
                 */
                private int type;
                /**
                 * Returned exactly as stored; no decoding happens in this class.
                 */
                private String img;

                public int getType() {
                    return type;
                }

                public void setType(int type) {
                    this.type = type;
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
}
