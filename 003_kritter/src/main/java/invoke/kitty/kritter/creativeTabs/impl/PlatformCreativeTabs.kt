package invoke.kitty.kritter.creativeTabs.impl

import net.minecraft.class_1761

/**
 * Accepts another visibility if either is `all` or both are the same value.
 */
internal infix fun class_1761.class_7705.accepts(
    other: class_1761.class_7705
) = this == class_1761.class_7705.field_40191 || other == class_1761.class_7705.field_40191 || this == other
