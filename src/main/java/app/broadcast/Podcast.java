/*
 * Describes a podcast as a whole, adapted to the BroadcastItem interface. Most broadcast members
 * return null, an empty string or zero. The rest are mapped onto podcast fields: title serves as
 * episode title, and id as mid and serie. Equality and hashing use id and image. Formatting,
 * display title and availability are computed by ContentUtilsKt from these mapped values.
 */
package app.broadcast;

import java.util.ArrayList;
import java.util.Date;

import app.model.AgeRating;
import content.ContentUtilsKt;
import format.TitleFormat;
import nl.renrivik.entity.type.Image;
import kotlin.jvm.internal.Intrinsics;

public final class Podcast implements BroadcastItem {
  /**
   * Single broadcaster name that may be null; getBroadcasters turns it into a list on demand.
   */
  public final String broadcaster;
  
  public final String description;
  
  public final String id;
  
  public final Image image;
  
  /**
   * Stored and printed by toString; no getter here returns it.
   */
  public final String mostRecentEpisodeId;
  
  public final String subtitle;
  
  public final String title;
  
  /**
   * id, title, description and image must be non-null; subtitle, broadcaster and
   * mostRecentEpisodeId may be null.
   */
  public Podcast(String id, String title, String description, String subtitle, String broadcaster, String mostRecentEpisodeId, Image image) {
    Intrinsics.checkNotNullParameter(id, "id");
    Intrinsics.checkNotNullParameter(title, "title");
    Intrinsics.checkNotNullParameter(description, "description");
    Intrinsics.checkNotNullParameter(image, "image");
    this.id = id;
    this.title = title;
    this.description = description;
    this.subtitle = subtitle;
    this.broadcaster = broadcaster;
    this.mostRecentEpisodeId = mostRecentEpisodeId;
    this.image = image;
  }
  
  @Override
  public boolean equals(Object other) {
    // Two podcasts are equal when id and image match, so differing titles or descriptions do not
    // matter. Null or other types give false.
    if (other instanceof Podcast) {
      String str = ((Podcast)other).id;
      if (Intrinsics.areEqual(this.id, str)) {
        if (Intrinsics.areEqual(this.image, ((Podcast)other).image))
          return true; 
        return false;
      } 
      return false;
    } 
    return false;
  }
  
  @Override
  public String formatTitle(TitleFormat format) {
    return ContentUtilsKt.formatTitle(this, format);
  }
  
  @Override
  public Date getBroadcastsAt() {
    // Always null, so callers of BroadcastItem must allow a missing time here.
    return null;
  }
  
  @Override
  public ArrayList getAdvisories() {
    return null;
  }
  
  @Override
  public AgeRating getAgeRating() {
    return null;
  }
  
  @Override
  public ArrayList getBroadcasters() {
    // Builds a new one-element list on every call, e.g. broadcaster "X" gives [X]. With no
    // broadcaster it returns null, not an empty list, unlike PodcastEpisode.
    String str = this.broadcaster;
    if (str != null)
      return kotlin.collections.CollectionsKt.arrayListOf(new String[] { str }); 
    return null;
  }
  
  @Override
  public final String getDescription() {
    return this.description;
  }
  
  @Override
  public String getDisplayTitle() {
    return ContentUtilsKt.getDisplayTitle(this);
  }
  
  @Override
  public String getEpisodeTitle() {
    return this.title;
  }
  
  @Override
  public ExternalComponent getExternal() {
    return null;
  }
  
  @Override
  public Image getImage() {
    return this.image;
  }
  
  @Override
  public String getMid() {
    return this.id;
  }
  
  @Override
  public String getProgramTitle() {
    return "";
  }
  
  @Override
  public final String getId() {
    return this.id;
  }
  
  @Override
  public String getSerie() {
    // Returns the id, the same value getMid and getId give.
    return this.id;
  }
  
  @Override
  public String getTipText() {
    return null;
  }
  
  @Override
  public long getContentDuration() {
    // Always zero; no length is stored for a whole podcast.
    return 0L;
  }
  
  /**
   * Hashes id and image, the same fields that equals compares. Neither
   * is null-guarded, as both are required.
   */
  @Override
  public int hashCode() {
    return this.id.hashCode() * 31 + this.image.hashCode();
  }
  
  @Override
  public boolean isAvailable() {
    return ContentUtilsKt.isAvailable(this);
  }
  
  @Override
  public boolean isDeleted() {
    return false;
  }
  
  @Override
  public String toString() {
    StringBuilder stringBuilder = new StringBuilder();
    stringBuilder.append("Podcast(id=");
    stringBuilder.append(this.id);
    stringBuilder.append(", title=");
    stringBuilder.append(this.title);
    stringBuilder.append(", description=");
    stringBuilder.append(this.description);
    stringBuilder.append(", subtitle=");
    stringBuilder.append(this.subtitle);
    stringBuilder.append(", broadcaster=");
    stringBuilder.append(this.broadcaster);
    stringBuilder.append(", mostRecentEpisodeId=");
    stringBuilder.append(this.mostRecentEpisodeId);
    stringBuilder.append(", image=");
    stringBuilder.append(this.image);
    stringBuilder.append(')');
    return stringBuilder.toString();
  }
}
