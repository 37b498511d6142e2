package com.dradefen.mature.cougar.ui.ent;

/**
 * Generic envelope: code, msg and a data object. interfaceState decides success from code.
 */
public class BaseEnt {

    private int code;
    private String msg;
    private DataDTO data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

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
