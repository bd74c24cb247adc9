// Stand-in for the cast SDK's status codes of cast sessions and requests.
package com.google.android.gms.cast;

import com.google.android.gms.common.api.CommonStatusCodes;

public final class CastStatusCodes {
    public static final int SUCCESS = CommonStatusCodes.SUCCESS;

    private CastStatusCodes() {
    }
}
