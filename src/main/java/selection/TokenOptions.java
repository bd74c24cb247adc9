/*
 * Turns an array of token byte sequences into okio Options for selection.
 */
package selection;

import bytes.ByteSequence;
import okio.ByteString;
import okio.Options;

/**
 * A set of byte strings that a reader selects among, in the order given.
 */
public final class TokenOptions {
    public final Options options;

    private TokenOptions(Options options) {
        this.options = options;
    }

    /**
     * Each token's bytes are copied to the same index, so an index that selection returns matches
     * the token's position in tokens.
     */
    public static TokenOptions of(ByteSequence[] tokens) {
        ByteString[] byteStrings = new ByteString[tokens.length];
        for (int i = 0; i < tokens.length; i++) {
            byteStrings[i] = tokens[i].bytes;
        }
        return new TokenOptions(Options.of(byteStrings));
    }
}
