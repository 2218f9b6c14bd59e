/*
 * Holds one lazily created, process-wide notifier factory instance, built on the first getInstance
 * call; the private constructor blocks other instances.
 */
package brimetro.thundercloud.com.proclehealthworks.core;

import common.events.notifier.NotifierFactory;

public class AppSingleton extends NotifierFactory {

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
