package app.config

import builtins.DefaultConfig

internal object DefaultConfigProvider : () -> DefaultConfig {
  /**
   * Each call returns the value held by DefaultConfig.lazyInstance.
   */
  override fun invoke(): DefaultConfig = DefaultConfig.lazyInstance.value
}
