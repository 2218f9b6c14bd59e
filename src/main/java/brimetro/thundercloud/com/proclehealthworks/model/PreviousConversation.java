/*
 * Gson model of one earlier chat entry, holding its text, two time strings and nested sender and
 * receiver records bound to snake_case keys. getMessagePOJOForChat converts it into a Message for
 * the chat view. It takes identity and picture from the sender and decides SELF or OTHER by
 * comparing with the logged-in user id in SessionPreferences. The receiver is parsed but not read
 * by that conversion.
 */
package brimetro.thundercloud.com.proclehealthworks.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import brimetro.thundercloud.com.proclehealthworks.session.SessionPreferences;

public class PreviousConversation {

    @SerializedName("date_time")
    @Expose
    private String dateTime;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("receiver")
    @Expose
    private Receiver receiver;
    @SerializedName("sender")
    @Expose
    private Sender sender;
    /**
     * dateTime and timestamp are both kept as raw strings; nothing here parses or compares them.
     */
    @SerializedName("timestamp")
    @Expose
    private String timestamp;

    /**
     * @return The dateTime
     */
    public String getDateTime() {
        return dateTime;
    }

    /**
     * @return The message
     */
    public String getMessage() {
        return message;
    }

    public Message getMessagePOJOForChat() {
        // Starts as SELF, so a sender with a null or 0 id is shown as the user's own message;
        // Message.getMessageObject uses -1 for the same case.
        int messageType = Message.SELF;
        if(sender.getId()!=null && sender.getId()!=0){
             // Needs a non-null sender and a session user id parseable as an int; the Integer id
             // is unboxed for the comparison. For example, session "42" with sender id 42 gives
             // SELF, and sender id 7 gives OTHER.
             messageType = Integer.parseInt(SessionPreferences.getInstance().getUserId()) == sender.getId() ? Message.SELF : Message.OTHER;
        }
        // The name joins prefix, first and last name with single spaces and no period, so "Dr",
        // "Ann" and "Lee" give "Dr Ann Lee". By string concatenation, a null part appears as the
        // text "null", and a null id becomes the userId "null". Role and pid are empty strings.
        return new Message(sender.getId()+"", sender.getPrefix()+" "+sender.getFirstName()+" "+sender.getLastName(), message, sender.getProfileImagePath(),
                "", "", messageType);
    }

    /**
     * @return The receiver
     */
    public Receiver getReceiver() {
        return receiver;
    }

    /**
     * @return The sender
     */
    public Sender getSender() {
        return sender;
    }

    /**
     * @return The timestamp
     */
    public String getTimestamp() {
        return timestamp;
    }

    /**
     * Non-static inner class with the same five keys as Sender; each getter returns the parsed
     * value, or null when its key is missing.
     */
    public class Receiver {

        @SerializedName("first_name")
        @Expose
        private String firstName;
        @SerializedName("id")
        @Expose
        private Integer id;
        @SerializedName("last_name")
        @Expose
        private String lastName;
        @SerializedName("prefix")
        @Expose
        private String prefix;
        @SerializedName("profile_image_path")
        @Expose
        private String profileImagePath;

        /**
         * @return The firstName
         */
        public String getFirstName() {
            return firstName;
        }

        /**
         * @return The id
         */
        public Integer getId() {
            return id;
        }

        /**
         * @return The lastName
         */
        public String getLastName() {
            return lastName;
        }

        /**
         * @return The prefix
         */
        public String getPrefix() {
            return prefix;
        }

        /**
         * @return The profileImagePath
         */
        public String getProfileImagePath() {
            return profileImagePath;
        }
    }

    /**
     * Its values are the only ones getMessagePOJOForChat reads, apart from the message text.
     */
    public class Sender {

        @SerializedName("first_name")
        @Expose
        private String firstName;
        @SerializedName("id")
        @Expose
        private Integer id;
        @SerializedName("last_name")
        @Expose
        private String lastName;
        @SerializedName("prefix")
        @Expose
        private String prefix;
        @SerializedName("profile_image_path")
        @Expose
        private String profileImagePath;

        /**
         * @return The firstName
         */
        public String getFirstName() {
            return firstName;
        }

        /**
         * @return The id
         */
        public Integer getId() {
            return id;
        }

        /**
         * @return The lastName
         */
        public String getLastName() {
            return lastName;
        }

        /**
         * @return The prefix
         */
        public String getPrefix() {
            return prefix;
        }

        /**
         * @return The profileImagePath
         */
        public String getProfileImagePath() {
            return profileImagePath;
        }
    }
}
