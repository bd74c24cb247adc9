/*
 * Wraps text so that its own direction does not disturb surrounding text of a fixed base
 * direction. unicodeWrap asks a ConditionBase whether the text is right-to-left. It then uses the
 * two static scanners to choose a mark before the text (only when flag bit 2 is set) and a mark
 * after it, and encloses the text only when its direction differs from the formatter's. Both
 * scanners return 1 when the deciding character or embedding is right-to-left, -1 when it is
 * left-to-right, and 0 when none is found. LTR and RTL are the shared instances.
 */
package app.text2;

import android.text.SpannableStringBuilder;

public final class BidiFormatter {
    /**
     * Made in the static block from char 8206; unicodeWrap appends it only for a left-to-right
     * formatter.
     */
    public static final String LRM;
    public static final BidiFormatter LTR;
    /**
     * Made from char 8207; unicodeWrap appends it only for a right-to-left formatter.
     */
    public static final String RLM;
    public static final BidiFormatter RTL;
    public final boolean isRtl;
    /**
     * Bit 2 decides whether unicodeWrap adds a leading mark; both shared instances set it.
     */
    public final int flags;
    public final ConditionBase heuristic;

    static {
        ConditionBase conditionBase = DirectionConditions.FIRST_STRONG_LTR;
        LRM = Character.toString((char) 8206);
        RLM = Character.toString((char) 8207);
        LTR = new BidiFormatter(false, 2, conditionBase);
        RTL = new BidiFormatter(true, 2, conditionBase);
    }

    public BidiFormatter(boolean isRtl, int flags, ConditionBase heuristic) {
        this.isRtl = isRtl;
        this.flags = flags;
        this.heuristic = heuristic;
    }

    // Scans forward for the first strong direction; codes 14-18 are embedding/override marks, 9 is boundary neutral
    public static int firstStrongDirection(CharSequence charSequence) {
        TextScanner textScanner = new TextScanner(charSequence);
        // Scanning starts at the first char and moves forward.
        textScanner.index = 0;
        // firstNonEmptyLevel holds the embedding depth of the first char that is neither boundary
        // neutral nor an embedding mark, and the loop stops once it is non-zero.
        int firstNonEmptyLevel = 0;
        int level = 0;
        int lastEmbeddingDirection = 0;
        while (true) {
            int position = textScanner.index;
            if (position < textScanner.length && firstNonEmptyLevel == 0) {
                byte directionality;
                // A high surrogate is read as a full code point; an unpaired one yields itself, so
                // charCount is 1 and the scan still advances.
                if (Character.isHighSurrogate(textScanner.current = textScanner.text.charAt(position))) {
                    CharSequence charSequence2 = textScanner.text;
                    int codePointAt = Character.codePointAt(charSequence2, textScanner.index);
                    int previousIndex = textScanner.index;
                    textScanner.index = Character.charCount(codePointAt) + previousIndex;
                    directionality = Character.getDirectionality(codePointAt);
                } else {
                    textScanner.index++;
                    char c = textScanner.current;
                    // Chars below 1792 are looked up in TextScanner.DIRECTIONALITY_TABLE instead
                    // of calling Character.getDirectionality.
                    if (c < 1792) {
                        directionality = TextScanner.DIRECTIONALITY_TABLE[c];
                    } else {
                        directionality = Character.getDirectionality(c);
                    }
                }
                // Codes follow Character's constants: 0 is left-to-right, and 1 and 2 are
                // right-to-left; a strong char outside any embedding decides the result at once.
                if (directionality != 0) {
                    if (directionality == 1 || directionality == 2) {
                        if (level == 0) {
                            return 1;
                        }
                    } else if (directionality == 9) {
                        continue;
                    } else {
                        switch (directionality) {
                            // An opening mark deepens the level and remembers its direction: -1
                            // for codes 14 and 15, 1 for codes 16 and 17.
                            case 14:
                            case 15:
                                level++;
                                lastEmbeddingDirection = -1;
                                continue;
                            case 16:
                            case 17:
                                level++;
                                lastEmbeddingDirection = 1;
                                continue;
                            case 18:
                                // A closing mark pops one level and clears the remembered
                                // direction.
                                level--;
                                lastEmbeddingDirection = 0;
                                continue;
                            default:
                                break;
                        }
                    }
                } else if (level == 0) {
                    return -1;
                }
                // Any other char, or a strong char inside an embedding, records the current depth;
                // at depth 0 this keeps the loop running.
                firstNonEmptyLevel = level;
            } else if (firstNonEmptyLevel == 0) {
                // Reaching the end without recording a non-zero depth, as with empty or
                // all-neutral text, gives 0.
                return 0;
            } else {
                if (lastEmbeddingDirection != 0) {
                    // Example: for an opening mark 14 followed by a code 0 char, the char is
                    // recorded at depth 1, and the remembered -1 is returned.
                    return lastEmbeddingDirection;
                }
                // Walk back to find the embedding that encloses the first strong character
                while (textScanner.index > 0) {
                    // Reading backward, an opening mark at the recorded depth gives its direction;
                    // one at another depth lowers the level, and each closing mark passed raises
                    // it.
                    switch (textScanner.previousDirectionality()) {
                        case 14:
                        case 15:
                            if (firstNonEmptyLevel == level) {
                                return -1;
                            }
                            level--;
                            break;
                        case 16:
                        case 17:
                            if (firstNonEmptyLevel == level) {
                                return 1;
                            }
                            level--;
                            break;
                        case 18:
                            level++;
                            break;
                        default:
                            break;
                    }
                }
                // Reaching the start without a matching opening mark gives 0.
                return 0;
            }
        }
    }

