/*
 * Builds tag objects from a shared builder context: each method copies the context with only some
 * fields set, picked by a mask, and pairs the copy with the stored tag factory.
 */
package app.tags;

import app.builder.BuilderContext;
import app.builder.NpoTagFactory;
import app.tracking3.EventFlow;
import app.tracking.NpoTag;
import com.google.firebase.TagPluginsFactory;

public final class BrandTagFactory {
  public final BuilderContext dataBuilder;

  public final NpoTagFactory npoTagFactory;

  public BrandTagFactory(BuilderContext dataBuilder, NpoTagFactory npoTagFactory, int kind) {
    // Both branches assign the same fields, so kind does not change the result.
    if (kind != 1) {
      this.dataBuilder = dataBuilder;
      this.npoTagFactory = npoTagFactory;
      return;
    }
    this.dataBuilder = dataBuilder;
    this.npoTagFactory = npoTagFactory;
  }

  public final NpoTag createNpoTag(int brand, String brandName) {
    // Sets the brand name and the boxed brand number, with mask 249.
    return new NpoTag(BuilderContext.copy(this.dataBuilder, brandName, Integer.valueOf(brand), null, null, null, false, null, 249), this.npoTagFactory);
  }

  public final EventFlow createFirebaseTag(TagPluginsFactory pluginsFactory) {
    // Only the plugins factory is passed, with the mask 127.
    return new EventFlow(BuilderContext.copy(this.dataBuilder, null, null, null, null, null, false, pluginsFactory, 127), this.npoTagFactory);
  }
}
