package invoke.kitty.kritter.registry.impl
