/*
 * Classifies throwables by inspecting their cause chains. matchesCause tests a predicate against
 * the error and then each cause in turn. getRootCause follows causes to the last one. Each walk
 * stops if the chain loops back to the starting error. isNoSpaceError checks the root cause's
 * errno for ENOSPC, or else the outer message. isRetryable searches the whole chain for host or
 * connection failures, while isConnectivityError tests only the given throwable.
 */
package com.bitmovin.player.core.factory;

import android.system.ErrnoException;
import android.system.OsConstants;

import java.net.ConnectException;
import java.net.UnknownHostException;

public final class ErrorUtils {

    public interface CauseMatcher<T> {
        public boolean matches(T error);
    }

    // Tests the error itself and then each cause, stopping at a cycle back to the error
    public static boolean matchesCause(Throwable error, CauseMatcher<? super Throwable> predicate) {
        Throwable current = error;
        // For example, an IOException wrapping a ConnectException fails the first test, moves to
        // its cause, matches, and returns true.
        while (!predicate.matches(current)) {
            if (current.getCause() == null) {
                return false;
            }
            current = current.getCause();
            if (current == error) {
                return false;
            }
        }
        return true;
    }

    public static boolean isNoSpaceError(Throwable error) {
        if (error == null) {
            return false;
        } else {
            Throwable rootCause = getRootCause(error);
            if (rootCause instanceof ErrnoException) {
                // ENOSPC is the errno for a device with no space left.
                return ((ErrnoException)rootCause).errno == OsConstants.ENOSPC;
            } else {
                // When the root is not an ErrnoException, the text check is made on the outer
                // error's message, not the root's.
                return error.getMessage() != null && error.getMessage().contains("ENOSPC");
            }
        }
    }

    public static Throwable getRootCause(Throwable error) {
        // error must be non-null; isNoSpaceError checks for that before calling.
        Throwable current = error;

        while(current.getCause() != null) {
            current = current.getCause();
            if (current == error) {
                break;
            }
        }

        return current;
    }

    public static boolean isRetryable(Throwable error) {
        return matchesCause(error, ErrorUtils::isHostOrConnectError);
    }


    private static boolean isHostOrConnectError(Throwable error){
        return error instanceof UnknownHostException || error instanceof ConnectException;
    }

    /**
     * Unlike isRetryable, this checks only the given throwable, so a wrapped ConnectException
     * returns false here.
     */
    public static boolean isConnectivityError(Throwable error){
        return ErrorUtils.isHostOrConnectError(error);
    }

}
