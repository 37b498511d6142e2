/*
 * Holds a price list: AnswerEnt is given DataDTO, which wraps a list of ListDTO entries carrying
 * mark, times, title, price and a selection flag, all stored and returned unchanged.
 */
package com.dradefen.mature.cougar.ui.ent;

import java.util.List;

/**
 * VIP price list.
 */
public class PricInfo extends AnswerEnt<PricInfo.DataDTO> {

    public static class DataDTO {

        private List<ListDTO> list;

        public List<ListDTO> getList() {
            return list;
        }

        public void setList(List<ListDTO> list) {
            this.list = list;
        }

        /**
         * mark is the store product id. selectItem is dialog state only, not in the JSON.
         */
        public static class ListDTO {

            private String mark;
            /**
             * An int with no range check; reads as 0 if never set.
             */
            private int times;
            private String title;
            /**
             * Kept as text, so it is shown as stored and no arithmetic or rounding happens in this
             * class.
             */
            private String price;
            /**
             * A boolean defaulting to false, so each newly built entry starts unselected until
             * setSelectItem(true) is called.
             */
            private boolean selectItem;

            public String getMark() {
                return mark;
            }

            public void setMark(String mark) {
                this.mark = mark;
            }

            public int getTimes() {
                return times;
            }

            public void setTimes(int times) {
                this.times = times;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public boolean isSelectItem() {
                return selectItem;
            }

            public void setSelectItem(boolean selectItem) {
                this.selectItem = selectItem;
            }
        }
    }
}
