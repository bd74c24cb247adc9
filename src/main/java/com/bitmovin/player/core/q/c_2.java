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
    public static com.bitmovin.player.core.q.b_2.a a() {
        return new e_2();
    }

    public static final class e_2 implements com.bitmovin.player.core.q.b_2.a {
        private e_2() {}

        @Override
        public com.bitmovin.player.core.q.b_2 a(Context context, PlayerConfig config, y_2 licenseKeyHolder) {
            // getClass() is used as a null check: a null argument throws NullPointerException
            // here, before any provider is built.
            context.getClass();
            config.getClass();
            licenseKeyHolder.getClass();
            return new d_2(new com.bitmovin.player.core.r.d_2(), new t_2(), new com.bitmovin.player.core.r.m_2(),
                    new v_2(), context, config, licenseKeyHolder);
        }
    }

    /** Player scope. */
    public static final class d_2 implements com.bitmovin.player.core.q.b_2 {
        private y4.a A;
        private y4.a B;
        private y4.a C;
        private y4.a D;
        private y4.a E;
        private y4.a F;
        private y4.a G;
        private y4.a H;
        private y4.a I;
        private y4.a J;
        private y4.a K;
        private y4.a L;
        private y4.a M;
        private y4.a N;
        private y4.a O;
        private y4.a b;
        private y4.a c;
        private y4.a d;
        private y4.a e;
        private y4.a f;
        private y4.a g;
        private y4.a h;
        private y4.a i;
        private y4.a j;
        private y4.a k;
        private y4.a l;
        private y4.a m;
        private y4.a n;
        private y4.a o;
        private y4.a p;
        private y4.a q;
        private y4.a r;
        private y4.a s;
        private y4.a t;
        private y4.a u;
        private y4.a v;
        private y4.a w;
        private y4.a x;
        private y4.a y;
        private y4.a z;
        /**
         * Self reference handed to child scope builders so they can reach this scope's providers.
         */
        private final d_2 a_3 = this;

        /**
         * Static accessors let the nested playlist and source scopes read this scope's private
         * providers; each returns the same provider object on every call, so children share the
         * player-scope instances.
         */
        public static y4.a a(d_2 component) {
            return component.b;
        }

        public static y4.a b(d_2 component) {
            return component.p;
        }

        private d_2(com.bitmovin.player.core.r.d_2 androidModule, t_2 listener,
                com.bitmovin.player.core.r.m_2 mediaCacheModule, v_2 playerModule, Context context,
                PlayerConfig config, y_2 licenseKeyHolder) {
            a(androidModule, listener, mediaCacheModule, playerModule, context, config, licenseKeyHolder);
        }

        @Override
        public com.bitmovin.player.core.q.a.a_2 a() {
            // Each call starts a new playlist scope builder bound to this player scope.
            return new b_2(a_3);
        }

        // Creates the providers of the player scope; most are cached after the first get().
        private void a(com.bitmovin.player.core.r.d_2 androidModule, t_2 listener,
                com.bitmovin.player.core.r.m_2 mediaCacheModule, v_2 playerModule, Context context,
                PlayerConfig config, y_2 licenseKeyHolder) {
            // Instance providers wrap the given objects and return them as they are; u4.a.a wraps
            // a factory so that, as the class comment says, most values are built once on first
            // get() and reused.
            b = u4.c_2.a(config);
            // Providers must be assigned before any provider that takes them as an argument, so
            // the nested assignments here set c, d and e while building f; reordering these lines
            // would pass null providers downstream.
            f = u4.a.a(com.bitmovin.player.core.t.g_2.a(e = u4.a.a(com.bitmovin.player.core.r.f_2.a(androidModule,
                    d = u4.a.a(com.bitmovin.player.core.r.g_2.a(androidModule, c = u4.c_2.a(context)))))));
            g = u4.a.a(com.bitmovin.player.core.h.k_2.a());
            // The local copy holds the same provider as h; it is only a second name for it.
            y4.a providerH = h = u4.a.a(y0_2.a(b));
            i = u4.a.a(com.bitmovin.player.core.h.e_2.a(g, providerH));
            j = u4.a.a(com.bitmovin.player.core.e.c_2.a(c, b));
            k = u4.a.a(com.bitmovin.player.core.o.b_2.a(c, f));
            l = u4.a.a(u_2.a(listener));
            m = u4.a.a(com.bitmovin.player.core.c.t_2.a(i));
            n = u4.a.a(com.bitmovin.player.core.r.k_2.a());
            p = u4.a.a(com.bitmovin.player.core.o0.d_2.a(o = u4.a.a(com.bitmovin.player.core.o0.b_2.a())));
            q = u4.a.a(com.bitmovin.player.core.u.c_2.a());
            s = u4.a.a(com.bitmovin.player.core.v.b_2.a(r = u4.a.a(com.bitmovin.player.core.v.d_2.a())));
            y4.a providerT = t = u4.a.a(com.bitmovin.player.core.p0.b_2.a());
            u = u4.a.a(com.bitmovin.player.core.u.f_2.a(c, i, n, p, q, s, providerT, j));
            y4.a providerV = v = u4.a.a(com.bitmovin.player.core.n.f_2.a());
            w = u4.a.a(com.bitmovin.player.core.n.c_2.a(f, j, providerV));
            x = u4.a.a(n0_2.a(n, i, f, u));
            y = u4.a.a(com.bitmovin.player.core.s.l_2.a());
            z = u4.a.a(com.bitmovin.player.core.w1.d_2.a(c, f));
            y4.a providerB = B = u4.a.a(com.bitmovin.player.core.u1.m_2.a(A = u4.a.a(l1_2.a())));
            C = u4.a.a(com.bitmovin.player.core.u1.g_2.a(f, z, providerB));
            D = u4.a.a(com.bitmovin.player.core.p1.f_2.a(f));
            E = u4.a.a(com.bitmovin.player.core.t0.c_2.a(f));
            F = u4.a.a(com.bitmovin.player.core.r.n_2.a(mediaCacheModule));
            G = u4.a.a(com.bitmovin.player.core.r.y_2.a(playerModule));
            H = u4.a.a(x_2.a(playerModule));
            y4.a providerI;
            I = providerI = u4.a.a(w_2.a(playerModule));
            // J depends on nineteen providers of this scope, so it must be created after all of
            // them; getPlayer() resolves it.
            J = u4.a.a(com.bitmovin.player.core.a.d_2.a(b, e, f, i, j, k, l, m, u, w, x, y, C, D, E, F, G, H,
                    providerI));
            K = u4.a.a(com.bitmovin.player.core.r1.k_2.a());
            L = u4.a.a(com.bitmovin.player.core.r1.f_2.a(c));
            M = u4.a.a(com.bitmovin.player.core.r1.p_2.a());
            N = u4.a.a(com.bitmovin.player.core.r.e_2.a(androidModule, c));
            O = u4.a.a(com.bitmovin.player.core.g0.g_2.a(w));
        }

        public static y4.a c(d_2 component) {
            return component.u;
        }

        public static y4.a d(d_2 component) {
            return component.M;
        }

        public static y4.a e(d_2 component) {
            return component.N;
        }

        public static y4.a f(d_2 component) {
            return component.L;
        }

        public static y4.a g(d_2 component) {
            return component.t;
        }

        public static y4.a h(d_2 component) {
            return component.O;
        }

        public static y4.a i(d_2 component) {
            return component.e;
        }

        public static y4.a j(d_2 component) {
            return component.q;
        }

        public static y4.a k(d_2 component) {
            return component.i;
        }

        public static y4.a l(d_2 component) {
            return component.K;
        }

        public static y4.a m(d_2 component) {
            return component.k;
        }

        public static y4.a n(d_2 component) {
            return component.o;
        }

        public static y4.a o(d_2 component) {
            return component.z;
        }

        public static y4.a p(d_2 component) {
            return component.C;
        }

        public static y4.a q(d_2 component) {
            return component.B;
        }

        public static y4.a r(d_2 component) {
            return component.m;
        }

        public static y4.a s(d_2 component) {
            return component.H;
        }

        public static y4.a t(d_2 component) {
            return component.y;
        }

        public static y4.a u(d_2 component) {
            return component.f;
        }

        public static y4.a v(d_2 component) {
            return component.n;
        }

        public static y4.a w(d_2 component) {
            return component.j;
        }

        public static y4.a x(d_2 component) {
            return component.c;
        }

        @Override
        public Player getPlayer() {
            return (Player) J.get();
        }
    }

    /** Playlist scope. */
    public static final class c_3 implements com.bitmovin.player.core.q.a {
        private y4.a A;
        private y4.a B;
        private y4.a C;
        private y4.a D;
        private y4.a E;
        private y4.a F;
        private y4.a G;
        private y4.a H;
        private y4.a I;
        private y4.a J;
        private y4.a K;
        private y4.a L;
        private y4.a M;
        private y4.a N;
        private y4.a O;
        private y4.a P;
        private y4.a Q;
        private y4.a R;
        private y4.a S;
        private y4.a T;
        private y4.a U;
        private y4.a V;
        private y4.a W;
        private y4.a X;
        private y4.a Y;
        private y4.a Z;
        private y4.a a0;
        private y4.a b0;
        private y4.a c;
        private y4.a d;
        private y4.a e;
        private y4.a f;
        private y4.a g;
        private y4.a h;
        private y4.a i;
        private y4.a j;
        private y4.a k;
        private y4.a l;
        private y4.a m;
        private y4.a n;
        private y4.a o;
        private y4.a p;
        private y4.a q;
        private y4.a r;
        private y4.a s;
        private y4.a t;
        private y4.a u;
        private y4.a v;
        private y4.a w;
        private y4.a x;
        private y4.a y;
        private y4.a z;
        private final c_3 b = this;
        /**
         * Parent player scope; its providers are reached through the static accessors of d_2.
         */
        private final d_2 a_3;

        public static y4.a a(c_3 component) {
            return component.Y;
        }

        public static y4.a b(c_3 component) {
            return component.a0;
        }

        public static y4.a c(c_3 component) {
            return component.b0;
        }

        private c_3(d_2 playerComponent, com.bitmovin.player.core.r.r_2 playlistModule,
                com.bitmovin.player.core.r.o_2 playlistScopeModule, z_2 playlistBindingModule,
                PlaylistConfig config) {
            this.a_3 = playerComponent;
            a(playlistModule, playlistScopeModule, playlistBindingModule, config);
        }

        // Creates the providers of the playlist scope on top of the player scope.
        private void a(com.bitmovin.player.core.r.r_2 playlistModule,
                com.bitmovin.player.core.r.o_2 playlistScopeModule, z_2 playlistBindingModule,
                PlaylistConfig config) {
            // The playlist config is wrapped as an instance provider, so every consumer in this
            // scope sees the same config object.
            c = u4.c_2.a(config);
            // Playlist-scope providers that take d_2 accessors depend on player-scope singletons,
            // which are shared by all playlists of the same player.
            d = u4.a.a(w0_2.a(d_2.a(a_3), c));
            e = u4.a.a(com.bitmovin.player.core.h.c_2.a(d_2.k(a_3), d));
            y4.a providerF = f = u4.a.a(com.bitmovin.player.core.e.q_2.a(d_2.u(a_3), e, c));
            g = u4.a.a(com.bitmovin.player.core.e.n_2.a(e, providerF));
            h = u4.a.a(com.bitmovin.player.core.o0.f_2.a(d_2.k(a_3), g));
            i = u4.a.a(g0_2.a(d_2.u(a_3), d_2.x(a_3), d_2.a(a_3), g, d_2.b(a_3), h, d_2.c(a_3)));
            j = u4.a.a(com.bitmovin.player.core.c.b_2.a(g));
            k = u4.a.a(com.bitmovin.player.core.m.b_2.a(e, d_2.c(a_3), d_2.l(a_3), d_2.v(a_3), d_2.a(a_3)));
            l = u4.a.a(com.bitmovin.player.core.m.g_2.a(d_2.v(a_3), e, d_2.u(a_3), d_2.w(a_3), j, d_2.c(a_3),
                    d_2.l(a_3), k));
            m = u4.a.a(com.bitmovin.player.core.m.r_2.a(e, g, d_2.c(a_3)));
            n = u4.a.a(i0_2.a(d_2.v(a_3), e, d_2.a(a_3), d_2.u(a_3)));
            o = u4.a.a(l0_2.a(e, g, l));
            p = u4.a.a(com.bitmovin.player.core.m.t_2.a(e));
            // q is assigned inside the argument list because r is built from it; q must exist
            // before r.
            r = u4.a.a(v0_2.a(q = u4.a.a(a0_2.a(d_2.v(a_3), e, d_2.u(a_3), d_2.w(a_3), d_2.m(a_3), d_2.c(a_3), g, o, p)),
                    l));
            s = u4.a.a(com.bitmovin.player.core.x0.f_2.a(e, d_2.u(a_3), d_2.c(a_3)));
            t = u4.a.a(com.bitmovin.player.core.c1.d_2.a(d_2.u(a_3), d_2.f(a_3), g, d_2.w(a_3), d_2.c(a_3), d_2.b(a_3),
                    d_2.n(a_3), d_2.i(a_3)));
            u = u4.a.a(com.bitmovin.player.core.w0.g_2.a(d_2.u(a_3), g, d_2.w(a_3), d_2.c(a_3), d_2.b(a_3), d_2.n(a_3),
                    d_2.i(a_3)));
            v = u4.a.a(com.bitmovin.player.core.r.p_2.a(playlistScopeModule));
            // Unlike its neighbours, w is not wrapped by u4.a.a, so nothing here caches its values
            // per scope.
            w = com.bitmovin.player.core.r.q_2.a(playlistScopeModule);
            x = u4.a.a(com.bitmovin.player.core.c1.l_2.a(d_2.c(a_3), d_2.l(a_3)));
            y = u4.a.a(com.bitmovin.player.core.t0.e_2.a(l));
            z = u4.a.a(com.bitmovin.player.core.u1.c_2.a(d_2.u(a_3), g, d_2.o(a_3), d_2.p(a_3), d_2.q(a_3)));
            A = u4.a.a(d0_2.a(e, d_2.u(a_3), d_2.w(a_3), l, m, n, r, s, t, u, v, w, x, y, z, d_2.p(a_3), d_2.b(a_3),
                    d_2.c(a_3)));
            B = u4.a.a(s_2.a(playlistModule));
            C = u4.a.a(com.bitmovin.player.core.p1.d_2.a(e, d_2.c(a_3), d_2.u(a_3), g));
            D = u4.a.a(com.bitmovin.player.core.e.t_2.a(e, d_2.u(a_3), d_2.c(a_3)));
            // The binding module providers E, F, J and S to X are also used without u4.a.a
            // wrapping, so no per-scope caching is added here.
            E = c0_2.a(playlistBindingModule);
            F = com.bitmovin.player.core.r.d0_2.a(playlistBindingModule);
            G = u4.a.a(com.bitmovin.player.core.m.d_2.a(d_2.v(a_3), e, m, F));
            H = u4.a.a(q0_2.a(d_2.v(a_3), e, d_2.u(a_3), r, E, G));
            I = u4.a.a(com.bitmovin.player.core.m.z_2.a(d_2.v(a_3), e, d_2.u(a_3), g, d_2.c(a_3), G));
            J = h0_2.a(playlistBindingModule);
            K = u4.a.a(com.bitmovin.player.core.p1.b_2.a(e, f, g, d_2.u(a_3), i, J, r, E));
            L = u4.a.a(com.bitmovin.player.core.c.r_2.a(g, d_2.r(a_3)));
            M = u4.a.a(com.bitmovin.player.core.c.h_2.a(d_2.v(a_3), e, d_2.j(a_3)));
            N = u4.a.a(com.bitmovin.player.core.d1.e_2.a(d_2.v(a_3), e, d_2.u(a_3), g, d_2.c(a_3)));
            O = u4.a.a(com.bitmovin.player.core.e0.b_2.a(e, g, d_2.c(a_3)));
            P = u4.a.a(com.bitmovin.player.core.u0.x_2.a(d_2.v(a_3), e, g, d_2.u(a_3), d_2.c(a_3)));
            Q = u4.a.a(com.bitmovin.player.core.x0.j_2.a(e, d_2.v(a_3), s));
            R = u4.a.a(j0_2.a(e, g, d_2.v(a_3), o, p, k));
            S = e0_2.a(playlistBindingModule);
            T = b0_2.a(playlistBindingModule);
            U = com.bitmovin.player.core.r.g0_2.a(playlistBindingModule);
            V = f0_2.a(playlistBindingModule);
            // W depends on most providers of this scope and must be created last among them; c()
            // resolves it.
            W = u4.a.a(com.bitmovin.player.core.e.j_2.a(c, e, d_2.u(a_3), f, g, i, A, B, C, D, H, I, K, L, M, N, O, P,
                    Q, G, R, d_2.s(a_3), J, S, T, U, V));
            X = com.bitmovin.player.core.r.a0_2.a(playlistBindingModule);
            Y = u4.a.a(com.bitmovin.player.core.r1.i_2.a());
            // Z is assigned inside the argument list because a0 is built from it.
            a0 = u4.a.a(com.bitmovin.player.core.z0.d_2.a(Z = u4.a.a(com.bitmovin.player.core.y0.b_2.a())));
            b0 = u4.a.a(com.bitmovin.player.core.s.g_2.a(d_2.t(a_3), d_2.x(a_3), d_2.w(a_3), d_2.u(a_3)));
        }

        @Override
        public c1_2 b() {
            // Returns the cached value of provider f, created on the first call.
            return (c1_2) f.get();
        }

        @Override
        public s0 c() {
            return (s0) W.get();
        }

        @Override
        public r_2.a a() {
            // Each call returns a new source scope builder bound to this playlist and its player.
            return new f_2(a_3, b);
        }

        public static y4.a d(c_3 component) {
            return component.X;
        }

        public static y4.a e(c_3 component) {
            return component.e;
        }

        public static y4.a f(c_3 component) {
            return component.g;
        }
    }

    /** Source scope. */
    public static final class g_2 implements r_2 {
        private y4.a A;
        private y4.a B;
        private y4.a C;
        private y4.a D;
        private y4.a E;
        private y4.a F;
        private y4.a G;
        private y4.a H;
        private y4.a I;
        private y4.a J;
        private y4.a K;
        private y4.a L;
        private y4.a M;
        private y4.a N;
        private y4.a O;
        private y4.a P;
        private y4.a Q;
        private y4.a R;
        private y4.a S;
        private y4.a T;
        private y4.a U;
        private y4.a V;
        private y4.a W;
        private y4.a X;
        private y4.a Y;
        private y4.a Z;
        private y4.a a0;
        private y4.a b0;
        private y4.a c0;
        private y4.a d;
        private y4.a d0;
        private y4.a e;
        private y4.a e0;
        private y4.a f;
        private y4.a f0;
        private y4.a g;
        private y4.a g0;
        private y4.a h;
        private y4.a h0;
        private y4.a i;
        private y4.a i0;
        private y4.a j;
        private y4.a j0;
        private y4.a k;
        private y4.a k0;
        private y4.a l;
        private y4.a l0;
        private y4.a m;
        private y4.a m0;
        private y4.a n;
        private y4.a o;
        private y4.a p;
        private y4.a q;
        private y4.a r;
        private y4.a s;
        private y4.a t;
        private y4.a u;
        private y4.a v;
        private y4.a w;
        private y4.a x;
        private y4.a y;
        private y4.a z;
        /**
         * Self reference kept alongside the parent scopes, mirroring the other scopes.
         */
        private final g_2 c = this;
        private final d_2 a_3;
        private final c_3 b;

        // Creates the providers of the source scope on top of the player and playlist scopes.
        private void a(String str, com.bitmovin.player.core.t.a eventBinder) {
            // The source string is wrapped as an instance provider; each source scope holds its
            // own string and event binder.
            e = u4.a.a(com.bitmovin.player.core.h.x_2.a(d = u4.c_2.a(str)));
            // Playlist-scope providers are read through c_3's static accessors, so all sources in
            // one playlist share them.
            f = u4.a.a(com.bitmovin.player.core.h.g_2.a(c_3.e(b), e));
            h = u4.a.a(f1_2.a(g = u4.c_2.a(eventBinder), d_2.u(a_3)));
            i = u4.a.a(com.bitmovin.player.core.m.j_2.a(d_2.v(a_3), f, h));
            j = u4.a.a(com.bitmovin.player.core.e.h_2.a(d, h, f, c_3.f(b)));
            k = u4.a.a(com.bitmovin.player.core.u0.b_2.a(d_2.w(a_3)));
            l = u4.a.a(com.bitmovin.player.core.o.d_2.a(d_2.x(a_3), h));
            m = u4.a.a(com.bitmovin.player.core.c1.f_2.a(d, c_3.f(b), k, l));
            n = u4.a.a(com.bitmovin.player.core.u0.i_2.a());
            o = u4.a.a(com.bitmovin.player.core.x0.h_2.a(d_2.a(a_3), d, c_3.f(b), n));
            p = u4.a.a(com.bitmovin.player.core.w0.i_2.a(d, c_3.f(b), k, l));
            q = u4.a.a(com.bitmovin.player.core.v0.g_2.a());
            // The local providerR is only a second name for r, passed on to s.
            y4.a providerR = r = u4.a.a(com.bitmovin.player.core.v0.i_2.a(d, c_3.f(b), p, l, q));
            this.s = u4.a.a(com.bitmovin.player.core.u0.f_2.a(d, f, m, o, providerR, d_2.b(a_3), d_2.c(a_3)));
            y4.a providerT = t = u4.a.a(com.bitmovin.player.core.e0.f_2.a(d_2.w(a_3)));
            u = u4.a.a(com.bitmovin.player.core.c.k_2.a(d, f, providerT));
            v = u4.a.a(com.bitmovin.player.core.c.m_2.a(d, f, d_2.v(a_3), u, d_2.c(a_3), h, d_2.d(a_3)));
            w = u4.a.a(com.bitmovin.player.core.u0.k_2.a(d, f, q));
            x = u4.a.a(com.bitmovin.player.core.e0.x_2.a(d, d_2.v(a_3), f, d_2.c(a_3), j, this.s, v, w));
            y = u4.a.a(com.bitmovin.player.core.y0.i_2.a());
            z = u4.a.a(com.bitmovin.player.core.y0.d_2.a(d_2.e(a_3), d_2.v(a_3)));
            // A is assigned inside the argument list because B is built from it.
            y4.a providerB = B = u4.a.a(com.bitmovin.player.core.b1.b_2.a(A = u4.a.a(j1_2.a())));
            C = u4.a.a(com.bitmovin.player.core.b1.g_2.a(z, providerB, l));
            D = u4.a.a(com.bitmovin.player.core.a1.c_2.a(d_2.v(a_3), z, l, c_3.a(b)));
            // E is assigned inside the argument list because F is built from it; M also uses E
            // later.
            F = u4.a.a(com.bitmovin.player.core.g0.i_2.a(E = u4.a.a(e1_2.a())));
            G = u4.a.a(com.bitmovin.player.core.y0.g_2.a(d, d_2.v(a_3), f, h, c_3.f(b), d_2.a(a_3), d_2.c(a_3),
                    d_2.f(a_3), l, y, C, D, c_3.b(b), c_3.a(b), F));
            H = u4.a.a(r0_2.a());
            I = u4.a.a(p0_2.a());
            y4.a providerJ = J = u4.a.a(com.bitmovin.player.core.r.q0_2.a());
            K = u4.a.a(com.bitmovin.player.core.r.s0.a(H, I, providerJ));
            L = u4.a.a(com.bitmovin.player.core.i0.e_2.a(d_2.x(a_3), d_2.w(a_3), d_2.g(a_3)));
            M = u4.a.a(com.bitmovin.player.core.i0.h_2.a(d_2.w(a_3), d_2.h(a_3), t, E, h));
            N = u4.a.a(com.bitmovin.player.core.i0.k_2.a(l, d_2.c(a_3)));
            O = u4.a.a(com.bitmovin.player.core.u0.n_2.a(d, f, h));
            P = u4.a.a(com.bitmovin.player.core.i0.i_2.a(d, d_2.a(a_3), d_2.i(a_3), c_3.f(b), x, L, M, N, O));
            Q = u4.a.a(com.bitmovin.player.core.c1.b_2.a(d_2.v(a_3), f, h));
            R = u4.a.a(com.bitmovin.player.core.d1.c_2.a(d_2.v(a_3), d, f, h, d_2.c(a_3), J));
            S = u4.a.a(com.bitmovin.player.core.d1.g_2.a(d, d_2.v(a_3), f, h, d_2.c(a_3), H));
            T = u4.a.a(com.bitmovin.player.core.e1.q_2.a(c_3.a(b)));
            y4.a providerU = U = u4.a.a(com.bitmovin.player.core.e1.k_2.a());
            V = u4.a.a(com.bitmovin.player.core.e1.m_2.a(T, providerU));
            W = u4.a.a(com.bitmovin.player.core.e1.o_2.a(d, d_2.v(a_3), f, h, d_2.c(a_3), I, V, l));
            X = u4.a.a(com.bitmovin.player.core.m.f0_2.a(d, f, d_2.c(a_3)));
            Y = u4.a.a(com.bitmovin.player.core.s.e_2.a(d, d_2.v(a_3), f, h, d_2.c(a_3)));
            Z = u4.a.a(com.bitmovin.player.core.e0.i_2.a(d, d_2.a(a_3), c_3.e(b), c_3.f(b), c_3.c(b), h));
            y4.a providerA0 = a0 = u4.a.a(com.bitmovin.player.core.c.v_2.a(d, f, d_2.j(a_3)));
            b0 = u4.a.a(com.bitmovin.player.core.c.o_2.a(f, providerA0));
            c0 = u4.a.a(com.bitmovin.player.core.u0.d_2.a(d, f));
            d0 = u4.a.a(com.bitmovin.player.core.u0.c0_2.a(d, f, this.s, d_2.c(a_3)));
            e0 = u4.a.a(com.bitmovin.player.core.c1.o_2.a(f, h, d_2.b(a_3), d_2.v(a_3)));
            f0 = u4.a.a(com.bitmovin.player.core.x0.b_2.a(d_2.v(a_3), f, h));
            g0 = u4.a.a(com.bitmovin.player.core.x0.r_2.a(f, h, d_2.b(a_3), d_2.v(a_3)));
            h0 = u4.a.a(com.bitmovin.player.core.x0.m_2.a(d, f, d_2.v(a_3)));
            i0 = u4.a.a(com.bitmovin.player.core.v0.e_2.a(d_2.v(a_3), f, h));
            j0 = u4.a.a(com.bitmovin.player.core.v0.o_2.a(d_2.v(a_3), f, h));
            k0 = u4.a.a(com.bitmovin.player.core.v0.k_2.a(f, d_2.b(a_3), d_2.v(a_3)));
            l0 = u4.a.a(com.bitmovin.player.core.w0.e_2.a(d, f, d_2.v(a_3)));
            // m0 depends on about thirty providers of this and the parent scopes, so it must be
            // created last; a() resolves it.
            m0 = u4.a.a(a1_2.a(d_2.c(a_3), f, c_3.d(b), i, x, G, K, P, Q, R, S, W, X, Y, Z, t, b0, O, c0, d0, e0, f0,
                    g0, h0, q, i0, j0, k0, l0, l));
        }

        private g_2(d_2 playerComponent, c_3 playlistComponent, String str,
                com.bitmovin.player.core.t.a eventBinder) {
            this.a_3 = playerComponent;
            b = playlistComponent;
            a(str, eventBinder);
        }

        @Override
        public z0_2 a() {
            // The first call builds m0 and all its cached dependencies; later calls on the same
            // source scope return the same object.
            return (z0_2) m0.get();
        }
    }

    public static final class f_2 implements r_2.a {
        private final d_2 a;
        private final c_3 b;

        @Override
        public r_2 a(String str, com.bitmovin.player.core.t.a eventBinder) {
            // A null string or event binder throws NullPointerException here, before the source
            // scope is built.
            str.getClass();
            eventBinder.getClass();
            return new g_2(a, b, str, eventBinder);
        }

        private f_2(d_2 playerComponent, c_3 playlistComponent) {
            a = playerComponent;
            b = playlistComponent;
        }
    }

    public static final class b_2 implements com.bitmovin.player.core.q.a.a_2 {
        private final d_2 a;

        @Override
        public com.bitmovin.player.core.q.a a(PlaylistConfig config) {
            // A null playlist config throws NullPointerException here; fresh module objects are
            // created for each playlist scope.
            config.getClass();
            return new c_3(a, new com.bitmovin.player.core.r.r_2(), new com.bitmovin.player.core.r.o_2(), new z_2(),
                    config);
        }

        private b_2(d_2 playerComponent) {
            a = playerComponent;
        }
    }
}
