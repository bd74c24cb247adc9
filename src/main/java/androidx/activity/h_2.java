package androidx.activity;

import androidx.lifecycle.ViewModelStore;

/**
 * This holds an arbitrary object together with an ViewModelStore; both fields are mutable.
 */
public final class h_2 {

    public Object a;
    public ViewModelStore b;

}
