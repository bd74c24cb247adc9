/*
 * Builds the player's object graph in three nested scopes: a player scope made from a Context, a
 * PlayerConfig and a license key holder; playlist scopes made from a PlaylistConfig; and source
 * scopes made from a string and an event binder. Control runs from the static a() to the factory
 * e_2, which builds d_2; d_2.a() yields b_2, which builds c_3; c_3.a() yields f_2, which builds
 * g_2. Each child keeps its parents and reads their provider fields through static accessor
 * methods, so all children of one parent share the parent's cached instances. A parent must be
 * fully built before any child, because children read the parent's fields while wiring their own.
 */
package com.bitmovin.player.core.q;

import android.content.Context;

import com.bitmovin.player.api.Player;
import com.bitmovin.player.api.PlayerConfig;
import com.bitmovin.player.api.playlist.PlaylistConfig;
import com.bitmovin.player.core.playback.a0_2;
import com.bitmovin.player.core.playback.a1_2;
import com.bitmovin.player.core.playback.c1_2;
import com.bitmovin.player.core.playback.d0_2;
import com.bitmovin.player.core.playback.g0_2;
import com.bitmovin.player.core.playback.j0_2;
import com.bitmovin.player.core.playback.l0_2;
import com.bitmovin.player.core.playback.n0_2;
import com.bitmovin.player.core.playback.q0_2;
import com.bitmovin.player.core.playback.s0;
import com.bitmovin.player.core.playback.y_2;
import com.bitmovin.player.core.playback.z0_2;
import com.bitmovin.player.core.livedge.i0_2;
import com.bitmovin.player.core.provider.b0_2;
import com.bitmovin.player.core.provider.c0_2;
import com.bitmovin.player.core.provider.e0_2;
import com.bitmovin.player.core.provider.e1_2;
import com.bitmovin.player.core.provider.f0_2;
import com.bitmovin.player.core.provider.f1_2;
import com.bitmovin.player.core.provider.h0_2;
import com.bitmovin.player.core.provider.j1_2;
import com.bitmovin.player.core.provider.l1_2;
import com.bitmovin.player.core.provider.p0_2;
import com.bitmovin.player.core.provider.r0_2;
import com.bitmovin.player.core.provider.s_2;
import com.bitmovin.player.core.provider.t_2;
import com.bitmovin.player.core.provider.u_2;
import com.bitmovin.player.core.provider.v0_2;
import com.bitmovin.player.core.provider.v_2;
import com.bitmovin.player.core.provider.w0_2;
import com.bitmovin.player.core.provider.w_2;
import com.bitmovin.player.core.provider.x_2;
import com.bitmovin.player.core.provider.y0_2;
import com.bitmovin.player.core.provider.z_2;

/**
 * Dependency graph of the player, with nested scopes for a playlist and for a single source.
 */
public final class c_2 {
    /**
     * Each call returns a new, stateless factory, so separate player graphs can be built from
     * separate calls.
     */
    public static com.bitmovin.player.core.q.b_2.a a() {
        return new e_2();
    }

    public static final class e_2 implements com.bitmovin.player.core.q.b_2.a {
        /**
         * Private, so a() is the only way to get this factory.
         */
        private e_2() {}

        @Override
        public com.bitmovin.player.core.q.b_2 a(Context context, PlayerConfig config, y_2 licenseKeyHolder) {
            // Calling getClass() on a null reference throws NullPointerException, so a null
            // argument fails here, before any module or provider is created.
            context.getClass();
            config.getClass();
            licenseKeyHolder.getClass();
            // New module instances are created for every player scope, so two player graphs never
            // share module state.
            return new d_2(new com.bitmovin.player.core.r.d_2(), new t_2(), new com.bitmovin.player.core.r.m_2(),
                    new v_2(), context, config, licenseKeyHolder);
        }
    }

    /** Player scope. */
    public static final class d_2 implements com.bitmovin.player.core.q.b_2 {
        /**
         * Each field holds the provider for one binding of the player scope; every field is
         * assigned exactly once, inside a(...) called from the constructor, and never reassigned.
         */
        private javax.inject.Provider A;
        private javax.inject.Provider B;
        private javax.inject.Provider C;
        private javax.inject.Provider D;
        private javax.inject.Provider E;
        private javax.inject.Provider F;
        private javax.inject.Provider G;
        private javax.inject.Provider H;
        private javax.inject.Provider I;
        private javax.inject.Provider J;
        private javax.inject.Provider K;
        private javax.inject.Provider L;
        private javax.inject.Provider M;
        private javax.inject.Provider N;
        private javax.inject.Provider O;
        private javax.inject.Provider b;
        private javax.inject.Provider c;
        private javax.inject.Provider d;
        private javax.inject.Provider e;
        private javax.inject.Provider f;
        private javax.inject.Provider g;
        private javax.inject.Provider h;
        private javax.inject.Provider i;
        private javax.inject.Provider j;
        private javax.inject.Provider k;
        private javax.inject.Provider l;
        private javax.inject.Provider m;
        private javax.inject.Provider n;
        private javax.inject.Provider o;
        private javax.inject.Provider p;
        private javax.inject.Provider q;
        private javax.inject.Provider r;
        private javax.inject.Provider s;
        private javax.inject.Provider t;
        private javax.inject.Provider u;
        private javax.inject.Provider v;
        private javax.inject.Provider w;
        private javax.inject.Provider x;
        private javax.inject.Provider y;
        private javax.inject.Provider z;
        /**
         * Self-reference handed to b_2 so that playlist scopes can reach this scope's providers.
         */
        private final d_2 a_3 = this;

