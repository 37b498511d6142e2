package com.dradefen.mature.cougar.ui.ent;

/**
 * Answer of notRead; no field is read.
 */
public class NotReadEnt extends AnswerEnt<NotReadEnt.DataDTO> {

    public static class DataDTO {
    }
}
