/*
 * Mutable holder for a single EventFlow, null until something assigns it.
 */
package app.norrotro;

import app.tracking3.EventFlow;

public final class LazyHolder {
    public EventFlow value;
}
