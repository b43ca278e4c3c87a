/*
 * Chat text components for config sync and edit outcomes, each built from a translation key and
 * styled with one formatting constant; the sync-failure and edit-failure messages share the same
 * constant.
 */
package invoke.kitty.kritter.config.impl.sync

import invoke.kitty.kritter.utils.component.translatable

import net.minecraft.class_124
import net.minecraft.class_2561

internal val CONFIG_SYNC_FAILED: class_2561 = translatable("messages.kittyconfig.sync.failed").method_27692(class_124.field_1061)

internal val CONFIG_EDIT_DENIED: class_2561 = translatable("messages.kittyconfig.edit.denied").method_27692(class_124.field_1079)
internal val CONFIG_EDIT_FAILED: class_2561 = translatable("messages.kittyconfig.edit.failed").method_27692(class_124.field_1061)
internal val CONFIG_EDIT_SUCCESS: class_2561 = translatable("messages.kittyconfig.edit.success").method_27692(class_124.field_1060)
