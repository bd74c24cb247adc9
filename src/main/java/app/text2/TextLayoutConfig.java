/*
 * Holds the inputs for laying out text (paint, direction heuristic, break strategy and hyphenation
 * frequency) so that configurations can be compared, hashed and printed. Instances are built
 * either from those four values or from existing PrecomputedText.Params. equals compares the two
 * ints, selected paint attributes and the direction heuristic, while hashCode and toString read
 * the paint afresh on each call.
 */
package app.text2;

import android.graphics.Paint;
import android.os.Build;
import android.text.PrecomputedText;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;
import android.text.TextUtils;


public final class TextLayoutConfig {
    public final int breakStrategy;
    public final TextDirectionHeuristic direction;
    public final int hyphenFrequency;
    public final TextPaint paint;

    public TextLayoutConfig(TextPaint textPaint, TextDirectionHeuristic textDirectionHeuristic, int breakStrategy, int hyphenFrequency) {
        // The platform Params are built only on API 29 and up. The fields are assigned the same way
        // on every version.
        if (Build.VERSION.SDK_INT >= 29) {
            new PrecomputedText.Params.Builder(textPaint).setBreakStrategy(breakStrategy).setHyphenationFrequency(hyphenFrequency).setTextDirection(textDirectionHeuristic).build();
        }
        // The paint is kept by reference, so later changes to it show up in equals, hashCode and
        // toString.
        this.paint = textPaint;
        this.direction = textDirectionHeuristic;
        this.breakStrategy = breakStrategy;
        this.hyphenFrequency = hyphenFrequency;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean paintEquals;
        // The same object returns true at once; any non-TextLayoutConfig, including null, gives
        // false.
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof TextLayoutConfig)) {
            return false;
        }
        TextLayoutConfig textLayoutConfig = (TextLayoutConfig) obj;
        // The cheap int checks run first, and paint attributes are read only when both ints match.
        if (this.breakStrategy == textLayoutConfig.breakStrategy && this.hyphenFrequency == textLayoutConfig.hyphenFrequency) {
            Paint textPaint = this.paint;
            Paint otherPaint = textLayoutConfig.paint;
            // Two null typefaces count as equal; a null against a non-null one does not.
            paintEquals = textPaint.getTextSize() == otherPaint.getTextSize()
                    && textPaint.getTextScaleX() == otherPaint.getTextScaleX()
                    && textPaint.getTextSkewX() == otherPaint.getTextSkewX()
                    && textPaint.getLetterSpacing() == otherPaint.getLetterSpacing()
                    && TextUtils.equals(textPaint.getFontFeatureSettings(), otherPaint.getFontFeatureSettings())
                    && textPaint.getFlags() == otherPaint.getFlags()
                    && textPaint.getTextLocales().equals(otherPaint.getTextLocales())
                    && (textPaint.getTypeface() == null ? otherPaint.getTypeface() == null : textPaint.getTypeface().equals(otherPaint.getTypeface()));
        } else {
            paintEquals = false;
        }
        if (!paintEquals) {
            return false;
        }
        // Direction heuristics are compared by identity, so equal configurations need the same
        // heuristic instance.
        return this.direction == textLayoutConfig.direction;
    }

    @Override
    public final int hashCode() {
        // The hash reads the paint's current values, so it changes whenever the paint does.
        return java.util.Objects.hash(new Object[]{Float.valueOf(this.paint.getTextSize()), Float.valueOf(this.paint.getTextScaleX()), Float.valueOf(this.paint.getTextSkewX()), Float.valueOf(this.paint.getLetterSpacing()), Integer.valueOf(this.paint.getFlags()), this.paint.getTextLocales(), this.paint.getTypeface(), Boolean.valueOf(this.paint.isElegantTextHeight()), this.direction, Integer.valueOf(this.breakStrategy), Integer.valueOf(this.hyphenFrequency)});
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("{");
        sb.append("textSize=" + this.paint.getTextSize());
        sb.append(", textScaleX=" + this.paint.getTextScaleX());
        sb.append(", textSkewX=" + this.paint.getTextSkewX());
        // The variation settings entry appears only on API 26 and up; every other entry is printed
        // on all versions.
        int sdkInt = Build.VERSION.SDK_INT;
        sb.append(", letterSpacing=" + this.paint.getLetterSpacing());
        sb.append(", elegantTextHeight=" + this.paint.isElegantTextHeight());
        sb.append(", textLocale=" + this.paint.getTextLocales());
        sb.append(", typeface=" + this.paint.getTypeface());
        if (sdkInt >= 26) {
            sb.append(", variationSettings=" + this.paint.getFontVariationSettings());
        }
        sb.append(", textDir=" + this.direction);
        sb.append(", breakStrategy=" + this.breakStrategy);
        sb.append(", hyphenationFrequency=" + this.hyphenFrequency);
        sb.append("}");
        return sb.toString();
    }

    /**
     * Copies the four values directly from existing Params and builds no new Params.
     */
    public TextLayoutConfig(PrecomputedText.Params params) {
        this.paint = params.getTextPaint();
        this.direction = params.getTextDirection();
        this.breakStrategy = params.getBreakStrategy();
        this.hyphenFrequency = params.getHyphenationFrequency();
    }
}
