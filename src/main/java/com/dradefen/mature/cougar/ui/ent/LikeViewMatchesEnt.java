package com.dradefen.mature.cougar.ui.ent;

import java.util.List;

/**
 * Paged list of users who liked a secret.
 */
public class LikeViewMatchesEnt extends AnswerEnt<LikeViewMatchesEnt.DataDTO> {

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
