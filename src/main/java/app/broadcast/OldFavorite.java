/*
 * Pairs a numeric id with a non-null mid as a value object whose equality, hash and text form use
 * both fields.
 */
package app.broadcast;

import kotlin.jvm.internal.Intrinsics;

public final class OldFavorite {
  public final long id;
  
  public final String mid;
  
  public OldFavorite(long id, String mid) {
    Intrinsics.checkNotNullParameter(mid, "mid");
    this.id = id;
    this.mid = mid;
  }
  
  /**
   * Equal only when both id and mid match; the identity check skips the field comparison for the
   * same instance.
   */
  @Override
  public boolean equals(Object other) {
    if (this == other)
      return true; 
    if (!(other instanceof OldFavorite))
      return false; 
    long l = this.id;
    if (l != ((OldFavorite)other).id)
      return false; 
    if (!Intrinsics.areEqual(this.mid, ((OldFavorite)other).mid))
      return false; 
    return true;
  }
  
  @Override
  public int hashCode() {
    // Long.hashCode folds the 64-bit id into an int before the mid hash is added.
    return (Long.hashCode(this.id) * 31 + this.mid.hashCode());
  }
  
  @Override
  public String toString() {
    StringBuilder stringBuilder = new StringBuilder();
    stringBuilder.append("OldFavorite(id=");
    stringBuilder.append(this.id);
    stringBuilder.append(", mid=");
    stringBuilder.append(this.mid);
    stringBuilder.append(')');
    return stringBuilder.toString();
  }
}
