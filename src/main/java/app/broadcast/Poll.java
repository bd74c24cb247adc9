/*
 * Holds one poll with its vote count and the user's own vote, both mutable while the other fields
 * are fixed. equals and hashCode cover all seven fields, the mutable ones included.
 */
package app.broadcast;

import nl.renrivik.entity.type.Image;
import kotlin.jvm.internal.Intrinsics;

public final class Poll {
  public final Image images;
  
  public final String id;
  
  /**
   * Mutable and part of equals and hashCode, so changing it changes the hash. A Poll must not be
   * changed while it sits in a hash-based set or map.
   */
  public int totalVotes;
  
  public final String label;
  
  public final String mid;
  
  /**
   * May be null; equals compares it through Intrinsics.areEqual and hashCode maps null to 0.
   */
  public Integer ownVote;
  
  public final String title;
  
  /**
   * id, title, label and images must be non-null; mid and ownVote may be null.
   */
  public Poll(String id, String mid, String title, String label, int totalVotes, Image images, Integer ownVote) {
    Intrinsics.checkNotNullParameter(id, "id");
    Intrinsics.checkNotNullParameter(title, "title");
    Intrinsics.checkNotNullParameter(label, "label");
    Intrinsics.checkNotNullParameter(images, "images");
    this.id = id;
    this.mid = mid;
    this.title = title;
    this.label = label;
    this.totalVotes = totalVotes;
    this.images = images;
    this.ownVote = ownVote;
  }
  
  @Override
  public int hashCode() {
    // Folds the fields with factor 31 in the order equals checks them; mid and ownVote add 0 when
    // null.
    int result = this.id.hashCode() * 31;
    result = (result + ((this.mid == null) ? 0 : this.mid.hashCode())) * 31;
    result = (result + this.title.hashCode()) * 31;
    result = (result + this.label.hashCode()) * 31;
    result = (result + Integer.hashCode(this.totalVotes)) * 31;
    result = (this.images.hashCode() + result) * 31;
    Integer vote = this.ownVote;
    return result + ((vote != null) ? vote.hashCode() : 0);
  }
  
  @Override
  public boolean equals(Object other) {
    // The same instance is equal at once; otherwise every field, including the mutable counts,
    // must match.
    if (this == other)
      return true; 
    if (!(other instanceof Poll))
      return false; 
    String str = ((Poll)other).id;
    if (!Intrinsics.areEqual(this.id, str))
      return false; 
    if (!Intrinsics.areEqual(this.mid, ((Poll)other).mid))
      return false; 
    if (!Intrinsics.areEqual(this.title, ((Poll)other).title))
      return false; 
    if (!Intrinsics.areEqual(this.label, ((Poll)other).label))
      return false; 
    if (this.totalVotes != ((Poll)other).totalVotes)
      return false; 
    if (!Intrinsics.areEqual(this.images, ((Poll)other).images))
      return false; 
    if (!Intrinsics.areEqual(this.ownVote, ((Poll)other).ownVote))
      return false; 
    return true;
  }
  
  @Override
  public String toString() {
    StringBuilder stringBuilder = new StringBuilder();
    stringBuilder.append("Poll(id=");
    stringBuilder.append(this.id);
    stringBuilder.append(", mid=");
    stringBuilder.append(this.mid);
    stringBuilder.append(", title=");
    stringBuilder.append(this.title);
    stringBuilder.append(", label=");
    stringBuilder.append(this.label);
    stringBuilder.append(", totalVotes=");
    stringBuilder.append(this.totalVotes);
    stringBuilder.append(", images=");
    stringBuilder.append(this.images);
    stringBuilder.append(", ownVote=");
    stringBuilder.append(this.ownVote);
    stringBuilder.append(')');
    return stringBuilder.toString();
  }
}
