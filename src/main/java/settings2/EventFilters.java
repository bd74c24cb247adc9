/*
 * Holds fixed class identifiers for a set of JVM annotation names, built once when the class first
 * loads. The static block turns six annotation names (metadata, JetBrains not-null and nullable,
 * target, retention, documented) into top-level class ids kept in an insertion-ordered set. The
 * repeatable annotation's id is built separately, outside that set.
 */
package settings2;

import java.util.LinkedHashSet;

import kotlin.collections.CollectionsKt;
import kotlin.reflect.jvm.internal.impl.load.java.JvmAnnotationNames;
import kotlin.reflect.jvm.internal.impl.name.ClassId;
import kotlin.reflect.jvm.internal.impl.name.FqName;

public abstract class EventFilters {
    public static final LinkedHashSet KEYS;
    public static final ClassId FALLBACK_KEY;

    static {
        Iterable<FqName> keys = CollectionsKt.listOf(new FqName[]{JvmAnnotationNames.METADATA_FQ_NAME, JvmAnnotationNames.JETBRAINS_NOT_NULL_ANNOTATION, JvmAnnotationNames.JETBRAINS_NULLABLE_ANNOTATION, JvmAnnotationNames.TARGET_ANNOTATION, JvmAnnotationNames.RETENTION_ANNOTATION, JvmAnnotationNames.DOCUMENTED_ANNOTATION});
        // LinkedHashSet keeps the listed order and keeps one entry if two names give equal class
        // ids.
        LinkedHashSet linkedHashSet = new LinkedHashSet();
        for (FqName name : keys) {
            linkedHashSet.add(ClassId.topLevel(name));
        }
        KEYS = linkedHashSet;
        FALLBACK_KEY = ClassId.topLevel(JvmAnnotationNames.REPEATABLE_ANNOTATION);
    }
}
