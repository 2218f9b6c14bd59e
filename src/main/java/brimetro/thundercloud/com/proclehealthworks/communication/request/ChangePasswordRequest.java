/*
 * Request body for a password change, carrying the old password, the new one, its confirmation and
 * a forceChange value.
 */
package brimetro.thundercloud.com.proclehealthworks.communication.request;

import com.google.gson.annotations.SerializedName;

/**
 * Class definition for Password Change Request Body
 */

public class ChangePasswordRequest {

    @SerializedName("confirmnewpassword")
    private String confirmNewPassword;
    @SerializedName("forceChange")
    private Integer forceChange;
    @SerializedName("newpassword")
    private String newPassword;
    @SerializedName("oldpassword")
    private String oldPassword;

    /**
     * The argument order is confirm, forceChange, new, old, which differs from the natural
     * old-new-confirm order, so swapping two String arguments still compiles.
     */
    public ChangePasswordRequest(String confirmNewPassword, Integer forceChange, String newPassword, String oldPassword) {
        this.confirmNewPassword = confirmNewPassword;
        this.forceChange = forceChange;
        this.newPassword = newPassword;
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
