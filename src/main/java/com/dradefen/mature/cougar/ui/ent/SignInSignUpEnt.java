/*
 * Carries a sign-in or sign-up answer as plain data: AnswerEnt is given DataDTO, which holds a
 * token string and one UserDTO describing the account. Every class only stores and returns values
 * through getter and setter pairs. No method validates, parses or derives anything, so downstream
 * code gets each value exactly as it was set.
 */
package com.dradefen.mature.cougar.ui.ent;

/**
 * Answer of login and register: the session token and the own account.
 */
public class SignInSignUpEnt extends AnswerEnt<SignInSignUpEnt.DataDTO> {

    public static class DataDTO {

        /**
         * Null until set and not checked for emptiness here.
         */
        private String token;
        /**
         * Null when never set, so reading any account field needs a null check first.
         */
        private UserDTO user;

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public UserDTO getUser() {
            return user;
        }

        public void setUser(UserDTO user) {
            this.user = user;
        }

        /**
         * The own account. The int and String types match the typed preference getters that read
         * these values back after PreferencesUtils.savaInfo.
         */
        public static class UserDTO {

            /**
             * Int fields default to 0, so an id of 0 is indistinguishable from a missing one.
             */
            private int id;
            private String nickname;
            private String head;
            private int sex;
            private int head_status;
            private int status;
            /**
             * is_vip, auth_status and status are plain ints; this class attaches no meaning to
             * their values.
             */
            private int is_vip;
            private int auth_status;
            /**
             * country, state and city are separate strings, each null on its own when absent.
             */
            private String country;
            private String state;
            private String city;
            private String cloud_id;
            private String cloud_token;
            /**
             * chat_notice and notice are ints rather than booleans, so any on or off test is a
             * number comparison wherever they are read.
             */
            private int chat_notice;
            private int notice;
            private int height;
            private int weight;
            private int age;
            /**
             * age_small and age_max are stored independently; nothing here keeps age_small at or
             * below age_max.
             */
            private int age_small;
            private int age_max;
            /**
             * Unlike the numeric choices around it, lookingfor is a String.
             */
            private String lookingfor;
            /**
             * An int flag that reads 0 when unset.
             */
            private int photos_only;
            /**
             * vip_expire_time, view_expire_time and like_expire_time are three separate ints;
             * nothing in this class ties them to is_vip.
             */
            private int vip_expire_time;
            private int view_expire_time;
            private int like_expire_time;
            /**
             * emotion, religion and intentions mirror the int fields of the profile cards in
             * NewPublicPhotosEnt, but the classes share no code, so a change to one does not reach
             * the other.
             */
            private int emotion;
            private int religion;
            private int intentions;
            /**
             * details, interest and life are free text stored unchanged.
             */
            private String details;
            private String interest;
            private String life;
            /**
             * Stored as an int exactly as given; no time conversion happens here.
             */
            private int login_time;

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

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public int getIs_vip() {
                return is_vip;
            }

            public void setIs_vip(int is_vip) {
                this.is_vip = is_vip;
            }

            public int getAuth_status() {
                return auth_status;
            }

            public void setAuth_status(int auth_status) {
                this.auth_status = auth_status;
            }

            public String getCountry() {
                return country;
            }

            public void setCountry(String country) {
                this.country = country;
            }

            public String getState() {
                return state;
            }

            public void setState(String state) {
                this.state = state;
            }

            public String getCity() {
                return city;
            }

            public void setCity(String city) {
                this.city = city;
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

            public int getChat_notice() {
                return chat_notice;
            }

            public void setChat_notice(int chat_notice) {
                this.chat_notice = chat_notice;
            }

            public int getNotice() {
                return notice;
            }

            public void setNotice(int notice) {
                this.notice = notice;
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

            public int getAge() {
                return age;
            }

            public void setAge(int age) {
                this.age = age;
            }

            /**
             * Accessor names mirror field names with their underscores, as in getAge_small for
             * age_small, so bean-style tools see property names identical to the fields.
             */
            public int getAge_small() {
                return age_small;
            }

            public void setAge_small(int age_small) {
                this.age_small = age_small;
            }

            public int getAge_max() {
                return age_max;
            }

            public void setAge_max(int age_max) {
                this.age_max = age_max;
            }

            public String getLookingfor() {
                return lookingfor;
            }

            public void setLookingfor(String lookingfor) {
                this.lookingfor = lookingfor;
            }

            public int getPhotos_only() {
                return photos_only;
            }

            public void setPhotos_only(int photos_only) {
                this.photos_only = photos_only;
            }

            public int getVip_expire_time() {
                return vip_expire_time;
            }

            public void setVip_expire_time(int vip_expire_time) {
                this.vip_expire_time = vip_expire_time;
            }

            public int getView_expire_time() {
                return view_expire_time;
            }

            public void setView_expire_time(int view_expire_time) {
                this.view_expire_time = view_expire_time;
            }

            public int getLike_expire_time() {
                return like_expire_time;
            }

            public void setLike_expire_time(int like_expire_time) {
                this.like_expire_time = like_expire_time;
            }

            public int getEmotion() {
                return emotion;
            }

            public void setEmotion(int emotion) {
                this.emotion = emotion;
            }

            public int getReligion() {
                return religion;
            }

            public void setReligion(int religion) {
                this.religion = religion;
            }

            public int getIntentions() {
                return intentions;
            }

            public void setIntentions(int intentions) {
                this.intentions = intentions;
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

            public int getLogin_time() {
                return login_time;
            }

            public void setLogin_time(int login_time) {
                this.login_time = login_time;
            }
        }
    }
}