        /**
         * Returns the provider object rather than an instance, so the binding is only created when
         * a child calls get(); b wraps the PlayerConfig passed to the factory.
         */
        public static javax.inject.Provider a(d_2 component) {
            return component.b;
        }

        public static javax.inject.Provider b(d_2 component) {
            return component.p;
        }

        /**
         * Private, so only e_2 builds a player scope; all wiring happens in a(...) before the
         * constructor returns.
         */
        private d_2(com.bitmovin.player.core.r.d_2 androidModule, t_2 listener,
                com.bitmovin.player.core.r.m_2 mediaCacheModule, v_2 playerModule, Context context,
                PlayerConfig config, y_2 licenseKeyHolder) {
            a(androidModule, listener, mediaCacheModule, playerModule, context, config, licenseKeyHolder);
        }

        @Override
        public com.bitmovin.player.core.q.a.a_2 a() {
            // Each call returns a new playlist-scope factory tied to this player scope; every
            // playlist scope it builds reads the same player providers.
            return new b_2(a_3);
        }

        // Creates the providers of the player scope; most are cached after the first get().
        private void a(com.bitmovin.player.core.r.d_2 androidModule, t_2 listener,
                com.bitmovin.player.core.r.m_2 mediaCacheModule, v_2 playerModule, Context context,
                PlayerConfig config, y_2 licenseKeyHolder) {
            // The config is wrapped as a fixed-instance provider; it is not wrapped in DoubleCheck
            // because the instance already exists.
            b = dagger.internal.InstanceFactory.create(config);
            // The inner assignments run first, so c (context) is set, then d from the Android
            // module and c, then e from d, then f from e; f is one of the most widely shared
            // providers in all three scopes.
            f = dagger.internal.DoubleCheck.provider(com.bitmovin.player.core.t.g_2.a(e = dagger.internal.DoubleCheck.provider(com.bitmovin.player.core.r.f_2.a(androidModule,
                    d = dagger.internal.DoubleCheck.provider(com.bitmovin.player.core.r.g_2.a(androidModule, c = dagger.internal.InstanceFactory.create(context)))))));
            // From here on the order of assignments is a rule: each factory receives the current
            // field values, so a provider used as an argument must be assigned on an earlier line,
            // or the factory gets null.
            g = dagger.internal.DoubleCheck.provider(com.bitmovin.player.core.h.k_2.a());
            // providerH and h are the same object; the local only feeds i on the next line.
            javax.inject.Provider providerH = h = dagger.internal.DoubleCheck.provider(y0_2.a(b));
            // i needs both g and h, which is why those two are assigned first.
            i = dagger.internal.DoubleCheck.provider(com.bitmovin.player.core.h.e_2.a(g, providerH));
            j = dagger.internal.DoubleCheck.provider(com.bitmovin.player.core.e.c_2.a(c, b));
            k = dagger.internal.DoubleCheck.provider(com.bitmovin.player.core.o.b_2.a(c, f));
            l = dagger.internal.DoubleCheck.provider(u_2.a(listener));
            m = dagger.internal.DoubleCheck.provider(com.bitmovin.player.core.c.t_2.a(i));
            n = dagger.internal.DoubleCheck.provider(com.bitmovin.player.core.r.k_2.a());
            // o is created inside the argument of p and stored as well, because the playlist scope
            // reads o separately through accessor n.
            p = dagger.internal.DoubleCheck.provider(com.bitmovin.player.core.o0.d_2.a(o = dagger.internal.DoubleCheck.provider(com.bitmovin.player.core.o0.b_2.a())));
            q = dagger.internal.DoubleCheck.provider(com.bitmovin.player.core.u.c_2.a());
            // r is assigned inside the call that creates s, the same nesting as o and p above.
            s = dagger.internal.DoubleCheck.provider(com.bitmovin.player.core.v.b_2.a(r = dagger.internal.DoubleCheck.provider(com.bitmovin.player.core.v.d_2.a())));
            javax.inject.Provider providerT = t = dagger.internal.DoubleCheck.provider(com.bitmovin.player.core.p0.b_2.a());
            // u depends on eight providers, all assigned above; through accessor c it becomes the
            // provider the child scopes request most often.
            u = dagger.internal.DoubleCheck.provider(com.bitmovin.player.core.u.f_2.a(c, i, n, p, q, s, providerT, j));
            javax.inject.Provider providerV = v = dagger.internal.DoubleCheck.provider(com.bitmovin.player.core.n.f_2.a());
            w = dagger.internal.DoubleCheck.provider(com.bitmovin.player.core.n.c_2.a(f, j, providerV));
            x = dagger.internal.DoubleCheck.provider(n0_2.a(n, i, f, u));
            y = dagger.internal.DoubleCheck.provider(com.bitmovin.player.core.s.l_2.a());
            z = dagger.internal.DoubleCheck.provider(com.bitmovin.player.core.w1.d_2.a(c, f));
            // A is assigned inside the argument for B; only B is passed on, to C and to the child
            // scopes through accessor q.
            javax.inject.Provider providerB = B = dagger.internal.DoubleCheck.provider(com.bitmovin.player.core.u1.m_2.a(A = dagger.internal.DoubleCheck.provider(l1_2.a())));
            C = dagger.internal.DoubleCheck.provider(com.bitmovin.player.core.u1.g_2.a(f, z, providerB));
            D = dagger.internal.DoubleCheck.provider(com.bitmovin.player.core.p1.f_2.a(f));
            E = dagger.internal.DoubleCheck.provider(com.bitmovin.player.core.t0.c_2.a(f));
            F = dagger.internal.DoubleCheck.provider(com.bitmovin.player.core.r.n_2.a(mediaCacheModule));
            G = dagger.internal.DoubleCheck.provider(com.bitmovin.player.core.r.y_2.a(playerModule));
            H = dagger.internal.DoubleCheck.provider(x_2.a(playerModule));
            javax.inject.Provider providerI;
            I = providerI = dagger.internal.DoubleCheck.provider(w_2.a(playerModule));
            // J gathers nineteen of the providers above and is the provider behind getPlayer();
            // since it is wrapped in DoubleCheck, every call returns the first Player built.
            J = dagger.internal.DoubleCheck.provider(com.bitmovin.player.core.a.d_2.a(b, e, f, i, j, k, l, m, u, w, x, y, C, D, E, F, G, H,
                    providerI));
            // K through O are not used by J; the child scopes reach them through accessors l, f,
            // d, e and h.
            K = dagger.internal.DoubleCheck.provider(com.bitmovin.player.core.r1.k_2.a());
            L = dagger.internal.DoubleCheck.provider(com.bitmovin.player.core.r1.f_2.a(c));
            M = dagger.internal.DoubleCheck.provider(com.bitmovin.player.core.r1.p_2.a());
            N = dagger.internal.DoubleCheck.provider(com.bitmovin.player.core.r.e_2.a(androidModule, c));
            O = dagger.internal.DoubleCheck.provider(com.bitmovin.player.core.g0.g_2.a(w));
        }