    // Scans backward for the last strong direction, tracking embedding levels
    public static int lastStrongDirection(CharSequence charSequence) {
        TextScanner textScanner = new TextScanner(charSequence);
        // Reads backward from past the last char, so a closing mark 18 raises the level and an
        // opening mark lowers it.
        textScanner.index = textScanner.length;
        int lastNonEmptyLevel = 0;
        int level = 0;
        while (textScanner.index > 0) {
            byte previousDirectionality = textScanner.previousDirectionality();
            // A code 0 char outside any embedding returns -1 and a code 1 or 2 char returns 1;
            // code 9 chars are skipped.
            if (previousDirectionality != 0) {
                if (previousDirectionality != 1 && previousDirectionality != 2) {
                    if (previousDirectionality == 9) {
                        continue;
                    } else {
                        switch (previousDirectionality) {
                            case 14:
                            case 15:
                                // An opening mark at the depth of the last recorded char names the
                                // direction of the embedding that holds it. Example: for opening
                                // 16, a code 0 char, then closing 18, the 18 sets level 1, the
                                // char records 1, and the 16 then returns 1.
                                if (lastNonEmptyLevel == level) {
                                    return -1;
                                }
                                level--;
                                continue;
                            case 16:
                            case 17:
                                if (lastNonEmptyLevel == level) {
                                    return 1;
                                }
                                level--;
                                continue;
                            case 18:
                                level++;
                                continue;
                            default:
                                // Once a depth is recorded, later ordinary chars are skipped and
                                // only marks can change the result.
                                if (lastNonEmptyLevel != 0) {
                                    continue;
                                }
                                break;
                        }
                    }
                } else if (level == 0) {
                    return 1;
                } else {
                    if (lastNonEmptyLevel != 0) {
                        continue;
                    }
                }
            } else if (level == 0) {
                return -1;
            } else {
                if (lastNonEmptyLevel != 0) {
                    continue;
                }
            }
            // Records the depth of the last char that is neither a mark nor boundary neutral.
            lastNonEmptyLevel = level;
        }
        // Text with no strong char outside embeddings and no matching opening mark gives 0.
        return 0;
    }

    public final SpannableStringBuilder unicodeWrap(CharSequence charSequence, ConditionBase heuristic) {
        String markAfter;
        // Null input returns null instead of throwing.
        if (charSequence == null) {
            return null;
        }
        // True when the heuristic judges the whole text right-to-left.
        boolean matches = heuristic.matches(charSequence, charSequence.length());
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        if ((this.flags & 2) != 0) {
            String markBefore;
            // DirectionConditions.RTL and LTR carry no heuristic, so their matches returns true
            // and false outright, which makes conditionBase2.matches equal to matches.
            ConditionBase conditionBase2 = matches ? DirectionConditions.RTL : DirectionConditions.LTR;
            // A left-to-right formatter puts LRM first when the text is right-to-left or its first
            // strong result is 1; a right-to-left one puts RLM unless the text is right-to-left
            // and its first strong result is not -1.
            if (!this.isRtl && (conditionBase2.matches(charSequence, charSequence.length()) || firstStrongDirection(charSequence) == 1)) {
                markBefore = LRM;
            } else if (!this.isRtl || (conditionBase2.matches(charSequence, charSequence.length()) && firstStrongDirection(charSequence) != -1)) {
                markBefore = "";
            } else {
                markBefore = RLM;
            }
            spannableStringBuilder.append(markBefore);
        }
        // Only text whose direction differs from the formatter's is enclosed, opening with char
        // 8235 when matches is true or 8234 otherwise, and closing with 8236.
        if (matches != this.isRtl) {
            spannableStringBuilder.append(matches ? (char) 8235 : (char) 8234);
            spannableStringBuilder.append(charSequence);
            spannableStringBuilder.append((char) 8236);
        } else {
            spannableStringBuilder.append(charSequence);
        }
        ConditionBase conditionBase3 = matches ? DirectionConditions.RTL : DirectionConditions.LTR;
        // The trailing mark follows the same rule using lastStrongDirection. Example: the LTR
        // instance given right-to-left text yields LRM, opening char, text, closing char, LRM;
        // left-to-right text whose first and last strong results are not 1 passes through bare.
        if (!this.isRtl && (conditionBase3.matches(charSequence, charSequence.length()) || lastStrongDirection(charSequence) == 1)) {
            markAfter = LRM;
        } else if (!this.isRtl || (conditionBase3.matches(charSequence, charSequence.length()) && lastStrongDirection(charSequence) != -1)) {
            markAfter = "";
        } else {
            markAfter = RLM;
        }
        spannableStringBuilder.append(markAfter);
        return spannableStringBuilder;
    }
}
