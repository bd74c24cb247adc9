/*
 * Runs a sequence of child printers in order into one StringBuilder. If any child reports it has
 * no value, the builder is cut back to its starting length. The optional flag wraps the run in an
 * increment of the context's optionalDepth, and the finally block undoes it.
 */
package app.time.format;

import java.util.ArrayList;

public final class CompositePrinterParser implements Printer {
    public final boolean optional;
    public final Printer[] printers;

    public CompositePrinterParser(ArrayList arrayList, boolean z) {
        // toArray throws ArrayStoreException if the list holds anything that is not a Printer.
        this((Printer[]) arrayList.toArray(new Printer[arrayList.size()]), z);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder();
        Printer[] printerArr = this.printers;
        // Null printers give an empty string; optional groups show in brackets and others in
        // parentheses.
        if (printerArr != null) {
            boolean z = this.optional;
            sb.append(z ? "[" : "(");
            for (Printer printer : printerArr) {
                sb.append(printer);
            }
            sb.append(z ? "]" : ")");
        }
        return sb.toString();
    }

    public CompositePrinterParser(Printer[] printerArr, boolean z) {
        this.printers = printerArr;
        this.optional = z;
    }

    @Override // app.time.format.Printer
    public final boolean print(PrintContext printContext, StringBuilder sb) {
        int length = sb.length();
        boolean z = this.optional;
        if (z) {
            printContext.optionalDepth++;
        }
        try {
            for (Printer printer : this.printers) {
                if (!printer.print(printContext, sb)) {
                    // Example: if sb holds "ab", the first child appends "x" and the second
                    // returns false, sb is cut back to "ab" and the remaining children are
                    // skipped.
                    sb.setLength(length);
                    // Returns true even after a rollback, so an enclosing printer carries on.
                    return true;
                }
            }
            return true;
        } finally {
            if (z) {
                printContext.optionalDepth--;
            }
        }
    }
}
