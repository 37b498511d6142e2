/*
 * Holds one position, latitude and longitude (log), and its country, state and city. The doubles
 * start at 0.0 and the strings start empty, so a getter returns null only if a setter stored null.
 */
package com.dradefen.mature.cougar.dialog.location;

/**
 * Last known position filled by GPSLocation: latitude, longitude (log) and the place names.
 */
public class GPSLocationEnt {

    private double lat;
    private double log;
    private String country = "";
    private String state = "";
    private String city = "";

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLog() {
        return log;
    }

    public void setLog(double log) {
        this.log = log;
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
}
