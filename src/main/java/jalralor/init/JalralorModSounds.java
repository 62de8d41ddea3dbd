/*
 * Declares the mod's sound events through one deferred register under the jalralor namespace. Each
 * holder resolves to its SoundEvent only after REGISTRY has been attached to the mod event bus and
 * registration has run, so calling get() earlier fails.
 */
package jalralor.init;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class JalralorModSounds {
	public static final DeferredRegister<SoundEvent> REGISTRY = DeferredRegister.create(Registries.SOUND_EVENT, "jalralor");
	/**
	 * createVariableRangeEvent makes hearing range grow with volume: 16 blocks up to volume 1,
	 * then 16 times the volume, so a sound played at volume 2 reaches 32 blocks. For these five
	 * sewing entries the registry id and the sound path are the same string.
	 */
	public static final DeferredHolder<SoundEvent, SoundEvent> SEWING = REGISTRY.register("sewing",
			() -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("jalralor", "sewing")));
	public static final DeferredHolder<SoundEvent, SoundEvent> SEWING_FINISH = REGISTRY.register("sewing_finish",
			() -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("jalralor", "sewing_finish")));
	public static final DeferredHolder<SoundEvent, SoundEvent> SEWING_START = REGISTRY.register("sewing_start",
			() -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("jalralor", "sewing_start")));
	public static final DeferredHolder<SoundEvent, SoundEvent> SEWING_START_V2 = REGISTRY.register("sewing_start_v2",
			() -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("jalralor", "sewing_start_v2")));
	public static final DeferredHolder<SoundEvent, SoundEvent> SEWING_V2 = REGISTRY.register("sewing_v2",
			() -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("jalralor", "sewing_v2")));
	/**
	 * The registry id is jalralor:case_open, but sounds.json must define "case/open". Renaming
	 * either one alone breaks playback without any error.
	 */
	public static final DeferredHolder<SoundEvent, SoundEvent> CASE_OPEN = REGISTRY.register("case_open",
			() -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("jalralor", "case/open")));
	/**
	 * Like CASE_OPEN, the id uses an underscore while the sound path uses a slash, so sounds.json
	 * needs the key case/close.
	 */
	public static final DeferredHolder<SoundEvent, SoundEvent> CASE_CLOSE = REGISTRY.register("case_close",
			() -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("jalralor", "case/close")));
	/**
	 * The sewing open and close sounds follow the same split: ids sewing_open and sewing_close,
	 * sound paths sewing/open and sewing/close.
	 */
	public static final DeferredHolder<SoundEvent, SoundEvent> SEWING_OPEN = REGISTRY.register("sewing_open",
			() -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("jalralor", "sewing/open")));
	public static final DeferredHolder<SoundEvent, SoundEvent> SEWING_CLOSE = REGISTRY.register("sewing_close",
			() -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("jalralor", "sewing/close")));
}
