package jalralor.init;

import com.mojang.serialization.Codec;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.codec.ByteBufCodecs;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class JalralorModDataComponents {
	public static final DeferredRegister<DataComponentType<?>> DATA_COMPONENTS = DeferredRegister.create(Registries.DATA_COMPONENT_TYPE, "jalralor");
	/**
	 * Number of filled slots on a case or box item. The item renderers fall back to it to draw
	 * placeholder badges, so it is saved with the stack and sent to clients.
	 */
	public static final DeferredHolder<DataComponentType<?>, DataComponentType<Integer>> FILLED_SLOTS = DATA_COMPONENTS.register("filled_slots",
			() -> DataComponentType.<Integer>builder().persistent(Codec.INT).networkSynchronized(ByteBufCodecs.INT).build());
}
