/*
 * Holds one country of the location tree: a name, a list of states and a selection flag. StateDTO
 * and CityDTO repeat the same name-plus-flag shape one and two levels down. LocationData fills in
 * the names and lists, while the flags start false and are set and cleared by the selection
 * dialogs.
 */
package com.dradefen.mature.cougar.dialog.location;

import java.io.Serializable;
import java.util.List;

public class LocationEnt implements Serializable {

    private String name;
    private boolean isSlect;
    /**
     * Null until setState is called; LocationData always sets a list here, possibly empty.
     */
    private List<StateDTO> state;

    public List<StateDTO> getState() {
        return state;
    }

    public void setState(List<StateDTO> state) {
        this.state = state;
    }

    public String getName() {
        return name;
    }

    public boolean isSlect() {
        return isSlect;
    }

    public void setSlect(boolean slect) {
        isSlect = slect;
    }

    public void setName(String name) {
        this.name = name;
    }


    public static class StateDTO {

        private String name;
        private boolean isSlect;

        /**
         * Null when the JSON state had no "city" key, or when the states came from the
         * single-object form.
         */
        private List<CityDTO> city;

        public boolean isSlect() {
            return isSlect;
        }

        public void setSlect(boolean slect) {
            isSlect = slect;
        }

        public List<CityDTO> getCity() {
            return city;
        }

        public void setCity(List<CityDTO> city) {
            this.city = city;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public static class CityDTO {

            private String name;
            private boolean isSlect;

            public boolean isSlect() {
                return isSlect;
            }

            public void setSlect(boolean slect) {
                isSlect = slect;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
