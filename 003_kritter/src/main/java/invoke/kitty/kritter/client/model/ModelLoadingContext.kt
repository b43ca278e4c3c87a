/*
 * Declares what a model plugin is handed: a way to register per-block-state model resolvers, a way
 * to queue extra model ids, and four events for resolving, loading, pre-bake and post-bake
 * changes. The nested interfaces define what each event callback receives. The integer phase
 * constants are provided alongside those events.
 */
package invoke.kitty.kritter.client.model

import invoke.kitty.kritter.utils.Either
import invoke.kitty.nullevt.Event
import net.minecraft.class_1058
import net.minecraft.class_1087
import net.minecraft.class_1088
import net.minecraft.class_1091
import net.minecraft.class_1100
import net.minecraft.class_2248
import net.minecraft.class_2680
import net.minecraft.class_2960
import net.minecraft.class_3665
import net.minecraft.class_4730
import net.minecraft.class_7775
import java.util.function.Function

interface ModelLoadingContext {
    fun registerBlockStates(block: class_2248, resolver: (BlockStates) -> Unit)

    fun addModel(id: class_2960)

    fun addModels(models: Collection<class_2960>) {
        models.forEach { addModel(it) }
    }

    /**
     * Array.asList returns a list view over the vararg array rather than a copy.
     */
    fun addModels(vararg models: class_2960) {
        addModels(models.asList())
    }

    /**
     * Inside a lambda whose receiver is this context, writing +id queues that id through addModel.
     */
    operator fun class_2960.unaryPlus() {
        addModel(this)
    }

    operator fun Collection<class_2960>.unaryPlus() {
        addModels(this)
    }

    /**
     * Listeners get the resolution context and a requested id, and may return null.
     */
    val resolveModels: Event<(Resolution, class_2960) -> class_1100?>

    val modifyModelsOnLoad: Event<(OnLoad, class_1100) -> class_1100>

    val modifyModelsBeforeBake: Event<(OnBake, class_1100) -> class_1100>

    /**
     * After-bake listeners may both receive and return null.
     */
    val modifyModelsAfterBake: Event<(AfterBake, class_1087?) -> class_1087?>

    companion object {
        // The values run from -1.5 billion up to 2 billion. The top value sits about 147 million
        // below Int.MAX_VALUE, leaving room for higher phases.
        const val OVERRIDE_PHASE = -1_500_000_000

        const val DEFAULT_PHASE = 0

        const val WRAP_PHASE = 1_000_000_000

        const val WRAP_LAST_PHASE = 2_000_000_000
    }

    interface Resolution {
        val bakery: class_1088

        operator fun get(id: class_2960): class_1100
    }

    interface BlockStates : Resolution {
        val block: class_2248

        var class_2680.model: class_1100
    }

    interface OnLoad {
        val id: Either<class_1091, class_2960>
        val bakery: class_1088

        operator fun get(id: class_2960): class_1100
    }

    interface OnBake {
        val id: Either<class_1091, class_2960>
        val spriteGetter: Function<class_4730, class_1058>
        val settings: class_3665
        val baker: class_7775
        val bakery: class_1088
    }

    interface AfterBake : OnBake {
        val sourceModel: class_1100
    }
}
