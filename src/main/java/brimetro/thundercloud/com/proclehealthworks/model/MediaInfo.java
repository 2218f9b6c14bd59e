package brimetro.thundercloud.com.proclehealthworks.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One media item of a feed entry or note, passed between Android components as a Parcelable
 * (inside FeedInfo and as the note image list).
 */
public class MediaInfo implements Parcelable {

    public static final Creator<MediaInfo> CREATOR = new Creator<MediaInfo>() {
        @Override
        public MediaInfo createFromParcel(Parcel in) {
            return new MediaInfo(in);
        }

        @Override
        public MediaInfo[] newArray(int size) {
            return new MediaInfo[size];
        }
    };
    private int id;
    private String imagePath;
    private String title;

    public MediaInfo() {
    }

    /**
     * Reads must follow exactly the order of writeToParcel.
     */
    protected MediaInfo(Parcel in) {
        id = in.readInt();
        imagePath = in.readString();
        title = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getId() {
        return id;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(imagePath);
        dest.writeString(title);
    }
}
