package androidx.activity;

import androidx.lifecycle.m1_2;

/**
 * This holds an arbitrary object together with an m1_2; both fields are mutable.
 */
public final class h_2 {

    public Object a;
    public m1_2 b;

}
