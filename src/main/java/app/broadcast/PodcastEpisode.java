/*
 * Represents one podcast episode as a BroadcastItem by mapping its fields onto the broadcast
 * members. publishedAt serves as broadcast time, series as program title, podcastId as serie and
 * title as episode title. Members with no episode data answer with null or with empty objects
 * built afresh on each call. Equality and hashing use the id alone, so two episodes with the same
 * id are equal whatever else differs.
 */
package app.broadcast;

import java.util.ArrayList;
import java.util.Date;

import app.model.AgeRating;
import content.ContentUtilsKt;
import format.TitleFormat;
import nl.renrivik.entity.type.Image;
import kotlin.jvm.internal.Intrinsics;

public final class PodcastEpisode implements BroadcastItem {
  public final String description;
  
  public final long duration;
  
  public final String episode;
  
  /**
   * Required by the constructor and printed by toString; no getter here returns it.
   */
  public final String file;
  
  public final String id;
  
  public final String podcastId;
  
  public final Date publishedAt;
  
  public final String season;
  
  public final String series;
  
  public final String title;
  
  /**
   * id, podcastId, title, series, description and file must be non-null. episode, publishedAt and
   * season may be null, and duration is taken as given.
   */
  public PodcastEpisode(String id, String podcastId, String title, String series, String description, long duration, String episode, String file, Date publishedAt, String season) {
    Intrinsics.checkNotNullParameter(id, "id");
    Intrinsics.checkNotNullParameter(podcastId, "podcastId");
    Intrinsics.checkNotNullParameter(title, "title");
    Intrinsics.checkNotNullParameter(series, "series");
    Intrinsics.checkNotNullParameter(description, "description");
    Intrinsics.checkNotNullParameter(file, "file");
    this.id = id;
    this.podcastId = podcastId;
    this.title = title;
    this.series = series;
    this.description = description;
    this.duration = duration;
    this.episode = episode;
    this.file = file;
    this.publishedAt = publishedAt;
    this.season = season;
  }
  
  @Override
  public boolean equals(Object other) {
    // Only the id is compared; null or any other type gives false.
    if (other instanceof PodcastEpisode) {
      String str = ((PodcastEpisode)other).id;
      if (Intrinsics.areEqual(this.id, str))
        return true; 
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
    // May be null, since publishedAt is not checked in the constructor.
    return this.publishedAt;
  }
  
  @Override
  public ArrayList getAdvisories() {
    // A new empty list on every call, so anything added to it is not seen by the next call.
    return new ArrayList();
  }
  
  @Override
  public AgeRating getAgeRating() {
    return null;
  }
  
  @Override
  public ArrayList getBroadcasters() {
    // Same pattern as getAdvisories: an empty list, never null, unlike Podcast.getBroadcasters.
    return new ArrayList();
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
    // Builds a new Image from three empty strings on every call. It holds no episode data, and two
    // calls give distinct instances.
    return new Image("", "", "");
  }
  
  @Override
  public String getMid() {
    return this.id;
  }
  
  @Override
  public String getProgramTitle() {
    // The program title comes from series, which the constructor requires, so no empty-string
    // fallback is needed as in Film.
    return this.series;
  }
  
  @Override
  public final String getId() {
    return this.id;
  }
  
  @Override
  public String getSerie() {
    return this.podcastId;
  }
  
  @Override
  public String getTipText() {
    return null;
  }
  
  @Override
  public long getContentDuration() {
    return this.duration;
  }
  
  /**
   * Hashes only the id, which is all that equals compares.
   */
  @Override
  public int hashCode() {
    return this.id.hashCode();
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
    stringBuilder.append("PodcastEpisode(id=");
    stringBuilder.append(this.id);
    stringBuilder.append(", podcastId=");
    stringBuilder.append(this.podcastId);
    stringBuilder.append(", title=");
    stringBuilder.append(this.title);
    stringBuilder.append(", series=");
    stringBuilder.append(this.series);
    stringBuilder.append(", description=");
    stringBuilder.append(this.description);
    stringBuilder.append(", duration=");
    stringBuilder.append(this.duration);
    stringBuilder.append(", episode=");
    stringBuilder.append(this.episode);
    stringBuilder.append(", file=");
    stringBuilder.append(this.file);
    stringBuilder.append(", publishedAt=");
    stringBuilder.append(this.publishedAt);
    stringBuilder.append(", season=");
    stringBuilder.append(this.season);
    stringBuilder.append(')');
    return stringBuilder.toString();
  }
}
