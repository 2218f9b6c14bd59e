/*
 * A mutable pair of a count and a visibility flag, starting at 0 and false; the setters are
 * separate, so setting a count does not change visibility.
 */
package brimetro.thundercloud.com.proclehealthworks.dialogs;

public class NotificationCount {
    private boolean visible = false;
    private int count = 0;

    public int getCount() {
        return count;
    }
    public boolean isVisible(){
     return visible;
    }

    public void setCount(int count){
        this.count = count;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
