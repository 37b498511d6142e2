/*
 * Describes one album photo as a flat bean of ids, image string, type, status, timestamp and size,
 * with a getter and setter per field and no logic; PhotosEnt reuses it as the element type of all
 * three of its lists, so a change here reaches each of them.
 */
package com.dradefen.mature.cougar.ui.ent;

/**
 * One album photo; also the item type of PhotosEnt.
 */
public class Photo {

    private int id;
    private int user_id;
    private String img;
    private int type;
    private int status;
    private int add_time;
    /**
     * width and height default to 0 when unset, so any aspect ratio computed from them must guard
     * against dividing by zero.
     */
    private int width;
    private int height;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getAdd_time() {
        return add_time;
    }

    public void setAdd_time(int add_time) {
        this.add_time = add_time;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