        /**
         * The accessor letters do not follow the field letters, for example c returns u and u
         * returns f, so a child must use the accessor that maps to the binding it needs.
         */
        public static javax.inject.Provider c(d_2 component) {
            return component.u;
        }

        public static javax.inject.Provider d(d_2 component) {
            return component.M;
        }

        public static javax.inject.Provider e(d_2 component) {
            return component.N;
        }

        public static javax.inject.Provider f(d_2 component) {
            return component.L;
        }

        /**
         * g returns t, which the source scope passes to its L provider.
         */
        public static javax.inject.Provider g(d_2 component) {
            return component.t;
        }

        public static javax.inject.Provider h(d_2 component) {
            return component.O;
        }

        /**
         * i returns e, one of the providers built in the nested chain from the context.
         */
        public static javax.inject.Provider i(d_2 component) {
            return component.e;
        }

        public static javax.inject.Provider j(d_2 component) {
            return component.q;
        }

        public static javax.inject.Provider k(d_2 component) {
            return component.i;
        }

        public static javax.inject.Provider l(d_2 component) {
            return component.K;
        }

        /**
         * m returns k, built from the context provider c and f.
         */
        public static javax.inject.Provider m(d_2 component) {
            return component.k;
        }

        public static javax.inject.Provider n(d_2 component) {
            return component.o;
        }

        public static javax.inject.Provider o(d_2 component) {
            return component.z;
        }

        public static javax.inject.Provider p(d_2 component) {
            return component.C;
        }

        public static javax.inject.Provider q(d_2 component) {
            return component.B;
        }

        public static javax.inject.Provider r(d_2 component) {
            return component.m;
        }

        public static javax.inject.Provider s(d_2 component) {
            return component.H;
        }

        public static javax.inject.Provider t(d_2 component) {
            return component.y;
        }

        public static javax.inject.Provider u(d_2 component) {
            return component.f;
        }

        public static javax.inject.Provider v(d_2 component) {
            return component.n;
        }

        public static javax.inject.Provider w(d_2 component) {
            return component.j;
        }

        /**
         * x returns c, the provider of the Context given to the factory.
         */
        public static javax.inject.Provider x(d_2 component) {
            return component.c;
        }

        @Override
        public Player getPlayer() {
            // The first call builds J and every cached provider it depends on; later calls return
            // the same Player.
            return (Player) J.get();
        }
    }

