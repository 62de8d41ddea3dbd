/*
 * Renders a badge case block entity and up to eight of its stacks with a case model baked on first
 * render and kept for every case this renderer draws, so the lid's visible flag is shared state
 * toggled within each call. The model is moved to the block centre, flipped upright and turned to
 * the facing. Then the box is drawn without its lid, the lid is drawn swung about its hinge by the
 * lid angle, and non-empty stacks from slots 0 to 7 are drawn at their slot parts.
 */
package jalralor.client.renderer.cases.renderer.block;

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
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

import jalralor.block.cases.BadgeCaseOceanicBlock;
import jalralor.block.cases.entity.BadgeCaseOceanicBlockEntity;
import jalralor.client.renderer.cases.model.BadgeCaseOceanicModel;

public class BadgeCaseOceanicBlockEntityRenderer implements BlockEntityRenderer<BadgeCaseOceanicBlockEntity> {

    /**
     * Null until first render, then the baked model used for all later frames and cases.
     */
    private BadgeCaseOceanicModel caseModel;

    public BadgeCaseOceanicBlockEntityRenderer(BlockEntityRendererProvider.Context context) {}

    /**
     * First call bakes the layer from the entity model set; later calls return the cached model.
     */
    private BadgeCaseOceanicModel getCaseModel() {
        if (caseModel == null) {
            EntityModelSet models = Minecraft.getInstance().getEntityModels();
            caseModel = new BadgeCaseOceanicModel(models.bakeLayer(BadgeCaseOceanicModel.LAYER_LOCATION));
        }
        return caseModel;
    }

    @Override
    public void render(BadgeCaseOceanicBlockEntity be, float partialTick, PoseStack poseStack,
                       MultiBufferSource buffer, int packedLight, int packedOverlay) {
        BadgeCaseOceanicModel model = getCaseModel();

        poseStack.pushPose();

        // Position and orient the model
        poseStack.translate(0.5, 1.5, 0.5);
        // Negating x and y is a 180° turn about z that puts the y-down model upright with the
        // block centre as pivot.
        poseStack.scale(-1.0f, -1.0f, 1.0f);

        // Rotate based on facing direction
        Direction facing = be.getBlockState().getValue(BadgeCaseOceanicBlock.FACING);
        // EAST gives 90, SOUTH 180, WEST 270, and NORTH or any other value gives 0.
        float yRot = switch (facing) {
            case SOUTH -> 180.0f;
            case EAST -> 90.0f;
            case WEST -> 270.0f;
            default -> 0.0f;
        };
        poseStack.mulPose(Axis.YP.rotationDegrees(yRot));

        // Get vertex consumer for the case texture (no foil)
        VertexConsumer builder = ItemRenderer.getFoilBufferDirect(buffer,
                model.renderType(BadgeCaseOceanicModel.TEXTURE), false, false);

        // Animate lid opening
        float lidRotation = be.getLidAngle(partialTick);

        // Render badge_box without its up part (lid)
        ModelPart uppart = model.getUp();
        boolean uppartOldVisible = uppart.visible;
        // The box render includes its children, so the lid is hidden to avoid drawing it unswung.
        uppart.visible = false;
        model.getBadgeBox().render(poseStack, builder, packedLight, packedOverlay, -1);
        // Restored so the lid render below draws at all and so the shared model is left as it was
        // found.
        uppart.visible = uppartOldVisible;

        // Render the animated lid
        poseStack.pushPose();
        model.getBadgeBox().translateAndRotate(poseStack);
        // Translating to the hinge at 0.5, -1 and 3 pixels (0.03125, -0.0625, 0.1875 blocks),
        // rotating, and translating back swings the lid about that point; at angle 0 the moves
        // cancel.
        poseStack.translate(0.03125f, -0.0625f, 0.1875f);
        poseStack.mulPose(Axis.XP.rotationDegrees(lidRotation));
        poseStack.translate(-0.03125f, 0.0625f, -0.1875f);
        model.getUp().render(poseStack, builder, packedLight, packedOverlay, -1);
        poseStack.popPose();

        // Render items in the inventory
        List<ItemStack> items = new ArrayList<>();

        // Copies no more than eight stacks, and an inventory with fewer slots gives a shorter
        // list.
        for (int i = 0; i < be.getInventory().getSlots() && i < 8; i++) {
            items.add(be.getInventory().getStackInSlot(i));
        }

        for (int i = 0; i < items.size() && i < 8; i++) {
            ItemStack stack = items.get(i);
            if (!stack.isEmpty()) {
                ModelPart slotPart = model.getSlot(i);
                if (slotPart != null) {
                    poseStack.pushPose();
                    // The box transform comes before the slot's, so each item follows the box's
                    // placement then its slot offset.
                    model.getBadgeBox().translateAndRotate(poseStack);
                    slotPart.translateAndRotate(poseStack);

                    // Rotate, scale and render item
                    poseStack.mulPose(Axis.XP.rotationDegrees(90.0f));
                    // 0.0625 = 1/16, so a one-block item model shows one pixel across.
                    float itemScale = 0.0625f;
                    poseStack.scale(itemScale, itemScale, itemScale);

                    BakedModel bakedModel = Minecraft.getInstance().getItemRenderer()
                            .getModel(stack, be.getLevel(), null, 0);
                    Minecraft.getInstance().getItemRenderer()
                            .render(stack, ItemDisplayContext.NONE, false, poseStack,
                                    buffer, packedLight, packedOverlay, bakedModel);

                    poseStack.popPose();
                }
            }
        }

        poseStack.popPose();
    }
}
