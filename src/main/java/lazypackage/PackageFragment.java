/*
 * Wraps one PackageScope in a Scope that the constructor creates once, so callers reach the
 * package's Java classes through scope.javaScope; both fields are final.
 */
package lazypackage;

/**
 * The part of a package that one provider contributes, with its scope.
 */
public final class PackageFragment {
    public final Scope scope;

    public PackageFragment(PackageScope javaScope) {
        this.scope = new Scope(javaScope);
    }

    /** The package's scope; its Java classes are found in javaScope. */
    public static final class Scope {
        public final PackageScope javaScope;

        public Scope(PackageScope javaScope) {
            this.javaScope = javaScope;
        }
    }
}
