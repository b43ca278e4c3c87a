@file:JvmName("KittyConfigurationTaskKt")

package invoke.kitty.kritter.network.impl.configuration

import invoke.kitty.kritter.network.api.configuration.ConfigurationTask
import invoke.kitty.kritter.utils.mapBacked
import net.minecraft.class_8605

/**
 * The task type is built from the key's name.
 */
val ConfigurationTask.Key.type: class_8605.class_8606 by mapBacked { class_8605.class_8606(name) }
