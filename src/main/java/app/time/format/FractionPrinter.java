/*
 * Prints a field's value as the digits after a decimal point, scaling the value to its place
 * within the field's fixed range. The constructor fixes the widths at 0 and 9 digits and shows the
 * point. print returns false when the context lacks the field, which lets an enclosing
 * CompositePrinterParser roll back its output.
 */
package app.time.format;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.threeten.bp.format.DecimalStyle;
import org.threeten.bp.jdk8.Jdk8Methods;
import org.threeten.bp.temporal.ChronoField;
import org.threeten.bp.temporal.TemporalField;
import org.threeten.bp.temporal.ValueRange;

public final class FractionPrinter implements Printer {
    public final boolean decimalPoint;
    public final TemporalField field;
    public final int maxWidth;
    public final int minWidth;

    public FractionPrinter(ChronoField field) {
        Jdk8Methods.requireNonNull(field, "field");
        ValueRange range = field.range();
        // Requires a fixed range, because the denominator below is built from a single minimum and
        // maximum.
        if (!(range.getMinimum() == range.getLargestMinimum() && range.getSmallestMaximum() == range.getMaximum())) {
            throw new IllegalArgumentException("Field must have a fixed set of values: " + field);
        }
        this.field = field;
        this.minWidth = 0;
        this.maxWidth = 9;
        this.decimalPoint = true;
    }

    public final String toString() {
        String str = this.decimalPoint ? ",DecimalPoint" : "";
        return "Fraction(" + this.field + "," + this.minWidth + "," + this.maxWidth + str + ")";
    }

    @Override // app.time.format.Printer
    public final boolean print(PrintContext printContext, StringBuilder sb) {
        TemporalField field = this.field;
        Long valueOf = printContext.getValue(field);
        if (valueOf == null) {
            return false;
        }
        long longValue = valueOf.longValue();
        ValueRange range = field.range();
        // Throws if the value lies outside the field's range. This keeps the fraction in [0, 1),
        // so its plain string always starts with "0.".
        range.checkValidValue(longValue, field);
        // Map the value onto a fraction of the field's range, truncated to nine digits.
        BigDecimal valueOf2 = BigDecimal.valueOf(range.getMinimum());
        BigDecimal add = BigDecimal.valueOf(range.getMaximum()).subtract(valueOf2).add(BigDecimal.ONE);
        // Example: a range of 0..59 and a value of 15 give 15 / 60, floored to 0.250000000 at nine
        // places.
        BigDecimal remainder = BigDecimal.valueOf(longValue).subtract(valueOf2).divide(add, 9, RoundingMode.FLOOR);
        if (remainder.compareTo(BigDecimal.ZERO) == 0) {
            // A zero result is replaced by BigDecimal.ZERO, so its scale is 0 and it takes the
            // branch with no digits. Other results lose trailing zeros, so 0.250000000 becomes
            // 0.25 with scale 2.
            remainder = BigDecimal.ZERO;
        } else {
            remainder = remainder.stripTrailingZeros();
        }
        int scale = remainder.scale();
        boolean z = this.decimalPoint;
        int i = this.minWidth;
        DecimalStyle audio = printContext.audio;
        if (scale == 0) {
            // With minWidth fixed at 0, this branch appends nothing, so a zero fraction prints as
            // an empty string.
            if (i > 0) {
                if (z) {
                    // getClass() here only checks that the DecimalStyle is non-null; the
                    // characters appended are plain ASCII.
                    audio.getClass();
                    sb.append('.');
                }
                for (int i2 = 0; i2 < i; i2++) {
                    audio.getClass();
                    sb.append('0');
                }
            }
        } else {
            int scale2 = remainder.scale();
            int i3 = this.maxWidth;
            // Clamps the digit count between minWidth and maxWidth. After flooring to nine places
            // the scale already fits, so 0.25 stays 0.25.
            BigDecimal scale3 = remainder.setScale(Math.min(Math.max(scale2, i), i3), RoundingMode.FLOOR);
            // substring(2) drops the leading "0.", leaving "25" in the example, which is then
            // printed as ".25".
            String substring = scale3.toPlainString().substring(2);
            audio.getClass();
            if (z) {
                sb.append('.');
            }
            sb.append(substring);
        }
        return true;
    }
}
