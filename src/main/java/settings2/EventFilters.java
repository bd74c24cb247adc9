package settings2;

import i6.StandardKeys;

import java.util.LinkedHashSet;

import y6.ParamKey;
import y6.RawKey;

public abstract class EventFilters {
    public static final LinkedHashSet KEYS;
    public static final ParamKey FALLBACK_KEY;

    static {
        Iterable<RawKey> keys = i4.CollectionUtils.listOf(new RawKey[]{StandardKeys.PRIMARY_KEY, StandardKeys.STRICT_KEY, StandardKeys.LENIENT_KEY, StandardKeys.SCOPE_KEY, StandardKeys.POLICY_KEY, StandardKeys.INFO_KEY});
        // LinkedHashSet keeps the listed order and keeps one entry if two raw keys give equal
        // ParamKeys.
        LinkedHashSet linkedHashSet = new LinkedHashSet();
        for (RawKey rawKey : keys) {
            linkedHashSet.add(ParamKey.of(rawKey));
        }
        KEYS = linkedHashSet;
        // Held apart from KEYS.
        FALLBACK_KEY = ParamKey.of(StandardKeys.FALLBACK);
    }
}