    /** Playlist scope. */
    public static final class c_3 implements com.bitmovin.player.core.q.a {
        /**
         * Each field holds the provider for one binding of the playlist scope; all are assigned
         * once in a(...), and every DoubleCheck-wrapped one caches per playlist scope.
         */
        private javax.inject.Provider A;
        private javax.inject.Provider B;
        private javax.inject.Provider C;
        private javax.inject.Provider D;
        private javax.inject.Provider E;
        private javax.inject.Provider F;
        private javax.inject.Provider G;
        private javax.inject.Provider H;
        private javax.inject.Provider I;
        private javax.inject.Provider J;
        private javax.inject.Provider K;
        private javax.inject.Provider L;
        private javax.inject.Provider M;
        private javax.inject.Provider N;
        private javax.inject.Provider O;
        private javax.inject.Provider P;
        private javax.inject.Provider Q;
        private javax.inject.Provider R;
        private javax.inject.Provider S;
        private javax.inject.Provider T;
        private javax.inject.Provider U;
        private javax.inject.Provider V;
        private javax.inject.Provider W;
        private javax.inject.Provider X;
        private javax.inject.Provider Y;
        private javax.inject.Provider Z;
        private javax.inject.Provider a0;
        private javax.inject.Provider b0;
        private javax.inject.Provider c;
        private javax.inject.Provider d;
        private javax.inject.Provider e;
        private javax.inject.Provider f;
        private javax.inject.Provider g;
        private javax.inject.Provider h;
        private javax.inject.Provider i;
        private javax.inject.Provider j;
        private javax.inject.Provider k;
        private javax.inject.Provider l;
        private javax.inject.Provider m;
        private javax.inject.Provider n;
        private javax.inject.Provider o;
        private javax.inject.Provider p;
        private javax.inject.Provider q;
        private javax.inject.Provider r;
        private javax.inject.Provider s;
        private javax.inject.Provider t;
        private javax.inject.Provider u;
        private javax.inject.Provider v;
        private javax.inject.Provider w;
        private javax.inject.Provider x;
        private javax.inject.Provider y;
        private javax.inject.Provider z;
        /**
         * Self-reference passed to f_2 so source scopes can reach this scope's providers.
         */
        private final c_3 b = this;
        /**
         * Parent player scope, read through the static accessors of d_2 while wiring.
         */
        private final d_2 a_3;

        /**
         * Accessors a, b and c expose Y, a0 and b0, which nothing in this scope uses; the source
         * scope passes them to its own providers.
         */
        public static javax.inject.Provider a(c_3 component) {
            return component.Y;
        }

        public static javax.inject.Provider b(c_3 component) {
            return component.a0;
        }

        public static javax.inject.Provider c(c_3 component) {
            return component.b0;
        }

        private c_3(d_2 playerComponent, com.bitmovin.player.core.r.r_2 playlistModule,
                com.bitmovin.player.core.r.o_2 playlistScopeModule, z_2 playlistBindingModule,
                PlaylistConfig config) {
            // The parent must be stored before a(...) runs, since a(...) passes a_3 to d_2's
            // accessors, and reading a field through a null reference would throw
            // NullPointerException.
            this.a_3 = playerComponent;
            a(playlistModule, playlistScopeModule, playlistBindingModule, config);
        }

