package brimetro.thundercloud.com.proclehealthworks.core;

import b.d.a.c_2;

/**
 * Lazily created single instance. There is no synchronization, so concurrent first calls could
 * create two instances.
 */
public class AppSingleton extends c_2 {

    private static AppSingleton instance = null;
    private AppSingleton() {
    }
    public static AppSingleton getInstance() {
        if(instance == null)
        {
            instance = new AppSingleton();
        }
        return instance;
    }

}
