package app.stopwatch;

/**
 * Contract for a pausable timer: start and stop bracket runs, getElapsed reports the total, and
 * reset returns it to zero.
 */
public interface Stopwatch {
    long getElapsed();
    
    void reset();
    
    void start();
    
    void stop();
}
