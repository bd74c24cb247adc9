/*
 * Ten ranks in order from One to Ten: each ordinal is rankValue minus 1, so Three has ordinal 2
 * and rankValue 3.
 */
package app.model;

/**
 * A place in the top ten of popular programmes; rankValue is the place as shown, 1 to 10.
 */
public enum Rank {
    One(1),
    Two(2),
    Three(3),
    Four(4),
    Five(5),
    Six(6),
    Seven(7),
    Eight(8),
    Nine(9),
    Ten(10);

    private final int rankValue;

    Rank(int rankValue) {
        this.rankValue = rankValue;
    }

    public final int getRankValue() {
        return rankValue;
    }
}
