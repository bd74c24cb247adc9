/*
 * Holds one film as an immutable BroadcastItem. The constructor null-checks the required values
 * and stores all sixteen, and the getters hand them back unchanged. Title formatting, the display
 * title and availability are not computed here; they are passed, with this object, to
 * ContentUtilsKt. Equality and hashing use only id, image, tipText and broadcastsAt, so items that
 * differ in description, duration or broadcasters still count as the same film. A missing program
 * title is read back as an empty string.
 */
package app.broadcast;

import java.util.ArrayList;
import java.util.Date;

import app.model.AgeRating;
import content.ContentUtilsKt;
import format.TitleFormat;
import nl.renrivik.entity.type.Image;
import kotlin.jvm.internal.Intrinsics;

public final class Film implements BroadcastItem {
  /**
   * Raw ArrayList with no element type. getAdvisories returns this very list, so changes made
   * through it show up in this film.
   */
  public final ArrayList advisories;
  
  public final AgeRating ageRating;
  
  public final ArrayList broadcasters;
  
  public final Date broadcastsAt;
  
  public final String description;
  
  public final String episodeTitle;
  
  public final ExternalComponent external;
  
  public final long contentDuration;
  
  public final boolean hasDetails;
  
  public final Image image;
  
  public final String imageId;
  
  public final String mid;
  
  public final String programTitle;
  
  public final String id;
  
  public final String tipText;
  
  public final String serie;
  
  /**
   * id, mid, episodeTitle, description, image, imageId, broadcasters and advisories must be
   * non-null, or Intrinsics throws before any field is set. programTitle, tipText, serie,
   * broadcastsAt, external and ageRating may be null. The two lists are stored as given, not
   * copied.
   */
  public Film(long contentDuration, String id, String mid, String programTitle, String episodeTitle, String description, String imageId, String tipText, String serie, ArrayList broadcasters, ArrayList advisories, Date broadcastsAt, ExternalComponent external, AgeRating ageRating, Image image, boolean hasDetails) {
    Intrinsics.checkNotNullParameter(id, "id");
    Intrinsics.checkNotNullParameter(mid, "mid");
    Intrinsics.checkNotNullParameter(episodeTitle, "episodeTitle");
    Intrinsics.checkNotNullParameter(description, "description");
    Intrinsics.checkNotNullParameter(image, "image");
    Intrinsics.checkNotNullParameter(imageId, "imageId");
    Intrinsics.checkNotNullParameter(broadcasters, "broadcasters");
    Intrinsics.checkNotNullParameter(advisories, "advisories");
    this.id = id;
    this.mid = mid;
    this.programTitle = programTitle;
    this.episodeTitle = episodeTitle;
    this.description = description;
    this.image = image;
    this.imageId = imageId;
    this.contentDuration = contentDuration;
    this.broadcastsAt = broadcastsAt;
    this.broadcasters = broadcasters;
    this.advisories = advisories;
    this.ageRating = ageRating;
    this.tipText = tipText;
    this.serie = serie;
    this.hasDetails = hasDetails;
    this.external = external;
  }
  
  @Override
  public boolean equals(Object other) {
    // Any non-Film argument, null included, gives false. There is no identity shortcut, so even
    // x.equals(x) walks all four comparisons.
    if (other instanceof Film) {
      // Both sides go through Intrinsics.areEqual, so the nullable tipText and broadcastsAt can
      // be compared without guarding against null first.
      String str = ((Film)other).id;
      if (Intrinsics.areEqual(this.id, str)) {
        if (Intrinsics.areEqual(this.image, ((Film)other).image)) {
          if (Intrinsics.areEqual(this.tipText, ((Film)other).tipText)) {
            if (Intrinsics.areEqual(this.broadcastsAt, ((Film)other).broadcastsAt))
              return true; 
            return false;
          } 
          return false;
        } 
        return false;
      } 
      return false;
    } 
    return false;
  }
  
  @Override
  public String formatTitle(TitleFormat format) {
    // Rejects a null format before delegating, unlike LiveBroadcast, Podcast and PodcastEpisode,
    // whose formatTitle passes format on unchecked.
    Intrinsics.checkNotNullParameter(format, "format");
    return ContentUtilsKt.formatTitle(this, format);
  }
  
