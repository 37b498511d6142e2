package com.dradefen.mature.cougar.ui.ent;

/**
 * The answer of the many endpoints that have no answer class of their own.
 */
public class BaseEnt extends AnswerEnt<BaseEnt.DataDTO> {

    /**
     * Union of the data fields read from the many endpoints that answer with BaseEnt; each endpoint
     * fills only its own.
     */
    public static class DataDTO {

        private String key;
        private int time;
        private int vip_like_view_time;
        private boolean matches;
        private String head;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public int getTime() {
            return time;
        }

        public void setTime(int time) {
            this.time = time;
        }

        public int getVip_like_view_time() {
            return vip_like_view_time;
        }

        public void setVip_like_view_time(int vip_like_view_time) {
            this.vip_like_view_time = vip_like_view_time;
        }

        public boolean isMatches() {
            return matches;
        }

        public void setMatches(boolean matches) {
            this.matches = matches;
        }

        public String getHead() {
            return head;
        }

        public void setHead(String head) {
            this.head = head;
        }
    }
}
