/*
 * Wraps a paged list of secrets for AnswerEnt, reusing the single-secret item shape from
 * SecretDetailsEnt so both answers share one item type.
 */
package com.dradefen.mature.cougar.ui.ent;

import java.util.List;

/**
 * Paged list of secrets (moments).
 */
public class SecretEnt extends AnswerEnt<SecretEnt.DataDTO> {

    public static class DataDTO {

        private List<ListDTO> list;

        public List<ListDTO> getList() {
            return list;
        }

        public void setList(List<ListDTO> list) {
            this.list = list;
        }

        /** The same object as SecretDetailsEnt's. */
        public static class ListDTO extends SecretDetailsEnt.DataDTO.ListDTO {
        }
    }
}
