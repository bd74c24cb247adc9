package kotlin.jvm.internal;

public interface g_2 extends z4.c_2 {
    /**
     * Implemented by a and l_2, which both return the arity given at construction.
     */
    int getArity();
}
