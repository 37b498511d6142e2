package com.dradefen.mature.cougar.ui.ent;

/**
 * One choice of a select dialog: the shown title, the code sent to the server, and the selection
 * state toggled by the dialog. Not read from JSON.
 */
public class ItemBean {

    private String title;
    private boolean isSlect;
    private int selectID;

    public ItemBean(String title, boolean slect, int selectID) {
        this.title = title;
        this.isSlect = slect;
        this.selectID = selectID;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSlect() {
        return isSlect;
    }

    public void setSlect(boolean slect) {
        isSlect = slect;
    }

    public int getSelectID() {
        return selectID;
    }
}
