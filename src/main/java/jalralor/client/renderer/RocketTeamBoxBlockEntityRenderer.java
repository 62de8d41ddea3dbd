/*
 * Draws the box when it is placed as a block. It builds the case model once, centres it on the
 * block, flips it upright and turns it to the block's FACING value. It then sets the lid bone to
 * the block entity's interpolated lid angle and draws the case. The case batch is flushed before
 * any items are drawn. Finally, each non-empty stack among the first 22 inventory slots is drawn
 * inside the slot bone with the same index.
 */
package jalralor.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.core.Direction;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

import jalralor.block.RocketTeamBoxBlock;
import jalralor.block.entity.RocketTeamBoxBlockEntity;

// Renderizado de la caja cuando se coloca en el suelo como bloque
public class RocketTeamBoxBlockEntityRenderer implements BlockEntityRenderer<RocketTeamBoxBlockEntity> {

    /**
     * Stays null until the first render, then holds one model instance that this renderer reuses
     * for every box it draws.
     */
    private RocketTeamBoxModel caseModel;

    public RocketTeamBoxBlockEntityRenderer(BlockEntityRendererProvider.Context context) {
    }

    /**
     * The constructor bakes nothing, so the first call here bakes the layer from the client's
     * entity model set and caches it.
     */
    private RocketTeamBoxModel getCaseModel() {
        if (caseModel == null) {
            EntityModelSet models = Minecraft.getInstance().getEntityModels();
            caseModel = new RocketTeamBoxModel(models.bakeLayer(RocketTeamBoxModel.LAYER_LOCATION));
        }
        return caseModel;
    }

    @Override
    public void render(RocketTeamBoxBlockEntity be, float partialTick, PoseStack poseStack,
            MultiBufferSource buffer, int packedLight, int packedOverlay) {

        RocketTeamBoxModel model = getCaseModel();
        poseStack.pushPose();

        // Centres the model horizontally and raises its origin by 1.5 blocks. The negative X/Y
        // scale on the next line then flips the model upright.
        poseStack.translate(0.5, 1.5, 0.5);
        poseStack.scale(-1.0F, -1.0F, 1.0F);

        Direction facing = be.getBlockState().getValue(RocketTeamBoxBlock.FACING);
        // NORTH, and any value not listed, falls to 0. For example, a box facing EAST is turned
        // 90° about +Y.
        float yRot = switch (facing) {
            case SOUTH -> 180;
            case EAST -> 90;
            case WEST -> 270;
            default -> 0;
        };

        poseStack.mulPose(Axis.YP.rotationDegrees(yRot));

        VertexConsumer builder = ItemRenderer.getFoilBufferDirect(buffer, model.renderType(RocketTeamBoxModel.TEXTURE),
                false, false);

        // The lid angle comes from the block entity at this partial tick, in degrees. It is
        // converted to radians for the bone.
        float lidRotation = be.getLidAngle(partialTick);

        // Rotación de la tapa
        model.getUp().xRot = (float) Math.toRadians(lidRotation);
        // The cached model is shared by every box, so yRot and zRot are reset each frame and no
        // rotation carries over from another render.
        model.getUp().yRot = 0;
        model.getUp().zRot = 0;

        // A colour of -1 sets every channel to full, so the case is drawn untinted.
        model.getBadgeBox().render(poseStack, builder, packedLight, packedOverlay, -1);

        // Force the batch flush for the case render type
        if (buffer instanceof MultiBufferSource.BufferSource bufferSource) {
            // The flush only happens when the buffer source is a BufferSource. Any other
            // implementation skips it.
            bufferSource.endBatch(model.renderType(RocketTeamBoxModel.TEXTURE));
        }

        // Copia el contenido del inventario (máximo 22 slots)
        List<ItemStack> slots = new ArrayList<>();
        // At most 22 stacks are copied. A smaller inventory yields a shorter list.
        for (int i = 0; i < be.getInventory().getSlots() && i < 22; i++) {
            slots.add(be.getInventory().getStackInSlot(i));
        }

        // Renderiza por cada slot
        for (int i = 0; i < slots.size() && i < 22; i++) {
            ItemStack slotStack = slots.get(i);
            if (!slotStack.isEmpty()) {
                // getSlot may return null for an index. That stack is then skipped rather than
                // drawn.
                ModelPart slotPart = model.getSlot(i);
                if (slotPart != null) {
                    poseStack.pushPose();
                    // Applying the case's transform and then the slot bone's places the item where
                    // the bone sits. The 90° X turn and the 1/16 scale then size it to one slot.
                    model.getBadgeBox().translateAndRotate(poseStack);
                    slotPart.translateAndRotate(poseStack);
                    poseStack.mulPose(Axis.XP.rotationDegrees(90));

                    float badgeScale = 0.0625F; //Tamaño del item en el model de la caja

                    poseStack.scale(badgeScale, badgeScale, badgeScale);

                    BakedModel badgeModel = Minecraft.getInstance()
                            .getItemRenderer().getModel(slotStack, be.getLevel(), null, 0);

                    // Block items use NONE, models with a custom renderer use FIXED, and
                    // everything else uses GUI.
                    ItemDisplayContext ctx;
                    if (slotStack.getItem() instanceof BlockItem) {
                        ctx = ItemDisplayContext.NONE;
                    } else if (badgeModel.isCustomRenderer()) {
                        ctx = ItemDisplayContext.FIXED;
                    } else {
                        ctx = ItemDisplayContext.GUI;
                    }

                    Minecraft.getInstance().getItemRenderer().render(slotStack, ctx, false, poseStack, buffer,
                            packedLight, packedOverlay, badgeModel);
                    // Popping here restores the case transform, so each slot starts from the same
                    // base.
                    poseStack.popPose();
                }
            }
        }

        poseStack.popPose();
    }
}
