/*
 * Holds an emoji reaction view's state, an observable reaction holder and a width for the strip,
 * and bases equality and hashing on both.
 */
package reaction;

import androidx.databinding.ObservableField;

import kotlin.jvm.internal.Intrinsics;

public final class EmojiReactionViewData {

  public final ObservableField<app.broadcast.Reaction> reaction = new ObservableField<>();
  public int containerWidthForStrip = 0;

  @Override
  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof EmojiReactionViewData)) {
      return false;
    }

    // Compares the ObservableField holders themselves, not the Reaction read from them.
    ObservableField i_2Var = this.reaction;
    EmojiReactionViewData emojiReactionViewData = (EmojiReactionViewData) obj;
    if (!Intrinsics.areEqual(i_2Var, emojiReactionViewData.reaction)) {
      return false;
    }

    return this.containerWidthForStrip == emojiReactionViewData.containerWidthForStrip;

  }
  @Override
  public final int hashCode() {
    // Example: a holder hash of 10 and a width of 120 give 310 + 120 = 430; the width is mutable,
    // so the hash changes whenever it is set.
    return (reaction.hashCode() * 31) + containerWidthForStrip;
  }
  @Override
  public final String toString() {
    StringBuilder sb = new StringBuilder("EmojiReactionViewData(reaction=");
    sb.append(reaction);
    sb.append(", containerWidthForStrip=");
    sb.append(containerWidthForStrip);
    sb.append(")");
    return sb.toString();
  }


}
