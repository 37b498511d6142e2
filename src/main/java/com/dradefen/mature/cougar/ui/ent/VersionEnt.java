package com.dradefen.mature.cougar.ui.ent;

/**
 * Answer of version; no field is read.
 */
public class VersionEnt extends AnswerEnt<VersionEnt.DataDTO> {

    public static class DataDTO {
    }
}
