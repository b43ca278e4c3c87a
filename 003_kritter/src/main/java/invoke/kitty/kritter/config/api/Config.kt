package invoke.kitty.kritter.config.api

import invoke.kitty.kritter.config.validation.ValidationResult
import invoke.kitty.kritter.platform.Platform
import invoke.kitty.kritter.serialization.builtins.minecraftSerializersModule

import java.util.concurrent.ConcurrentHashMap

import kotlinx.serialization.KSerializer
import kotlinx.serialization.StringFormat
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule

/**
 * A configuration: its [ConfigField]s are declared as delegated properties of a subclass, and
 * [initialize] names them and registers the config under [id].
 */
@Suppress("UNCHECKED_CAST")
abstract class Config(
    val id: String,
    val serializers: SerializersModule = minecraftSerializersModule,
) : ConfigElementContainer {
    override val containedElements: MutableList<ConfigElementImpl> = mutableListOf()

    /**
     * The format values are written in, as in the "Default" comment line.
     */
    val format: StringFormat = Json { serializersModule = serializers }

    val fields: List<ConfigField<*>>
        get() = mutableListOf<ConfigField<*>>().also { list -> containedElements.forEach { it.accept(FieldCollector, list) } }

    /**
     * Writes every field's value by name; reading sets the decoded values into this config's
     * fields (each validated as it is set) and returns this config.
     */
    val serializer: KSerializer<Config> by lazy(LazyThreadSafetyMode.PUBLICATION) {
        val fields = fields
        object : KSerializer<Config> {
            override val descriptor = buildClassSerialDescriptor(id) { fields.forEach { element(it.name, it.type.descriptor) } }

            override fun serialize(encoder: Encoder, value: Config) = encoder.encodeStructure(descriptor) {
                fields.forEachIndexed { i, field ->
                    encodeSerializableElement(descriptor, i, field.type.serializer as KSerializer<Any?>, field.value)
                }
            }

            override fun deserialize(decoder: Decoder): Config = decoder.decodeStructure(descriptor) {
                fun read(i: Int) {
                    (fields[i] as ConfigField<Any?>).value =
                        decodeSerializableElement(descriptor, i, fields[i].type.serializer as KSerializer<Any?>)
                }
                if (decodeSequentially()) fields.indices.forEach(::read)
                else while (true) read(decodeElementIndex(descriptor).takeIf { it != CompositeDecoder.DECODE_DONE } ?: break)
                this@Config
            }
        }
    }

    private val snapshots = ConcurrentHashMap<String, Map<ConfigField<*>, Any?>>()

    /**
     * Keeps the current values of the fields [filter] accepts (all when null) under [key],
     * replacing an earlier snapshot of that key.
     */
    fun takeSnapshot(key: String, filter: ((ConfigField<*>) -> Boolean)?) {
        snapshots[key] = fields.filter(filter ?: { true }).associateWith { it.value }
    }

    /**
     * Sets the values kept under [key] back and forgets the snapshot; nothing happens without one.
     */
    fun restoreSnapshot(key: String) {
        snapshots.remove(key)?.forEach { (field, value) -> (field as ConfigField<Any?>).value = value }
    }

    fun initialize() {
        register(this)
        containedElements.forEach { it.initialize(this, this, id) }
    }

    private object FieldCollector : ConfigElementVisitor<MutableList<ConfigField<*>>> {
        override fun visitField(field: ConfigField<*>, data: MutableList<ConfigField<*>>) {
            data += field
        }
    }

    /**
     * The initialized configs by id. [init] initializes the configs that mods declare as
     * "kritter:config" entrypoints.
     */
    companion object Registry {
        const val ENTRYPOINT = "kritter:config"

        private val configs = ConcurrentHashMap<String, Config>()

        val all: Collection<Config>
            get() = configs.values

        operator fun get(id: String): Config? = configs[id]

        private fun register(config: Config) {
            check(configs.putIfAbsent(config.id, config) == null) { "A config with id ${config.id} is already registered" }
        }

        fun init() {
            Platform.getEntrypoints(ENTRYPOINT, Config::class.java).forEach { it.instance.initialize() }
        }
    }
}

/**
 * Hands each field whose last validation result has messages to [consumer], leaving it Passed.
 */
fun Config.consumeErrors(consumer: (ConfigField<*>, ValidationResult) -> Unit) {
    for (field in fields) {
        val result = field.lastValidationResult
        if (result.messages.isEmpty()) continue
        field.lastValidationResult = ValidationResult.Passed
        consumer(field, result)
    }
}
