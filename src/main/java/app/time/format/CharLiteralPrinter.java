/*
 * Prints one fixed character and shows it quoted in toString.
 */
package app.time.format;

public final class CharLiteralPrinter implements Printer {
    public final char literal;

    public CharLiteralPrinter(char c) {
        this.literal = c;
    }

    public final String toString() {
        char c = this.literal;
        // A single quote shows as two quotes. Any other character shows wrapped in single quotes,
        // so x gives 'x'.
        return c == '\'' ? "''" : "'" + c + "'";
    }

    @Override // app.time.format.Printer
    public final boolean print(PrintContext printContext, StringBuilder sb) {
        sb.append(this.literal);
        return true;
    }
}
