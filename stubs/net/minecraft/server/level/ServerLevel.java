// Stand-in for the host's class net.minecraft.server.level.ServerLevel.
package net.minecraft.server.level;

import java.util.function.BooleanSupplier;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.DimensionDataStorage;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.loading.FMLEnvironment;

public class ServerLevel extends Level {
    private final MinecraftServer server;
    private final DimensionDataStorage dataStorage;

    public ServerLevel(MinecraftServer server) {
        super(false);
        this.server = server;
        this.dataStorage = new DimensionDataStorage(server.registryAccess());
    }

    @Override
    public RegistryAccess registryAccess() {
        return server.registryAccess();
    }

    public DimensionDataStorage getDataStorage() {
        return dataStorage;
    }

    /** Where a client runs, its level takes the new state and the block entity's update packet. */
    @Override
    public void sendBlockUpdated(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
        // The host instead marks the block for its chunk tracker to send to players; here nothing
        // is sent outside a client run.
        if (FMLEnvironment.dist != Dist.CLIENT || Minecraft.getInstance() == null) return;
        Level client = Minecraft.getInstance().level;
        client.setBlock(pos, newState, flags);
        BlockEntity be = getBlockEntity(pos), clientBe = client.getBlockEntity(pos);
        if (be != null && clientBe != null && be.getUpdatePacket() instanceof ClientboundBlockEntityDataPacket packet)
            clientBe.onDataPacket(null, packet, client.registryAccess());
    }

    public void tick(BooleanSupplier hasTimeLeft) {
        tickBlockEntities();
    }
}
