/*
 * Static wrappers around platform calls from newer Android levels: typed Parcel.readParcelable
 * reads, SdkExtensions version queries, PackageManager flag objects and back-callback
 * registration. The typed readParcelable overload, the flag classes and OnBackInvokedDispatcher
 * exist only from API 33, and SdkExtensions only from API 30. Callers must check the running SDK
 * level before calling into this class, because the methods hold no guards themselves.
 */
package androidx.activity;

import android.content.pm.PackageManager;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.ext.SdkExtensions;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import androidx.appcompat.app.d0_2;

import com.bitmovin.player.api.drm.DrmConfig;
import com.bitmovin.player.api.media.TrackType;
import com.bitmovin.player.api.media.subtitle.SubtitleTrack;
import com.bitmovin.player.api.media.thumbnail.ThumbnailTrack;
import com.bitmovin.player.api.offline.ResourceIdentifierCallback;
import com.bitmovin.player.api.source.SourceConfig;
import com.bitmovin.player.api.vr.VrContentType;

public abstract class f_2
{
    public static Object A(Parcel parcel, ClassLoader classLoader) {
        // The typed overload checks that the stored class is of the requested type, and returns
        // null when the parcel holds a null entry.
        return parcel.readParcelable(classLoader, ResourceIdentifierCallback.class);
    }

    public static Object B(Parcel parcel, ClassLoader classLoader) {
        return parcel.readParcelable(classLoader, SubtitleTrack.class);
    }

    public static Object C(Parcel parcel, ClassLoader classLoader) {
        return parcel.readParcelable(classLoader, ThumbnailTrack.class);
    }

    public static Object D(Parcel parcel, ClassLoader classLoader) {
        return parcel.readParcelable(classLoader, DrmConfig.class);
    }

    public static int a() {
        // Reports the extension version available for the given extension id on this device.
        return SdkExtensions.getExtensionVersion(30);
    }

    public static PackageManager.ApplicationInfoFlags d() {
        // 128 is the value of PackageManager.GET_META_DATA, so the returned flags request
        // application meta-data.
        return PackageManager.ApplicationInfoFlags.of(128L);
    }

    public static PackageManager.PackageInfoFlags e() {
        return PackageManager.PackageInfoFlags.of(128L);
    }

    public static Object k(Parcel parcel, ClassLoader classLoader) {
        // Passing Object.class lets any Parcelable class through the type check.
        return parcel.readParcelable(classLoader, Object.class);
    }

    public static int r() {
        return SdkExtensions.getExtensionVersion(31);
    }

    public static Object s(Parcel parcel, ClassLoader classLoader) {
        return parcel.readParcelable(classLoader, TrackType.class);
    }

    public static Object v(Parcel parcel, ClassLoader classLoader) {
        return parcel.readParcelable(classLoader, com.bitmovin.player.core.f1.i_2.class);
    }

    public static void p(OnBackInvokedDispatcher onBackInvokedDispatcher, d0_2 d02) {
        // PRIORITY_OVERLAY places this callback ahead of those registered at default priority, so
        // it receives back events first; d02 must therefore be an OnBackInvokedCallback.
        onBackInvokedDispatcher.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_OVERLAY, d02);
    }

    public static void t(OnBackInvokedDispatcher onBackInvokedDispatcher, OnBackInvokedCallback onBackInvokedCallback) {
        onBackInvokedDispatcher.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_OVERLAY, onBackInvokedCallback);
    }

    public static int u() {
        return SdkExtensions.getExtensionVersion(33);
    }

    public static int w() {
        return SdkExtensions.getExtensionVersion(1000000);
    }

    public static Object x(Parcel parcel, ClassLoader classLoader) {
        return parcel.readParcelable(classLoader, VrContentType.class);
    }

    public static Object z(Parcel parcel, ClassLoader classLoader) {
        return parcel.readParcelable(classLoader, SourceConfig.class);
    }

    public static Object y(Parcel parcel, ClassLoader classLoader) {
        return parcel.readParcelable(classLoader, Parcelable.class);
    }
}