  @Override
  public final ArrayList getAdvisories() {
    return this.advisories;
  }
  
  @Override
  public final AgeRating getAgeRating() {
    return this.ageRating;
  }
  
  @Override
  public final ArrayList getBroadcasters() {
    return this.broadcasters;
  }
  
  @Override
  public final Date getBroadcastsAt() {
    return this.broadcastsAt;
  }
  
  @Override
  public final String getDescription() {
    return this.description;
  }
  
  @Override
  public final String getDisplayTitle() {
    // Computed on each call by ContentUtilsKt from this item rather than stored.
    return ContentUtilsKt.getDisplayTitle(this);
  }
  
  @Override
  public final String getEpisodeTitle() {
    return this.episodeTitle;
  }
  
  @Override
  public final ExternalComponent getExternal() {
    return this.external;
  }
  
  @Override
  public final long getContentDuration() {
    return this.contentDuration;
  }
  
  @Override
  public final Image getImage() {
    return this.image;
  }
  
  @Override
  public final String getMid() {
    return this.mid;
  }
  
  @Override
  public final String getProgramTitle() {
    String str = this.programTitle;
    // programTitle may be null from the constructor, but callers always get a string: null becomes
    // "".
    return (str == null) ? "" : str;
  }
  
  @Override
  public final String getId() {
    return this.id;
  }
  
  @Override
  public final String getSerie() {
    return this.serie;
  }
  
  @Override
  public final String getTipText() {
    // May be null. equals and hashCode both treat a null tipText as a value, so two films with
    // null tips can still be equal.
    return this.tipText;
  }
  
  /**
   * Folds the four fields that equals compares with the usual factor 31. tipText and broadcastsAt
   * contribute 0 when null.
   */
  @Override
  public int hashCode() {
    int result = this.id.hashCode() * 31;
    result = (this.image.hashCode() + result) * 31;
    result = (result + ((this.tipText == null) ? 0 : this.tipText.hashCode())) * 31;
    return result + ((this.broadcastsAt == null) ? 0 : this.broadcastsAt.hashCode());
  }
  
  @Override
  public boolean isAvailable() {
    // Availability is decided by ContentUtilsKt from this item's values, not by a field.
    return ContentUtilsKt.isAvailable(this);
  }
  
  @Override
  public boolean isDeleted() {
    // A Film never reports itself deleted; compare LiveBroadcast, where deletion follows the
    // on-air window.
    return false;
  }
  
  @Override
  public String toString() {
    StringBuilder stringBuilder = new StringBuilder();
    stringBuilder.append("Film(id=");
    stringBuilder.append(this.id);
    stringBuilder.append(", mid=");
    stringBuilder.append(this.mid);
    stringBuilder.append(", programTitle=");
    stringBuilder.append(this.programTitle);
    stringBuilder.append(", episodeTitle=");
    stringBuilder.append(this.episodeTitle);
    stringBuilder.append(", description=");
    stringBuilder.append(this.description);
    stringBuilder.append(", image=");
    stringBuilder.append(this.image);
    stringBuilder.append(", imageId=");
    stringBuilder.append(this.imageId);
    // The label reads duration although the field is contentDuration, so the text output differs
    // from the field name.
    stringBuilder.append(", duration=");
    stringBuilder.append(this.contentDuration);
    stringBuilder.append(", broadcastsAt=");
    stringBuilder.append(this.broadcastsAt);
    stringBuilder.append(", broadcasters=");
    stringBuilder.append(this.broadcasters);
    stringBuilder.append(", advisories=");
    stringBuilder.append(this.advisories);
    stringBuilder.append(", ageRating=");
    stringBuilder.append(this.ageRating);
    stringBuilder.append(", tipText=");
    stringBuilder.append(this.tipText);
    stringBuilder.append(", serie=");
    stringBuilder.append(this.serie);
    stringBuilder.append(", hasDetails=");
    stringBuilder.append(this.hasDetails);
    stringBuilder.append(", external=");
    stringBuilder.append(this.external);
    stringBuilder.append(')');
    return stringBuilder.toString();
  }
}