        // Creates the providers of the playlist scope on top of the player scope.
        private void a(com.bitmovin.player.core.r.r_2 playlistModule,
                com.bitmovin.player.core.r.o_2 playlistScopeModule, z_2 playlistBindingModule,
                PlaylistConfig config) {
            // c wraps the PlaylistConfig; d then combines the player's config provider (accessor a
            // returns b) with it.
            c = dagger.internal.InstanceFactory.create(config);
            d = dagger.internal.DoubleCheck.provider(w0_2.a(d_2.a(a_3), c));
            // e is built from the player's i (accessor k) and d; accessor e exposes it to the
            // source scopes.
            e = dagger.internal.DoubleCheck.provider(com.bitmovin.player.core.h.c_2.a(d_2.k(a_3), d));
            // f is the provider returned by b(); g then depends on both e and f, so both must be
            // assigned first.
            javax.inject.Provider providerF = f = dagger.internal.DoubleCheck.provider(com.bitmovin.player.core.e.q_2.a(d_2.u(a_3), e, c));
            g = dagger.internal.DoubleCheck.provider(com.bitmovin.player.core.e.n_2.a(e, providerF));
            h = dagger.internal.DoubleCheck.provider(com.bitmovin.player.core.o0.f_2.a(d_2.k(a_3), g));
            // i mixes seven providers, five of them from the player scope, with g and h from this
            // scope.
            i = dagger.internal.DoubleCheck.provider(g0_2.a(d_2.u(a_3), d_2.x(a_3), d_2.a(a_3), g, d_2.b(a_3), h, d_2.c(a_3)));
            j = dagger.internal.DoubleCheck.provider(com.bitmovin.player.core.c.b_2.a(g));
            k = dagger.internal.DoubleCheck.provider(com.bitmovin.player.core.m.b_2.a(e, d_2.c(a_3), d_2.l(a_3), d_2.v(a_3), d_2.a(a_3)));
            l = dagger.internal.DoubleCheck.provider(com.bitmovin.player.core.m.g_2.a(d_2.v(a_3), e, d_2.u(a_3), d_2.w(a_3), j, d_2.c(a_3),
                    d_2.l(a_3), k));
            m = dagger.internal.DoubleCheck.provider(com.bitmovin.player.core.m.r_2.a(e, g, d_2.c(a_3)));
            n = dagger.internal.DoubleCheck.provider(i0_2.a(d_2.v(a_3), e, d_2.a(a_3), d_2.u(a_3)));
            o = dagger.internal.DoubleCheck.provider(l0_2.a(e, g, l));
            p = dagger.internal.DoubleCheck.provider(com.bitmovin.player.core.m.t_2.a(e));
            // q is created inside the argument of r; q itself needs o and p, assigned just above.
            r = dagger.internal.DoubleCheck.provider(v0_2.a(q = dagger.internal.DoubleCheck.provider(a0_2.a(d_2.v(a_3), e, d_2.u(a_3), d_2.w(a_3), d_2.m(a_3), d_2.c(a_3), g, o, p)),
                    l));
            s = dagger.internal.DoubleCheck.provider(com.bitmovin.player.core.x0.f_2.a(e, d_2.u(a_3), d_2.c(a_3)));
            t = dagger.internal.DoubleCheck.provider(com.bitmovin.player.core.c1.d_2.a(d_2.u(a_3), d_2.f(a_3), g, d_2.w(a_3), d_2.c(a_3), d_2.b(a_3),
                    d_2.n(a_3), d_2.i(a_3)));
            u = dagger.internal.DoubleCheck.provider(com.bitmovin.player.core.w0.g_2.a(d_2.u(a_3), g, d_2.w(a_3), d_2.c(a_3), d_2.b(a_3), d_2.n(a_3),
                    d_2.i(a_3)));
            v = dagger.internal.DoubleCheck.provider(com.bitmovin.player.core.r.p_2.a(playlistScopeModule));
            // w is not wrapped in DoubleCheck, so this scope adds no caching to it; whether get()
            // repeats an instance depends on the module factory.
            w = com.bitmovin.player.core.r.q_2.a(playlistScopeModule);
            x = dagger.internal.DoubleCheck.provider(com.bitmovin.player.core.c1.l_2.a(d_2.c(a_3), d_2.l(a_3)));
            y = dagger.internal.DoubleCheck.provider(com.bitmovin.player.core.t0.e_2.a(l));
            z = dagger.internal.DoubleCheck.provider(com.bitmovin.player.core.u1.c_2.a(d_2.u(a_3), g, d_2.o(a_3), d_2.p(a_3), d_2.q(a_3)));
            // A gathers eighteen providers, from v to z above, together with player ones; all must
            // exist before this line.
            A = dagger.internal.DoubleCheck.provider(d0_2.a(e, d_2.u(a_3), d_2.w(a_3), l, m, n, r, s, t, u, v, w, x, y, z, d_2.p(a_3), d_2.b(a_3),
                    d_2.c(a_3)));
            B = dagger.internal.DoubleCheck.provider(s_2.a(playlistModule));
            C = dagger.internal.DoubleCheck.provider(com.bitmovin.player.core.p1.d_2.a(e, d_2.c(a_3), d_2.u(a_3), g));
            D = dagger.internal.DoubleCheck.provider(com.bitmovin.player.core.e.t_2.a(e, d_2.u(a_3), d_2.c(a_3)));
            // E, F, J, S, T, U, V and X come straight from the binding module without DoubleCheck,
            // like w above.
            E = c0_2.a(playlistBindingModule);
            F = com.bitmovin.player.core.r.d0_2.a(playlistBindingModule);
            // G depends on F, so F must be assigned on the line before.
            G = dagger.internal.DoubleCheck.provider(com.bitmovin.player.core.m.d_2.a(d_2.v(a_3), e, m, F));
            H = dagger.internal.DoubleCheck.provider(q0_2.a(d_2.v(a_3), e, d_2.u(a_3), r, E, G));
            I = dagger.internal.DoubleCheck.provider(com.bitmovin.player.core.m.z_2.a(d_2.v(a_3), e, d_2.u(a_3), g, d_2.c(a_3), G));
            J = h0_2.a(playlistBindingModule);
            K = dagger.internal.DoubleCheck.provider(com.bitmovin.player.core.p1.b_2.a(e, f, g, d_2.u(a_3), i, J, r, E));
            L = dagger.internal.DoubleCheck.provider(com.bitmovin.player.core.c.r_2.a(g, d_2.r(a_3)));
            M = dagger.internal.DoubleCheck.provider(com.bitmovin.player.core.c.h_2.a(d_2.v(a_3), e, d_2.j(a_3)));
            N = dagger.internal.DoubleCheck.provider(com.bitmovin.player.core.d1.e_2.a(d_2.v(a_3), e, d_2.u(a_3), g, d_2.c(a_3)));
            O = dagger.internal.DoubleCheck.provider(com.bitmovin.player.core.e0.b_2.a(e, g, d_2.c(a_3)));
            P = dagger.internal.DoubleCheck.provider(com.bitmovin.player.core.u0.x_2.a(d_2.v(a_3), e, g, d_2.u(a_3), d_2.c(a_3)));
            Q = dagger.internal.DoubleCheck.provider(com.bitmovin.player.core.x0.j_2.a(e, d_2.v(a_3), s));
            R = dagger.internal.DoubleCheck.provider(j0_2.a(e, g, d_2.v(a_3), o, p, k));
            S = e0_2.a(playlistBindingModule);
            T = b0_2.a(playlistBindingModule);
            U = com.bitmovin.player.core.r.g0_2.a(playlistBindingModule);
            V = f0_2.a(playlistBindingModule);
            // W gathers twenty-seven providers and backs c(); because it is cached, each playlist
            // scope returns one s0 for its lifetime.
            W = dagger.internal.DoubleCheck.provider(com.bitmovin.player.core.e.j_2.a(c, e, d_2.u(a_3), f, g, i, A, B, C, D, H, I, K, L, M, N, O, P,
                    Q, G, R, d_2.s(a_3), J, S, T, U, V));
            X = com.bitmovin.player.core.r.a0_2.a(playlistBindingModule);
            // Y, a0 (with Z created inside its argument) and b0 are not used by W; they exist for
            // the source scope, which reads them through accessors a, b and c.
            Y = dagger.internal.DoubleCheck.provider(com.bitmovin.player.core.r1.i_2.a());
            a0 = dagger.internal.DoubleCheck.provider(com.bitmovin.player.core.z0.d_2.a(Z = dagger.internal.DoubleCheck.provider(com.bitmovin.player.core.y0.b_2.a())));
            b0 = dagger.internal.DoubleCheck.provider(com.bitmovin.player.core.s.g_2.a(d_2.t(a_3), d_2.x(a_3), d_2.w(a_3), d_2.u(a_3)));
        }

