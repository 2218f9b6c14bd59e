/*
 * An immutable result holder that pairs a payload with an int status and an optional message. The
 * private constructor means instances come only from the three factories, and only error sets a
 * non-null message.
 */
package brimetro.thundercloud.com.proclehealthworks.repository;

public class Resource <T> {

    public final T data;

    public final int status;

    public final String message;

    /**
     * The values of status.
     */
    public static final class Status {
        /**
         * These are plain int codes rather than an enum. Compare Resource.status against them, for
         * example status == Status.ERROR.
         */
        public static final int SUCCESS = 1;
        public static final int ERROR = 2;
        public static final int LOADING = 3;
    }

    private Resource(int status, T data, String message) {
        this.status = status;
        this.data = data;
        this.message = message;
    }

    /**
     * For Success Status
     */
    public static <T> Resource<T> success( T data) {
        return new Resource<>(Resource.Status.SUCCESS, data, null);
    }

    /**
     * For Error Status
     */
    public static <T> Resource<T> error(String msg, T data) {
        return new Resource<>(Resource.Status.ERROR, data, msg);
    }

    /**
     * For Loading Status
     */
    public static <T> Resource<T> loading( T data) {
        return new Resource<>(Resource.Status.LOADING, data, null);
    }
}
