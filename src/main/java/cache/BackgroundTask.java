/*
 * Runs one pass of one of two background jobs, chosen by the kind code fixed at construction: kind
 * 0 maintains a DiskCache, and any other kind cleans up a connection pool. The cache pass holds
 * the cache's lock, trims the cache to size and rebuilds the journal when needed, and records
 * failures in flags instead of throwing; it returns -1. The pool pass scans every connection,
 * finds the one idle longest, and either evicts it (returning 0) or returns a delay in nanoseconds
 * derived from the pool's keep-alive time.
 */
package cache;

import java.io.IOException;
import java.net.Socket;
import java.util.concurrent.ConcurrentLinkedQueue;

import channel.ChannelKt;

import checks.Checks;

import app.concurrent2.Task2;

import exchange.Scope;
import exchange.SwitchBindingHost;

import internalutil.IoUtils;

import streams.ActivityBindingBase;

public final class BackgroundTask extends Task2 {

    /**
     * 0 selects the disk-cache job; every other value selects the pool job.
     */
    public final int kind;
    /**
     * A DiskCache when kind is 0, otherwise a SwitchBindingHost; runOnce casts it without
     * checking.
     */
    public final Object target;

    public BackgroundTask(int i, Object obj, String str) {
        super(str, true);
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final long runOnce() {
        long delay = -1L;
        int idleCount = 0;
        switch (this.kind) {
            case 0:
                DiskCache this$0 = (DiskCache) this.target;
                synchronized (this$0) {
                    // A cache that is not yet initialized, or is already closed, is left
                    // untouched.
                    if (this$0.initialized && !this$0.closed) {
                        try {
                            // declares the IOException the call below may throw undeclared
                            if (false) {
                                throw (IOException) null;
                            }
                            this$0.trimToSize();
                        } catch (IOException e) {
                            // A failed trim is only recorded, so the pass still goes on to the
                            // journal step.
                            this$0.trimFailed = true;
                        }
                        try {
                            // declares the IOException the calls below may throw undeclared
                            if (false) {
                                throw (IOException) null;
                            }
                            if (this$0.needsJournalRebuild()) {
                                this$0.rebuildJournal();
                                // The rebuilt journal starts with no redundant operations counted.
                                this$0.redundantOpCount = 0;
                            }
                        } catch (IOException e2) {
                            this$0.rebuildFailed = true;
                            // If the rebuild fails, the flag is set and the journal writer is
                            // replaced with a buffer over a new ActivityBindingBase.
                            this$0.journalWriter = ChannelKt.buffer(new ActivityBindingBase());
                        }
                    }
                }

                return -1L;

            default:

                SwitchBindingHost pool = (SwitchBindingHost) this.target;
                long nanoTime = System.nanoTime();

                // Starting at Long.MIN_VALUE means the first idle connection found always becomes
                // the candidate.
                long longestIdleDuration = Long.MIN_VALUE;
                Scope longestIdleConnection = null;
                int inUseCount = 0;

                for (Scope connection : (ConcurrentLinkedQueue<Scope>) pool.connections) {
                    Checks.checkExpressionNotNull(connection, "connection");
                    synchronized (connection) {
                        // A connection with active calls counts as in use; any other is idle and
                        // competes on the time since its idleAtNanos.
                        if (pool.countActiveCalls(connection, nanoTime) > 0) {
                            inUseCount++;
                        } else {
                            idleCount++;
                            long idleDuration = nanoTime - connection.idleAtNanos;
                            if (idleDuration > longestIdleDuration) {
                                longestIdleConnection = connection;
                                longestIdleDuration = idleDuration;
                            }
                        }
                    }
                }
                long keepAlive = pool.keepAliveNanos;
                // Example: keep-alive 300 s, longest idle 120 s and an idle count within the limit
                // give a delay of 180 s. With nothing idle but something in use, the delay is the
                // full keep-alive, and with no connections at all it stays -1.
                if (longestIdleDuration < keepAlive && idleCount <= pool.maxIdleConnections) {
                    if (idleCount > 0) {
                        delay = keepAlive - longestIdleDuration;
                    } else if (inUseCount > 0) {
                        delay = keepAlive;
                    }
                } else {
                    Checks.checkNotNull(longestIdleConnection);
                    // evicts the connection only if it is still idle and unchanged
                    evict:
                    {
                        synchronized (longestIdleConnection) {
                            if (!longestIdleConnection.calls.isEmpty()) {
                                break evict;
                            }
                            // This is checked again under the connection's lock. If a call
                            // attached or idleAtNanos moved after the scan, the sum no longer
                            // equals the scan time, and eviction is skipped.
                            if (longestIdleConnection.idleAtNanos + longestIdleDuration != nanoTime) {
                                break evict;
                            }
                            // The connection is closed to new exchanges and taken out of the pool
                            // while locked; its socket is closed after the lock is released.
                            longestIdleConnection.noNewExchanges = true;
                            pool.connections.remove(longestIdleConnection);
                        }
                        Socket socket = longestIdleConnection.socket;
                        Checks.checkNotNull(socket);
                        IoUtils.closeSocketQuietly(socket);
                        if (pool.connections.isEmpty()) {
                            // Once the pool is empty, any queued cleanup work is cancelled.
                            pool.cleanupQueue.cancelAll();
                        }
                    }
                    // The delay is 0 whether or not the connection was actually evicted.
                    delay = 0L;
                }
                return delay;
        }
    }
}
