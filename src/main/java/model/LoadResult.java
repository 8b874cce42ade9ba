/*
 * Two outcomes: Success carries the parsed value of any type, and Failure carries the error.
 * Callers tell them apart with instanceof, as MainActivityTest does.
 */
package model;

/** The outcome of loading the remote config. */
public abstract class LoadResult {

    public static final class Success<T> extends LoadResult {
        public final T value;

        public Success(T value) {
            this.value = value;
        }
    }

    public static final class Failure extends LoadResult {
        public final Throwable error;

        public Failure(Throwable error) {
            this.error = error;
        }
    }
}
