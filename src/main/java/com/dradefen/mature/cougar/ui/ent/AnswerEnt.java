package com.dradefen.mature.cougar.ui.ent;

/**
 * What every answer of the API holds: code (interfaceState decides success from it), msg and the endpoint's data,
 * whose type each answer class names.
 */
public class AnswerEnt<D> {

    private int code;
    private String msg;
    private D data;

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

    public D getData() {
        return data;
    }

    public void setData(D data) {
        this.data = data;
    }
}
