package platform.app.base;

import android.app.Application;

/**
 * The application's base class. The app's start-up (AppInitializer) runs from the subclass's
 * onCreate.
 */
public class BaseApplication extends Application {
}
