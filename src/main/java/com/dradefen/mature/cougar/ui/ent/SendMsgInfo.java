package com.dradefen.mature.cougar.ui.ent;

/**
 * Only used as a list element type by SendMessageAct.
 */
public class SendMsgInfo {
}