        @Override
        public c1_2 b() {
            // Returns the cached instance from f, created on the first call.
            return (c1_2) f.get();
        }

        @Override
        public s0 c() {
            // The first call builds W and all providers it depends on; later calls reuse them.
            return (s0) W.get();
        }

        @Override
        public r_2.a a() {
            // Each call returns a new source-scope factory bound to this playlist and its player.
            return new f_2(a_3, b);
        }

        /**
         * d returns X, the binding-module provider the source scope passes to m0.
         */
        public static javax.inject.Provider d(c_3 component) {
            return component.X;
        }

        public static javax.inject.Provider e(c_3 component) {
            return component.e;
        }

        /**
         * f returns g, which the source scope passes to many of its providers.
         */
        public static javax.inject.Provider f(c_3 component) {
            return component.g;
        }
    }

    /** Source scope. */
    public static final class g_2 implements r_2 {
        /**
         * Each field holds the provider for one binding of one source; every source scope has its
         * own set, so DoubleCheck caching here is per source.
         */
        private javax.inject.Provider A;
        private javax.inject.Provider B;
        private javax.inject.Provider C;
        private javax.inject.Provider D;
        private javax.inject.Provider E;
        private javax.inject.Provider F;
        private javax.inject.Provider G;
        private javax.inject.Provider H;
        private javax.inject.Provider I;
        private javax.inject.Provider J;
        private javax.inject.Provider K;
        private javax.inject.Provider L;
        private javax.inject.Provider M;
        private javax.inject.Provider N;
        private javax.inject.Provider O;
        private javax.inject.Provider P;
        private javax.inject.Provider Q;
        private javax.inject.Provider R;
        private javax.inject.Provider S;
        private javax.inject.Provider T;
        private javax.inject.Provider U;
        private javax.inject.Provider V;
        private javax.inject.Provider W;
        private javax.inject.Provider X;
        private javax.inject.Provider Y;
        private javax.inject.Provider Z;
        private javax.inject.Provider a0;
        private javax.inject.Provider b0;
        private javax.inject.Provider c0;
        private javax.inject.Provider d;
        private javax.inject.Provider d0;
        private javax.inject.Provider e;
        private javax.inject.Provider e0;
        private javax.inject.Provider f;
        private javax.inject.Provider f0;
        private javax.inject.Provider g;
        private javax.inject.Provider g0;
        private javax.inject.Provider h;
        private javax.inject.Provider h0;
        private javax.inject.Provider i;
        private javax.inject.Provider i0;
        private javax.inject.Provider j;
        private javax.inject.Provider j0;
        private javax.inject.Provider k;
        private javax.inject.Provider k0;
        private javax.inject.Provider l;
        private javax.inject.Provider l0;
        private javax.inject.Provider m;
        private javax.inject.Provider m0;
        private javax.inject.Provider n;
        private javax.inject.Provider o;
        private javax.inject.Provider p;
        private javax.inject.Provider q;
        private javax.inject.Provider r;
        private javax.inject.Provider s;
        private javax.inject.Provider t;
        private javax.inject.Provider u;
        private javax.inject.Provider v;
        private javax.inject.Provider w;
        private javax.inject.Provider x;
        private javax.inject.Provider y;
        private javax.inject.Provider z;
        private final g_2 c = this;
        /**
         * Parent player scope, read through d_2's accessors.
         */
        private final d_2 a_3;
        /**
         * Parent playlist scope, read through c_3's accessors.
         */
        private final c_3 b;

