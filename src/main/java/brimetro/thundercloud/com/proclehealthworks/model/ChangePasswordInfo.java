/*
 * Bundles the inputs of a password change: new password, its confirmation, the old password and a
 * forceChange value. The single constructor sets all four, and setters can change them afterwards.
 */
package brimetro.thundercloud.com.proclehealthworks.model;

public class ChangePasswordInfo {

    private String newPassword;
    private String confirmNewPassword;
    /**
     * This is a boxed Integer, so it may be null, and unboxing it into an int without a check
     * throws NullPointerException.
     */
    private Integer forceChange;
    private String oldPassword;

    /**
     * Nothing here checks that newPassword equals confirmNewPassword, so any such comparison must
     * happen elsewhere.
     */
    public ChangePasswordInfo(String newPassword, String confirmNewPassword, Integer forceChange, String oldPassword) {
        this.newPassword = newPassword;
        this.confirmNewPassword = confirmNewPassword;
        this.forceChange = forceChange;
        this.oldPassword = oldPassword;
    }

    public String getConfirmNewPassword() {
        return confirmNewPassword;
    }

    public Integer getForceChange() {
        return forceChange;
    }

    public String getNewPassword() {
        return newPassword;
    }

    public String getOldPassword() {
        return oldPassword;
    }

    public void setConfirmNewPassword(String confirmNewPassword) {
        this.confirmNewPassword = confirmNewPassword;
    }

    public void setForceChange(Integer forceChange) {
        this.forceChange = forceChange;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    public void setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
    }
}
