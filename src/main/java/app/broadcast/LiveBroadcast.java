/*
 * Models a live broadcast with a fixed start and end time as an immutable BroadcastItem. The
 * constructor requires both times, and isOnAir compares them with the current clock; isDeleted
 * returns that same result. Equality and hashing rest on id, image and broadcastsAt only. Members
 * with no live counterpart answer fixed values: getExternal and getTipText return null, and getMid
 * returns the id. Formatting, display title and availability are passed to ContentUtilsKt.
 */
package app.broadcast;

import java.util.ArrayList;
import java.util.Date;

import app.model.AgeRating;
import app.model.ProgramType;
import content.ContentUtilsKt;
import format.TitleFormat;
import nl.renrivik.entity.type.Image;
import kotlin.jvm.internal.Intrinsics;

public final class LiveBroadcast implements BroadcastItem {
  public final ArrayList advisories;
  
  public final AgeRating ageRating;
  
  public final ArrayList broadcasters;
  
  /**
   * Checked non-null in the constructor; isOnAir needs it to tell when the broadcast stops.
   */
  public final Date broadcastEnd;
  
  public final Date broadcastsAt;
  
  public final String description;
  
  public final String episodeTitle;
  
  public final long duration;
  
  public final Image image;
  
  public final String imageId;
  
  public final String id;
  
  /**
   * Stored and printed by toString but not returned by getMid, which gives the id instead.
   */
  public final String liveChannelMid;
  
  public final String programTitle;
  
  public final ProgramType seriesType;
  
  public final String serie;
  
  /**
   * Unlike Film, broadcastsAt is required here, along with broadcastEnd and seriesType.
   * programTitle, ageRating, serie and liveChannelMid may be null. The constructor does not
   * compare broadcastEnd with broadcastsAt, so callers must pass them in order for isOnAir ever to
   * be true.
   */
  public LiveBroadcast(String id, String episodeTitle, String programTitle, String description, Image image, String imageId, long duration, Date broadcastsAt, Date broadcastEnd, ArrayList broadcasters, ArrayList advisories, AgeRating ageRating, String serie, ProgramType seriesType, String liveChannelMid) {
    Intrinsics.checkNotNullParameter(id, "id");
    Intrinsics.checkNotNullParameter(episodeTitle, "episodeTitle");
    Intrinsics.checkNotNullParameter(description, "description");
    Intrinsics.checkNotNullParameter(image, "image");
    Intrinsics.checkNotNullParameter(imageId, "imageId");
    Intrinsics.checkNotNullParameter(broadcastsAt, "broadcastsAt");
    Intrinsics.checkNotNullParameter(broadcastEnd, "broadcastEnd");
    Intrinsics.checkNotNullParameter(broadcasters, "broadcasters");
    Intrinsics.checkNotNullParameter(advisories, "advisories");
    Intrinsics.checkNotNullParameter(seriesType, "seriesType");
    this.id = id;
    this.episodeTitle = episodeTitle;
    this.programTitle = programTitle;
    this.description = description;
    this.image = image;
    this.imageId = imageId;
    this.duration = duration;
    this.broadcastsAt = broadcastsAt;
    this.broadcastEnd = broadcastEnd;
    this.broadcasters = broadcasters;
    this.advisories = advisories;
    this.ageRating = ageRating;
    this.serie = serie;
    this.seriesType = seriesType;
    this.liveChannelMid = liveChannelMid;
  }
  
  @Override
  public boolean equals(Object other) {
    // Returns true only when id, image and broadcastsAt all match. Every other path ends in false,
    // including a non-LiveBroadcast or null argument; it does so either in a branch or at the
    // final return after the innermost if fails.
    if (other instanceof LiveBroadcast) {
      String str = ((LiveBroadcast)other).id;
      if (Intrinsics.areEqual(this.id, str)) {
        if (Intrinsics.areEqual(this.image, ((LiveBroadcast)other).image)) {
          if (Intrinsics.areEqual(this.broadcastsAt, ((LiveBroadcast)other).broadcastsAt))
            return true; 
        } else {
          return false;
        } 
      } else {
        return false;
      } 
    } else {
      return false;
    } 
    return false;
  }
  
  @Override
  public String formatTitle(TitleFormat format) {
    // format goes to ContentUtilsKt without a null check here.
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
    return ContentUtilsKt.getDisplayTitle(this);
  }
  
  @Override
  public final String getEpisodeTitle() {
    return this.episodeTitle;
  }
  
  @Override
  public ExternalComponent getExternal() {
    // Live broadcasts carry no external component.
    return null;
  }
  
  @Override
  public final long getContentDuration() {
    return this.duration;
  }
  
  @Override
  public final Image getImage() {
    return this.image;
  }
  
  @Override
  public String getMid() {
    // Returns the id, so code that keys items by mid sees the id for live broadcasts.
    return this.id;
  }
  
  @Override
  public final String getProgramTitle() {
    String str = this.programTitle;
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
  public String getTipText() {
    return null;
  }
  
  /**
   * Hashes the id, image and broadcastsAt that equals compares. broadcastsAt is hashed without a
   * null guard, which relies on the constructor's checks.
   */
  @Override
  public int hashCode() {
    int result = this.id.hashCode() * 31;
    result = (this.image.hashCode() + result) * 31;
    return result + this.broadcastsAt.hashCode();
  }
  
  @Override
  public boolean isAvailable() {
    return ContentUtilsKt.isAvailable(this);
  }
  
  @Override
  public boolean isDeleted() {
    // Deleted means currently on air here. Between start and end the item reports itself deleted,
    // and before or after that window it does not.
    return isOnAir();
  }
  
  /**
   * Reads the clock twice, once per comparison, and both comparisons are strict. With a start ten
   * minutes ago and an end twenty minutes ahead the result is true. At the exact start or end
   * instant it is false, as it is once the end has passed.
   */
  public final boolean isOnAir() {
    boolean bool;
    Date date = new Date();
    if (this.broadcastsAt.before(date)) {
      date = new Date();
      if (this.broadcastEnd.after(date)) {
        bool = true;
        return bool;
      } 
    } 
    bool = false;
    return bool;
  }
  
  @Override
  public String toString() {
    StringBuilder stringBuilder = new StringBuilder();
    stringBuilder.append("LiveBroadcast(id=");
    stringBuilder.append(this.id);
    stringBuilder.append(", episodeTitle=");
    stringBuilder.append(this.episodeTitle);
    stringBuilder.append(", programTitle=");
    stringBuilder.append(this.programTitle);
    stringBuilder.append(", description=");
    stringBuilder.append(this.description);
    stringBuilder.append(", image=");
    stringBuilder.append(this.image);
    stringBuilder.append(", imageId=");
    stringBuilder.append(this.imageId);
    stringBuilder.append(", duration=");
    stringBuilder.append(this.duration);
    stringBuilder.append(", broadcastsAt=");
    stringBuilder.append(this.broadcastsAt);
    stringBuilder.append(", broadcastEnd=");
    stringBuilder.append(this.broadcastEnd);
    stringBuilder.append(", broadcasters=");
    stringBuilder.append(this.broadcasters);
    stringBuilder.append(", advisories=");
    stringBuilder.append(this.advisories);
    stringBuilder.append(", ageRating=");
    stringBuilder.append(this.ageRating);
    stringBuilder.append(", serie=");
    stringBuilder.append(this.serie);
    stringBuilder.append(", seriesType=");
    stringBuilder.append(this.seriesType);
    stringBuilder.append(", liveChannelMid=");
    stringBuilder.append(this.liveChannelMid);
    stringBuilder.append(')');
    return stringBuilder.toString();
  }
}
