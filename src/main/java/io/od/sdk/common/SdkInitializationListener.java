package io.od.sdk.common;

/**
 * An interface for listening to SDK initialization. Register an implementation
 * of this interface as an event listener to be notified of the result.
 */
public interface SdkInitializationListener {
    /**
     * Invoked after a successful start of an SDK session.
     */
    void onInitializationFinished();

    /**
     * Invoked if the SDK session fails to start. See the {@code errorMessage}
     * string for details.
     *
     * @param errorCode a code to indicate the cause of the error.
     * @param errorMessage a user-readable message describing the error.
     */
    void onInitializationFailed(int errorCode, String errorMessage);
}
