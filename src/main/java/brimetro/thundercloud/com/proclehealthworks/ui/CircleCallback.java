/*
 * Receives the Circle the user picks, through onCircleSelected.
 */
package brimetro.thundercloud.com.proclehealthworks.ui;

import brimetro.thundercloud.com.proclehealthworks.model.Circle;

public interface CircleCallback {

    void onCircleSelected(Circle circle);
}
