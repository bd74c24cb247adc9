/*
 * Listens for the context becoming available, then ignores that context and passes the stored host
 * to the static call i_2.a.
 */
package androidx.activity;

import android.content.Context;

import androidx.fragment.app.a0_2;

import contextaware.ContextListener;

public final class c_2 implements ContextListener
{
    public final i_2 a;

    public c_2(a0_2 host)
    {
        a = host;
    }

    @Override
    public final void onContextAvailable(Context context)
    {

        i_2.a(a);
    }
}
