/*
 * Draws Brock's backpack model on its block entity. The model is baked once when the renderer is
 * created. Each frame, render centres the pose 1.2 blocks up, turns it to the block's horizontal
 * facing, and flips it about X. It then scales it by 0.8, nudges it along Z and animates it from
 * world time. It draws it lit by the level light at the block's position.
 */
package jalralor.client.renderer.backpack.block;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

import jalralor.block.backpack.BrockBackpackBlockEntity;
import jalralor.client.model.backpack.BrockBackpackModel;

public class BrockBackpackBlockRenderer implements BlockEntityRenderer<BrockBackpackBlockEntity> {
    private final BrockBackpackModel model;

    public BrockBackpackBlockRenderer(BlockEntityRendererProvider.Context context) {
        this.model = new BrockBackpackModel(context.bakeLayer(BrockBackpackModel.LAYER_LOCATION));
    }

    @Override
    public void render(BrockBackpackBlockEntity blockEntity, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight, int packedOverlay) {
        // Balanced by popPose at the end, so the transforms stay local to this block entity.
        poseStack.pushPose();

        // 移动到方块中心，高度设为1.2
        poseStack.translate(0.5f, 1.2f, 0.5f);

        // 获取方块方向
        if (blockEntity.getBlockState().hasProperty(BlockStateProperties.HORIZONTAL_FACING)) {
            // Without a horizontal facing property this turn is left out. Otherwise the negated
            // angle is used: EAST (270) becomes -270 degrees.
            Direction facing = blockEntity.getBlockState().getValue(BlockStateProperties.HORIZONTAL_FACING);
            // 旋转模型，使其正面朝向玩家
            float rotation = -facing.toYRot();
            poseStack.mulPose(com.mojang.math.Axis.YP.rotationDegrees(rotation));
        }

        // The half turn about X negates Y and Z, so the model ends up upside down and facing back
        // to front within the turned frame.
        poseStack.mulPose(com.mojang.math.Axis.XP.rotationDegrees(180));

        // 缩放模型
        float scale = 0.8f;
        // Because scaling precedes the last translate, the offset (0, 0, -0.1) moves the model
        // -0.08 along Z. The X flip then turns this into +0.08.
        poseStack.scale(scale, scale, scale);

        // 调整位置到方块中心
        poseStack.translate(0.0f, 0.0f, -.1f);


        // 设置动画
        float ageInTicks = blockEntity.getLevel() != null ? blockEntity.getLevel().getGameTime() + partialTicks : 0;
        // Age is game time plus partialTicks, and 0 when the block entity has no level. The null
        // entity and zeroed motion arguments leave the age as the only changing input.
        this.model.setupAnim(null, 0, 0, ageInTicks, 0, 0);

        // 计算亮度
        int lightLevel = blockEntity.getLevel() != null ? LevelRenderer.getLightColor(blockEntity.getLevel(), blockEntity.getBlockPos()) : packedLight;

        // 渲染模型
        VertexConsumer vertexConsumer = buffer.getBuffer(RenderType.entityCutoutNoCull(BrockBackpackModel.TEXTURE));
        // Light is read from the level at the block position, falling back to packedLight only
        // with no level. No overlay is applied.
        this.model.renderToBuffer(poseStack, vertexConsumer, lightLevel, OverlayTexture.NO_OVERLAY, 0xFFFFFFFF);

        poseStack.popPose();
    }

    @Override
    public int getViewDistance() {
        // Drawn only within 64 blocks of the camera.
        return 64;
    }
}
