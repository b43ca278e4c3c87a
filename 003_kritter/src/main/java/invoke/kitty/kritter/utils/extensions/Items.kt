/*
 * Item helpers: membership and identity tests each forward to one class_1799 method. The asStack
 * forms build a new class_1799 by reducing their receiver through method_8389, then calling
 * method_7854.
 */
package invoke.kitty.kritter.utils.extensions

import invoke.kitty.kritter.registry.api.entry.RegistryEntry

import java.util.function.Predicate

import net.minecraft.class_1792
import net.minecraft.class_1799
import net.minecraft.class_1935
import net.minecraft.class_6862
import net.minecraft.class_6880

fun class_6862<class_1792>.contains(stack: class_1799) = stack.method_31573(this)

/**
 * Reducing with method_8389 first lets any class_1935 be compared against the stack's value.
 */
fun class_1799.isOf(item: class_1935) = this.method_31574(item.method_8389())

fun class_1799.isOf(holder: class_6880<out class_1792>) = this.method_41406(holder)

fun class_1799.matches(predicate: Predicate<class_6880<class_1792>>) = this.method_41407(predicate)

fun class_1935.asStack(): class_1799 = this.method_8389().method_7854()

fun RegistryEntry<out class_1935>.asStack(): class_1799 = this.get().method_8389().method_7854()

/**
 * The function is invoked on every call, so the class_1935 is resolved only when a stack is built.
 */
fun (() -> class_1935).asStack() = this().asStack()
