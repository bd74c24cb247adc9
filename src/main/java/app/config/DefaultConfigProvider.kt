package app.config

import kotlin.reflect.jvm.internal.impl.builtins.DefaultBuiltIns as DefaultConfig

internal object DefaultConfigProvider : () -> DefaultConfig {
  /**
   * Each call returns the shared DefaultBuiltIns instance, made on first use.
   */
  override fun invoke(): DefaultConfig = DefaultConfig.Instance
}
