/*
 * Bootstraps the mod: the constructor subscribes this instance to the game event bus and hooks
 * payload registration and every deferred registry onto the mod event bus. It also registers the
 * common config. Network handlers are declared in registerNetworking, which the mod bus calls when
 * payloads are registered. A small delayed-task scheduler lives here too: queueServerWork stores a
 * runnable with a tick countdown, and tick, run at the end of each server tick, counts every entry
 * down and runs those that reach zero.
 */
package jalralor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.minecraft.util.Tuple;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModLoadingContext;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.ServerTickEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import jalralor.config.JalralorConfig;
import jalralor.init.JalralorModBlockEntities;
import jalralor.init.JalralorModBlocks;
import jalralor.init.JalralorModDataComponents;
import jalralor.init.JalralorModItems;
import jalralor.init.JalralorModKeyMappings;
import jalralor.init.JalralorModMenus;
import jalralor.init.JalralorModSounds;
import jalralor.init.JalralorModTabs;
import jalralor.network.CraftItemPacket;
import jalralor.network.MaskToggleMessage;
import jalralor.network.OpenBackpackMessage;

@Mod("jalralor")
public class JalralorMod {
    public static final Logger LOGGER = LogManager.getLogger(JalralorMod.class);
    public static final String MODID = "jalralor";

    public JalralorMod(IEventBus modEventBus) {
        // Registering the instance is what lets the @SubscribeEvent tick method receive
        // ServerTickEvent.Post; without it, queued work would never run.
        NeoForge.EVENT_BUS.register(this);
        modEventBus.addListener(this::registerNetworking);
        // Register the config
        ModLoadingContext.get().getActiveContainer().registerConfig(ModConfig.Type.COMMON, JalralorConfig.COMMON_SPEC);
        JalralorModSounds.REGISTRY.register(modEventBus);
        JalralorModBlocks.REGISTRY.register(modEventBus);
        JalralorModBlockEntities.REGISTRY.register(modEventBus);
        JalralorModItems.REGISTRY.register(modEventBus);
        JalralorModMenus.REGISTRY.register(modEventBus);
        JalralorModTabs.REGISTRY.register(modEventBus);
        JalralorModDataComponents.DATA_COMPONENTS.register(modEventBus);

        // Key mappings are only hooked when running on the client distribution, so a dedicated
        // server never reaches this call.
        if (FMLEnvironment.dist == Dist.CLIENT) {
            JalralorModKeyMappings.registerClientEvents();
        }
    }

    private void registerNetworking(final RegisterPayloadHandlersEvent event) {
        final PayloadRegistrar registrar = event.registrar("jalralor")
                .versioned("1.0")
                .optional();

        registrar.playToServer(CraftItemPacket.TYPE, CraftItemPacket.STREAM_CODEC, (payload, context) -> 
            CraftItemPacket.handle(payload, context)
        );

        // MaskToggleMessage is accepted in either direction, whereas the other two payloads are
        // only registered from client to server.
        registrar.playBidirectional(
            MaskToggleMessage.TYPE,
            MaskToggleMessage.STREAM_CODEC,
            (payload, context) -> MaskToggleMessage.handleData(payload, context)
        );

        registrar.playToServer(
            OpenBackpackMessage.TYPE,
            OpenBackpackMessage.STREAM_CODEC,
            (payload, context) -> OpenBackpackMessage.handleData(payload, context)
        );
    }

    /**
     * Each entry pairs an action with its remaining ticks. The concurrent queue lets work be added
     * from any thread while tick iterates it, without a ConcurrentModificationException.
     */
    private static final Collection<Tuple<Runnable, Integer>> workQueue = new ConcurrentLinkedQueue<>();

    public static void queueServerWork(int delayTicks, Runnable action) {
        // Delays below 1 are clamped to 1, so a zero or negative delay still waits for the end of
        // the next server tick and never runs inline.
        workQueue.add(new Tuple<>(action, Math.max(1, delayTicks)));
    }

    @SubscribeEvent
    public void tick(ServerTickEvent.Post event) {
        List<Tuple<Runnable, Integer>> actions = new ArrayList<>();
        // Example: a delay of 3 is counted down to 2, then 1, then 0 over three ticks, and the
        // action runs at the end of the third.
        workQueue.forEach(work -> {
            work.setB(work.getB() - 1);
            if (work.getB() <= 0) {
                actions.add(work);
            }
        });
        // Actions only run after the countdown pass. Any work they queue is not counted down until
        // the next tick, and the finished entries leave the queue only after all of them have run.
        actions.forEach(e -> e.getA().run());
        workQueue.removeAll(actions);
    }

}
