/*
 * Carries the position and hand byte used to open a backpack menu, and CODEC writes the position
 * and then the byte. A negative hand such as BLOCK means block mode, and 0 or more means item
 * mode.
 */
package jalralor.world.inventory;

import io.netty.buffer.ByteBuf;

import net.minecraft.core.BlockPos;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;

public record ContainerOpenData(BlockPos pos, byte hand) {
    public static final byte BLOCK = -1;
    public static final byte MAIN_HAND = 0;
    public static final byte OFF_HAND = 1;
    public static final byte ARMOR = 2;

    public static final StreamCodec<ByteBuf, ContainerOpenData> CODEC = StreamCodec.composite(
            BlockPos.STREAM_CODEC, ContainerOpenData::pos,
            ByteBufCodecs.BYTE, ContainerOpenData::hand,
            ContainerOpenData::new);

    public boolean isItemMenu() {
        return hand >= 0;
    }
}
