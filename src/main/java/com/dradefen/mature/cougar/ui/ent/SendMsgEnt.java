package com.dradefen.mature.cougar.ui.ent;

/**
 * Answer of sendMsg; only code and msg are read.
 */
public class SendMsgEnt extends AnswerEnt<SendMsgEnt.DataDTO> {

    public static class DataDTO {
    }
}