        // Creates the providers of the source scope on top of the player and playlist scopes.
        private void a(String str, com.bitmovin.player.core.t.a eventBinder) {
            // d wraps the string given to the factory, and e is derived from it; f then joins the
            // playlist's e (accessor e) with this e.
            e = dagger.internal.DoubleCheck.provider(com.bitmovin.player.core.h.x_2.a(d = dagger.internal.InstanceFactory.create(str)));
            f = dagger.internal.DoubleCheck.provider(com.bitmovin.player.core.h.g_2.a(c_3.e(b), e));
            // g wraps the event binder, and h joins it with the player's f; h is passed to many
            // later providers, so it must be set this early.
            h = dagger.internal.DoubleCheck.provider(f1_2.a(g = dagger.internal.InstanceFactory.create(eventBinder), d_2.u(a_3)));
            i = dagger.internal.DoubleCheck.provider(com.bitmovin.player.core.m.j_2.a(d_2.v(a_3), f, h));
            j = dagger.internal.DoubleCheck.provider(com.bitmovin.player.core.e.h_2.a(d, h, f, c_3.f(b)));
            k = dagger.internal.DoubleCheck.provider(com.bitmovin.player.core.u0.b_2.a(d_2.w(a_3)));
            l = dagger.internal.DoubleCheck.provider(com.bitmovin.player.core.o.d_2.a(d_2.x(a_3), h));
            // m needs k and l, assigned on the two lines above.
            m = dagger.internal.DoubleCheck.provider(com.bitmovin.player.core.c1.f_2.a(d, c_3.f(b), k, l));
            n = dagger.internal.DoubleCheck.provider(com.bitmovin.player.core.u0.i_2.a());
            o = dagger.internal.DoubleCheck.provider(com.bitmovin.player.core.x0.h_2.a(d_2.a(a_3), d, c_3.f(b), n));
            p = dagger.internal.DoubleCheck.provider(com.bitmovin.player.core.w0.i_2.a(d, c_3.f(b), k, l));
            q = dagger.internal.DoubleCheck.provider(com.bitmovin.player.core.v0.g_2.a());
            // providerR and r are the same object; the local only feeds s on the next line.
            javax.inject.Provider providerR = r = dagger.internal.DoubleCheck.provider(com.bitmovin.player.core.v0.i_2.a(d, c_3.f(b), p, l, q));
            // s is read again when x and d0 are created, so it has to be assigned before both.
            this.s = dagger.internal.DoubleCheck.provider(com.bitmovin.player.core.u0.f_2.a(d, f, m, o, providerR, d_2.b(a_3), d_2.c(a_3)));
            javax.inject.Provider providerT = t = dagger.internal.DoubleCheck.provider(com.bitmovin.player.core.e0.f_2.a(d_2.w(a_3)));
            u = dagger.internal.DoubleCheck.provider(com.bitmovin.player.core.c.k_2.a(d, f, providerT));
            v = dagger.internal.DoubleCheck.provider(com.bitmovin.player.core.c.m_2.a(d, f, d_2.v(a_3), u, d_2.c(a_3), h, d_2.d(a_3)));
            w = dagger.internal.DoubleCheck.provider(com.bitmovin.player.core.u0.k_2.a(d, f, q));
            // x depends on j, s, v and w; it is later passed to P and to m0.
            x = dagger.internal.DoubleCheck.provider(com.bitmovin.player.core.e0.x_2.a(d, d_2.v(a_3), f, d_2.c(a_3), j, this.s, v, w));
            y = dagger.internal.DoubleCheck.provider(com.bitmovin.player.core.y0.i_2.a());
            z = dagger.internal.DoubleCheck.provider(com.bitmovin.player.core.y0.d_2.a(d_2.e(a_3), d_2.v(a_3)));
            // A is assigned inside B's argument; only B is passed on, to C.
            javax.inject.Provider providerB = B = dagger.internal.DoubleCheck.provider(com.bitmovin.player.core.b1.b_2.a(A = dagger.internal.DoubleCheck.provider(j1_2.a())));
            C = dagger.internal.DoubleCheck.provider(com.bitmovin.player.core.b1.g_2.a(z, providerB, l));
            D = dagger.internal.DoubleCheck.provider(com.bitmovin.player.core.a1.c_2.a(d_2.v(a_3), z, l, c_3.a(b)));
            // E is assigned inside F's argument and is also used alone by M, so both fields are
            // kept.
            F = dagger.internal.DoubleCheck.provider(com.bitmovin.player.core.g0.i_2.a(E = dagger.internal.DoubleCheck.provider(e1_2.a())));
            // G depends on fifteen providers, including C, D and F just above and three playlist
            // bindings (Y, a0 and Y again through accessors a, b and a).
            G = dagger.internal.DoubleCheck.provider(com.bitmovin.player.core.y0.g_2.a(d, d_2.v(a_3), f, h, c_3.f(b), d_2.a(a_3), d_2.c(a_3),
                    d_2.f(a_3), l, y, C, D, c_3.b(b), c_3.a(b), F));
            H = dagger.internal.DoubleCheck.provider(r0_2.a());
            I = dagger.internal.DoubleCheck.provider(p0_2.a());
            javax.inject.Provider providerJ = J = dagger.internal.DoubleCheck.provider(com.bitmovin.player.core.r.q0_2.a());
            K = dagger.internal.DoubleCheck.provider(com.bitmovin.player.core.r.s0.a(H, I, providerJ));
            L = dagger.internal.DoubleCheck.provider(com.bitmovin.player.core.i0.e_2.a(d_2.x(a_3), d_2.w(a_3), d_2.g(a_3)));
            M = dagger.internal.DoubleCheck.provider(com.bitmovin.player.core.i0.h_2.a(d_2.w(a_3), d_2.h(a_3), t, E, h));
            N = dagger.internal.DoubleCheck.provider(com.bitmovin.player.core.i0.k_2.a(l, d_2.c(a_3)));
            O = dagger.internal.DoubleCheck.provider(com.bitmovin.player.core.u0.n_2.a(d, f, h));
            // P needs x together with L, M, N and O, which is why those four are assigned just
            // before it.
            P = dagger.internal.DoubleCheck.provider(com.bitmovin.player.core.i0.i_2.a(d, d_2.a(a_3), d_2.i(a_3), c_3.f(b), x, L, M, N, O));
            Q = dagger.internal.DoubleCheck.provider(com.bitmovin.player.core.c1.b_2.a(d_2.v(a_3), f, h));
            R = dagger.internal.DoubleCheck.provider(com.bitmovin.player.core.d1.c_2.a(d_2.v(a_3), d, f, h, d_2.c(a_3), J));
            S = dagger.internal.DoubleCheck.provider(com.bitmovin.player.core.d1.g_2.a(d, d_2.v(a_3), f, h, d_2.c(a_3), H));
            T = dagger.internal.DoubleCheck.provider(com.bitmovin.player.core.e1.q_2.a(c_3.a(b)));
            javax.inject.Provider providerU = U = dagger.internal.DoubleCheck.provider(com.bitmovin.player.core.e1.k_2.a());
            V = dagger.internal.DoubleCheck.provider(com.bitmovin.player.core.e1.m_2.a(T, providerU));
            W = dagger.internal.DoubleCheck.provider(com.bitmovin.player.core.e1.o_2.a(d, d_2.v(a_3), f, h, d_2.c(a_3), I, V, l));
            X = dagger.internal.DoubleCheck.provider(com.bitmovin.player.core.m.f0_2.a(d, f, d_2.c(a_3)));
            Y = dagger.internal.DoubleCheck.provider(com.bitmovin.player.core.s.e_2.a(d, d_2.v(a_3), f, h, d_2.c(a_3)));
            Z = dagger.internal.DoubleCheck.provider(com.bitmovin.player.core.e0.i_2.a(d, d_2.a(a_3), c_3.e(b), c_3.f(b), c_3.c(b), h));
            // providerA0 and a0 are the same object; the local only feeds b0.
            javax.inject.Provider providerA0 = a0 = dagger.internal.DoubleCheck.provider(com.bitmovin.player.core.c.v_2.a(d, f, d_2.j(a_3)));
            b0 = dagger.internal.DoubleCheck.provider(com.bitmovin.player.core.c.o_2.a(f, providerA0));
            c0 = dagger.internal.DoubleCheck.provider(com.bitmovin.player.core.u0.d_2.a(d, f));
            d0 = dagger.internal.DoubleCheck.provider(com.bitmovin.player.core.u0.c0_2.a(d, f, this.s, d_2.c(a_3)));
            e0 = dagger.internal.DoubleCheck.provider(com.bitmovin.player.core.c1.o_2.a(f, h, d_2.b(a_3), d_2.v(a_3)));
            f0 = dagger.internal.DoubleCheck.provider(com.bitmovin.player.core.x0.b_2.a(d_2.v(a_3), f, h));
            g0 = dagger.internal.DoubleCheck.provider(com.bitmovin.player.core.x0.r_2.a(f, h, d_2.b(a_3), d_2.v(a_3)));
            h0 = dagger.internal.DoubleCheck.provider(com.bitmovin.player.core.x0.m_2.a(d, f, d_2.v(a_3)));
            i0 = dagger.internal.DoubleCheck.provider(com.bitmovin.player.core.v0.e_2.a(d_2.v(a_3), f, h));
            j0 = dagger.internal.DoubleCheck.provider(com.bitmovin.player.core.v0.o_2.a(d_2.v(a_3), f, h));
            k0 = dagger.internal.DoubleCheck.provider(com.bitmovin.player.core.v0.k_2.a(f, d_2.b(a_3), d_2.v(a_3)));
            l0 = dagger.internal.DoubleCheck.provider(com.bitmovin.player.core.w0.e_2.a(d, f, d_2.v(a_3)));
            // m0 gathers thirty providers and backs a(); most source-scope providers are reached
            // only through this one.
            m0 = dagger.internal.DoubleCheck.provider(a1_2.a(d_2.c(a_3), f, c_3.d(b), i, x, G, K, P, Q, R, S, W, X, Y, Z, t, b0, O, c0, d0, e0, f0,
                    g0, h0, q, i0, j0, k0, l0, l));
        }

