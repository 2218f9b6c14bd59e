/*
 * Wraps the single circle_profile_image value of a JSON body, which Gson maps onto
 * mCircleProfileImage.
 */
package brimetro.thundercloud.com.proclehealthworks.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class UploadProfileImage {

    @SerializedName("circle_profile_image")
    @Expose
    private String mCircleProfileImage;

    public String getCircleProfileImage() {
        return mCircleProfileImage;
    }

    public void setCircleProfileImage(String circleProfileImage) {
        mCircleProfileImage = circleProfileImage;
    }

    @Override
    public String toString() {
        // A null image path prints as the text null inside the quotes, giving
        // UploadProfileImage{mCircleProfileImage='null'}.
        return "UploadProfileImage{" +
               "mCircleProfileImage='" + mCircleProfileImage + '\'' +
               '}';
    }
}
