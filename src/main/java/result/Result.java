/*
 * The abstract base that Success and Failure extend, with one shared Companion instance.
 */
package result;

public abstract class Result {
    public static final Companion Companion = new Companion();

}