        private g_2(d_2 playerComponent, c_3 playlistComponent, String str,
                com.bitmovin.player.core.t.a eventBinder) {
            // Both parents are stored before a(...) runs, because a(...) reads them through the
            // parents' static accessors.
            this.a_3 = playerComponent;
            b = playlistComponent;
            a(str, eventBinder);
        }

        @Override
        public z0_2 a() {
            // The first call builds m0 and its dependencies; later calls return the same z0_2 for
            // this source.
            return (z0_2) m0.get();
        }
    }

    /**
     * Factory for source scopes that keeps one player scope and one playlist scope; it holds no
     * other state.
     */
    public static final class f_2 implements r_2.a {
        private final d_2 a;
        private final c_3 b;

        @Override
        public r_2 a(String str, com.bitmovin.player.core.t.a eventBinder) {
            // getClass() throws NullPointerException on a null string or event binder, before any
            // provider is made.
            str.getClass();
            eventBinder.getClass();
            // Each call builds a separate source scope, so two calls with the same string still
            // get separate cached instances.
            return new g_2(a, b, str, eventBinder);
        }

        private f_2(d_2 playerComponent, c_3 playlistComponent) {
            a = playerComponent;
            b = playlistComponent;
        }
    }

    /**
     * Factory for playlist scopes that holds one player scope.
     */
    public static final class b_2 implements com.bitmovin.player.core.q.a.a_2 {
        private final d_2 a;

        @Override
        public com.bitmovin.player.core.q.a a(PlaylistConfig config) {
            // A null PlaylistConfig throws NullPointerException here, before modules are created.
            config.getClass();
            // New module instances are made for each playlist scope, so playlists do not share
            // module state.
            return new c_3(a, new com.bitmovin.player.core.r.r_2(), new com.bitmovin.player.core.r.o_2(), new z_2(),
                    config);
        }

        /**
         * Private, so only d_2.a() creates this factory.
         */
        private b_2(d_2 playerComponent) {
            a = playerComponent;
        }
    }
}
