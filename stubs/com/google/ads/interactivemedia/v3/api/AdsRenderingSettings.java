// Stand-in for the IMA ads SDK's rendering settings: which ad media and UI elements may be used.
package com.google.ads.interactivemedia.v3.api;

import java.util.Collections;
import java.util.List;
import java.util.Set;

public class AdsRenderingSettings {
    private List<String> mimeTypes = Collections.emptyList();
    private Set<UiElement> uiElements = Collections.emptySet();

    AdsRenderingSettings() {
    }

    public List<String> getMimeTypes() {
        return mimeTypes;
    }

    public void setMimeTypes(List<String> mimeTypes) {
        this.mimeTypes = mimeTypes;
    }

    public Set<UiElement> getUiElements() {
        return uiElements;
    }

    public void setUiElements(Set<UiElement> uiElements) {
        this.uiElements = uiElements;
    }
}
