/*
 * Builds one of two cache objects from the holder's context, picked by kind. Kind 0 sizes an
 * in-memory pool from the app's heap class and wraps it together with a tracker. Every other kind
 * returns one disk cache that is shared through static fields of a2.c_2. That disk cache is
 * created under a lock on the first call and reused after that, with its size taken from the
 * volume that holds the cache directory.
 */
package app.di2

import android.app.ActivityManager
import android.content.Context
import android.content.pm.ApplicationInfo
import android.os.StatFs
import androidx.core.content.ContextCompat

class CacheFactory(
    @JvmField val context: ContextHolder,
    @JvmField val kind: Int
) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> {
            val poolTracker = v2.j_2()
            val maxSize = calculateMaxPoolSize(context.context)
            // A positive size picks h_2 with that limit and the tracker; a size of zero falls back
            // to a, which gets only the tracker.
            val bitmapPool = if (maxSize > 0) v2.h_2(maxSize, poolTracker) else v2.a(poolTracker)
            v2.e_2(bitmapPool, poolTracker)
        }
        else -> synchronized(a2.c_2.n) {
            // Reading and storing a2.c_2.o under the lock on a2.c_2.n happens as one step, so two
            // threads can't each build and publish a disk cache.
            var diskCache = a2.c_2.o
            if (diskCache == null) {
                val fileSystem = ye.m_2.a_3
                val dispatcher = b8.l0_2.b
                val directory = ue.l_2.m(a5.z_2.N2(b3.f_2.d(context.context)))
                var maxSize = 10485760L
                try {
                    // mkdir makes sure StatFs is given an existing path; if either call throws,
                    // maxSize stays at 10 MiB. Example: a 1 GiB volume gives 1073741824 × 0.02 ≈
                    // 21474836 bytes, which stays as is, while a 100 GiB volume gives about 2 GiB,
                    // which is cut to 262144000.
                    val directoryFile = directory.d()
                    directoryFile.mkdir()
                    val stats = StatFs(directoryFile.absolutePath)
                    // 2% of the volume, kept between 10 MiB and 250 MiB
                    maxSize = (stats.blockCountLong * 0.02 * stats.blockSizeLong).toLong()
                        .coerceIn(10485760L, 262144000L)
                } catch (e: Exception) {
                    // keep the minimum size
                }
                diskCache = q2.l_2(maxSize, directory, fileSystem, dispatcher)
                a2.c_2.o = diskCache
            }
            diskCache
        }
    }
}

/**
 * Returns a byte limit as a share of the heap class: 15% on low-RAM devices and 20% otherwise. If
 * a service lookup throws, including the !! on a null service, it uses 20% and a class of 256 MiB
 * instead.
 */
private fun calculateMaxPoolSize(context: Context): Int {
    val percent = try {
        val service = ContextCompat.getSystemService(
            context,
            ActivityManager::class.java
        )!!
        if (service.isLowRamDevice) 0.15 else 0.2
    } catch (e: Exception) {
        0.2
    }

    if (percent <= 0.0) return 0
    val memoryClass = try {
        val service = ContextCompat.getSystemService(
            context, ActivityManager::class.java
            )!!
        // With FLAG_LARGE_HEAP set, the larger heap class reported by the service is used.
        val isLargeHeap = context.applicationInfo.flags and ApplicationInfo.FLAG_LARGE_HEAP != 0
        if (isLargeHeap) service.largeMemoryClass else service.memoryClass
    } catch (e: Exception) {
        256
    }

    // The memory class is in MiB, hence the two factors of 1024; e.g. 0.2 × 256 × 1048576 =
    // 53687091 bytes.
    return (percent * memoryClass * 1024 * 1024).toInt()
}
