package com.dradefen.mature.cougar.ui.ent;

import java.util.List;

/**
 * Paged list of users who liked a secret.
 */
public class LikeViewMatchesEnt {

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

    public static class DataDTO {

        private List<ListDTO> list;

        public List<ListDTO> getList() {
            return list;
        }

        public void setList(List<ListDTO> list) {
            this.list = list;
        }

        /** The same object as ViewLikeEnt's. */
        public static class ListDTO extends ViewLikeEnt.DataDTO.ListDTO {
        }
    }
}
