package brimetro.thundercloud.com.proclehealthworks.model;

/**
 * The helpline form as entered; HelplineRepository copies it into a HelplineRequest.
 */
public class HelplineInfo {
    private String name;
    private String email;
    private String phone_no;
    private String question;
    private String description;

    public HelplineInfo(String name, String email, String phone_no, String question, String description) {
        this.name = name;
        this.email = email;
        this.phone_no = phone_no;
        this.question = question;
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public String getEmail() {
        return email;
    }

    public String getName() {
        return name;
    }

    public String getPhone_no() {
        return phone_no;
    }

    public String getQuestion() {
        return question;
    }
}
