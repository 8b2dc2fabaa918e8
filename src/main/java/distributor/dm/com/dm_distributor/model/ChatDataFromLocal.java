/*
 * Carries one chat entry's text fields between callers, with each setter and getter storing and
 * returning the value unchanged.
 */
package distributor.dm.com.dm_distributor.model;

public class ChatDataFromLocal {
    /**
     * Smid, ThumbNailVideoImage and timestamp_limit10 start as empty strings, while message,
     * fileuploading and Thumbnail start as null. An unset value must therefore be checked
     * differently depending on the field, and a setter can still store null in any of them.
     */
    private String Smid = "";
    private String message, fileuploading, Thumbnail;
    private String ThumbNailVideoImage = "";
    private String timestamp_limit10 = "";

    public void setSmid(String Smid) {
        this.Smid = Smid;
    }

    public String getSmid() {
        return Smid;
    }

    public void setmessage(String message) {
        this.message = message;
    }

    public String getmessage() {
        return message;
    }

    public void setfileuploading(String fileuploading) {
        this.fileuploading = fileuploading;
    }

    public String getfileuploading() {
        return fileuploading;
    }

    public void setThumbnail(String Thumbnail) {
        this.Thumbnail = Thumbnail;
    }

    public String getThumbnail() {
        return Thumbnail;
    }

    public void setThumbNailVideoImage(String ThumbNailVideoImage) {
        this.ThumbNailVideoImage = ThumbNailVideoImage;
    }

    public String getThumbNailVideoImage() {
        return ThumbNailVideoImage;
    }

    public void settimestamp_limit10(String timestamp_limit10) {
        this.timestamp_limit10 = timestamp_limit10;
    }

    public String gettimestamp_limit10() {
        return timestamp_limit10;
    }


}
