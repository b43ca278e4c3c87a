/*
 * Each function tests a class_2680 against a class_6862 or class_6885 of class_2248, or against
 * one class_2248, by forwarding to a single class_2680 method; the tag forms and isIn forms reach
 * the same calls.
 */
package invoke.kitty.kritter.utils.extensions

import net.minecraft.class_2248
import net.minecraft.class_2680
import net.minecraft.class_6862
import net.minecraft.class_6885

fun class_6862<class_2248>.contains(state: class_2680) = state.method_26164(this)

fun class_6885<class_2248>.contains(state: class_2680) = state.method_40143(this)

fun class_2680.isIn(tag: class_6862<class_2248>) = this.method_26164(tag)

fun class_2680.isIn(set: class_6885<class_2248>) = this.method_40143(set)

fun class_2680.isOf(block: class_2248) = this.method_27852(block)
