/*
 * Holds one answer of a poll with its mutable vote count and a derived key. equals and hashCode
 * use optionId, pollId, label and votes, but not the key.
 */
package app.broadcast;

import kotlin.jvm.internal.Intrinsics;

public final class PollOption {
  public final int optionId;
  
  /**
   * Derived once in the constructor and not updated afterwards; being non-final, it can still be
   * reassigned.
   */
  public String key;
  
  public final String label;
  
  public final String pollId;
  
  public int votes;
  
  public PollOption(int optionId, int votes, String pollId, String label) {
    Intrinsics.checkNotNullParameter(pollId, "pollId");
    Intrinsics.checkNotNullParameter(label, "label");
    this.optionId = optionId;
    this.pollId = pollId;
    this.label = label;
    this.votes = votes;
    // String concatenation of pollId, an underscore and the number, e.g. pollId "p7" and optionId
    // 3 give "p7_3".
    this.key = pollId + '_' + optionId;
  }
  
  @Override
  public int hashCode() {
    int result = Integer.hashCode(this.optionId) * 31;
    result = (result + this.pollId.hashCode()) * 31;
    result = (result + this.label.hashCode()) * 31;
    // Unlike the other fields, votes is added without a final multiplication by 31. Since votes is
    // mutable, the hash changes whenever it does.
    return Integer.hashCode(this.votes) + result;
  }
  
  @Override
  public boolean equals(Object other) {
    if (this == other)
      return true; 
    if (!(other instanceof PollOption))
      return false; 
    int i = ((PollOption)other).optionId;
    if (this.optionId != i)
      return false; 
    if (!Intrinsics.areEqual(this.pollId, ((PollOption)other).pollId))
      return false; 
    if (!Intrinsics.areEqual(this.label, ((PollOption)other).label))
      return false; 
    if (this.votes != ((PollOption)other).votes)
      return false; 
    return true;
  }
  
  @Override
  public String toString() {
    StringBuilder stringBuilder = new StringBuilder();
    stringBuilder.append("PollOption(optionId=");
    stringBuilder.append(this.optionId);
    stringBuilder.append(", pollId=");
    stringBuilder.append(this.pollId);
    stringBuilder.append(", label=");
    stringBuilder.append(this.label);
    stringBuilder.append(", votes=");
    stringBuilder.append(this.votes);
    stringBuilder.append(')');
    return stringBuilder.toString();
  }
}
