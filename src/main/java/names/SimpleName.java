/*
 * Wraps one identifier string; the private constructor leaves the identifier factory as the only
 * way to make one, and that factory stores the text unchecked.
 */
package names;

/**
 * One identifier of a qualified name.
 */
public final class SimpleName {
    public final String identifier;

    private SimpleName(String identifier) {
        this.identifier = identifier;
    }

    public static SimpleName identifier(String name) {
        return new SimpleName(name);
    }

    @Override
    public String toString() {
        return identifier;
    }
}
