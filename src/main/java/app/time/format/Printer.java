/*
 * Appends one element to a builder; returning false makes CompositePrinterParser roll back its
 * output.
 */
package app.time.format;

public interface Printer {
    boolean print(PrintContext printContext, StringBuilder sb);
}
