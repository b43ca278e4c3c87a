package invoke.kitty.kritter.client.platform.fabric
