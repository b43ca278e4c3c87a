// Stand-in for ktindy's annotation bootstrap: annotation instances as proxies.
package invoke.kitty.ktindy

import java.lang.invoke.MethodHandles
import java.lang.invoke.MethodType
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy
import java.util.Arrays
import java.util.Objects

object AnnotationImplBootstrap {
    /**
     * An instance of the annotation [type] whose members take the values given in [arguments] as alternating names and
     * values, the others their defaults; equals, hashCode and toString follow java.lang.annotation.Annotation.
     */
    @JvmStatic
    fun annotationInstance(lookup: MethodHandles.Lookup, name: String, type: Class<*>, vararg arguments: Any?): Annotation {
        require(type.isAnnotation) { "${type.name} is not an annotation" }
        val given = (arguments.indices step 2).associate { arguments[it] as String to arguments[it + 1] }
        val members = type.declaredMethods.associateBy { it.name }
        given.keys.firstOrNull { it !in members }?.let { throw IllegalArgumentException("${type.name} has no member $it") }
        val values = members.mapValues { (member, method) ->
            val value = if (member in given) given[member] else method.defaultValue
            require(MethodType.methodType(method.returnType).wrap().returnType().isInstance(value)) {
                "${type.name}.$member needs a ${method.returnType.name}, not $value"
            }
            value!!
        }
        // Arrays.deepHashCode of a one-element array is 31 plus the element's hash, arrays hashed by content.
        val hash = values.entries.sumOf { (127 * it.key.hashCode()) xor (Arrays.deepHashCode(arrayOf(it.value)) - 31) }
        return Proxy.newProxyInstance(type.classLoader, arrayOf(type), InvocationHandler { self, called, args ->
            when (called.name) {
                "annotationType" -> type
                "equals" -> self === args[0] || type.isInstance(args[0]) && members.all { (member, method) ->
                    Objects.deepEquals(values[member], method.apply { trySetAccessible() }.invoke(args[0]))
                }
                "hashCode" -> hash
                "toString" -> "@${type.name}(" + values.entries.joinToString { "${it.key}=${Arrays.deepToString(arrayOf(it.value)).removeSurrounding("[", "]")}" } + ")"
                else -> values.getValue(called.name)
            }
        }) as Annotation
    }
}
