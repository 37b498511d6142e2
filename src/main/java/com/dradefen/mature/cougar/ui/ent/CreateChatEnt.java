/*
 * Carries the result of createChat: AnswerEnt supplies code and msg, and data holds one
 * conversation object.
 */
package com.dradefen.mature.cougar.ui.ent;

/**
 * Answer of createChat.
 */
public class CreateChatEnt extends AnswerEnt<CreateChatEnt.DataDTO> {

    public static class DataDTO {

        /**
         * Stays null until setConversation runs, so a caller checks it before reading the ids.
         */
        private ConversationDTO conversation;

        public ConversationDTO getConversation() {
            return conversation;
        }

        public void setConversation(ConversationDTO conversation) {
            this.conversation = conversation;
        }

        public static class ConversationDTO {

            /**
             * The conversation has two identifiers, an int id and a string conversation_id.
             */
            private int id;
            private String conversation_id;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getConversation_id() {
                return conversation_id;
            }

            public void setConversation_id(String conversation_id) {
                this.conversation_id = conversation_id;
            }
        }
    }
}
