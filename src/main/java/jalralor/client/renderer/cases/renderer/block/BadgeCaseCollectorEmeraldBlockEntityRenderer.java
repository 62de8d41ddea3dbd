/*
 * Renders the collector badge case with its green texture: the body, a lid rotated about a hinge
 * by the block entity's interpolated lid angle, and each filled badge slot shown as a tiny flat
 * item. The model is baked on the first render and cached in a field for reuse. One outer pose
 * carries the placement and facing rotation for all parts. The lid and each badge get an inner
 * push and pop, so no transform leaks from one part to the next.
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

import jalralor.block.cases.BadgeCaseCollectorBlock;
import jalralor.block.cases.entity.BadgeCaseCollectorEmeraldBlockEntity;
import jalralor.client.renderer.cases.model.BadgeCaseCollectorModel;

public class BadgeCaseCollectorEmeraldBlockEntityRenderer implements BlockEntityRenderer<BadgeCaseCollectorEmeraldBlockEntity> {

    /**
     * Null until first use, then the one baked model this renderer draws with.
     */
    private BadgeCaseCollectorModel caseModel;

    /**
     * Bakes the collector layer from the client's entity model set once, then keeps returning it.
     */
    private BadgeCaseCollectorModel getCaseModel() {
        if (this.caseModel == null) {
            EntityModelSet entityModels = Minecraft.getInstance().getEntityModels();
            this.caseModel = new BadgeCaseCollectorModel(
                    entityModels.bakeLayer(BadgeCaseCollectorModel.LAYER_LOCATION)
            );
        }
        return this.caseModel;
    }

    /**
     * The context is not read, because the model is baked later in getCaseModel.
     */
    public BadgeCaseCollectorEmeraldBlockEntityRenderer(BlockEntityRendererProvider.Context context) {
    }

    @Override
    public void render(BadgeCaseCollectorEmeraldBlockEntity blockEntity, float partialTick, PoseStack poseStack,
                       MultiBufferSource buffer, int packedLight, int packedOverlay) {

        BadgeCaseCollectorModel caseModel = getCaseModel();

        poseStack.pushPose();
        // Sets the origin to the block's centre in X and Z, 1.5 blocks up. After the flip below
        // inverts X and Y, model y = 24 pixels (24/16 = 1.5) sits at the block floor.
        poseStack.translate(0.5, 1.5, 0.5);
        poseStack.scale(-1.0F, -1.0F, 1.0F);

        // Rotate based on block direction
        Direction facing = blockEntity.getBlockState().getValue(BadgeCaseCollectorBlock.FACING);
        // NORTH and any other facing map to 0 degrees. For example, EAST rotates 90 degrees about
        // Y, and everything drawn afterwards follows that turn.
        float rotation = switch (facing) {
            case SOUTH -> 180.0F;
            case EAST -> 90.0F;
            case WEST -> 270.0F;
            default -> 0.0F;
        };
        poseStack.mulPose(Axis.YP.rotationDegrees(rotation));

        // Render case with green texture
        VertexConsumer vertexConsumer = ItemRenderer.getFoilBufferDirect(buffer,
                caseModel.renderType(BadgeCaseCollectorModel.TEXTURE_GREEN), false, false);

        // Get lid angle from block entity
        float lidAngle = blockEntity.getLidAngle(partialTick);

        // Temporarily hide "up" part from base render to avoid double rendering
        ModelPart upPart = caseModel.getUp();
        // The original flag is kept, so the restore returns the model to its earlier state
        // whatever that was.
        boolean oldUpVisible = upPart.visible;
        upPart.visible = false;

        // Render base (badgeBox)
        caseModel.getBadgeBox().render(poseStack, vertexConsumer, packedLight, packedOverlay, 0xFFFFFFFF);

        // Restore visibility for animation
        upPart.visible = oldUpVisible;

        // Render lid with animation
        poseStack.pushPose();
        // The lid starts from the badge box transform to line up with the box it normally belongs
        // to.
        caseModel.getBadgeBox().translateAndRotate(poseStack);
        // With the rotation and the reverse translate, this pivots the lid about (0.03125,
        // -0.0625, 0.1875), which is 0.5, 1 and 3 model pixels, not about the box origin. At 0
        // degrees the lid stays closed as modelled.
        poseStack.translate(0.03125F, -0.0625F, 0.1875F);
        poseStack.mulPose(Axis.XP.rotationDegrees(lidAngle));
        // Removes the hinge offset again, so the net effect is the rotation alone.
        poseStack.translate(-0.03125F, 0.0625F, -0.1875F);
        caseModel.getUp().render(poseStack, vertexConsumer, packedLight, packedOverlay, 0xFFFFFFFF);
        // Ends the lid pose, so the badges are placed from the case pose.
        poseStack.popPose();

        // Render ONLY filled badge slots (max 8 badges)
        List<ItemStack> slotStacks = new ArrayList<>();

        // Collect the stacks of the first 8 slots
        for (int i = 0; i < blockEntity.getInventory().getSlots() && i < 8; i++) {
            // Takes up to the first 8 stacks. A smaller inventory yields fewer entries, and an
            // inventory with no slots yields none.
            slotStacks.add(blockEntity.getInventory().getStackInSlot(i));
        }

        // The loop index also names the slot whose model part is used.
        for (int i = 0; i < slotStacks.size() && i < 8; i++) {
            ItemStack stack = slotStacks.get(i);
            // Empty stacks are not drawn.
            if (!stack.isEmpty()) {
                ModelPart slotPart = caseModel.getSlot(i);
                // If the model has no part for this slot, the badge is skipped entirely.
                if (slotPart != null) {
                    poseStack.pushPose();
                    // Translate to slot position
                    caseModel.getBadgeBox().translateAndRotate(poseStack);
                    // The position combines the box transform and then this slot part's offset and
                    // rotation.
                    slotPart.translateAndRotate(poseStack);
                    poseStack.mulPose(Axis.XP.rotationDegrees(90.0F)); // Lay flat
                    // 0.0625 is 1/16, so a full-block item model shrinks to a single model pixel.
                    poseStack.scale(0.0625F, 0.0625F, 0.0625F); // Scale for single item

                    // Looked up with a null entity and seed 0.
                    BakedModel itemModel = Minecraft.getInstance().getItemRenderer()
                            .getModel(stack, blockEntity.getLevel(), null, 0);
                    // Drawn with the NONE display context and the left-hand flag off, using the
                    // block's light and overlay.
                    Minecraft.getInstance().getItemRenderer().render(
                            stack,
                            ItemDisplayContext.NONE,
                            false,
                            poseStack,
                            buffer,
                            packedLight,
                            packedOverlay,
                            itemModel
                    );
                    // Returns the stack to the case pose for the next badge.
                    poseStack.popPose();
                }
            }
        }

        // Closes the first push, so the pose stack goes back to the caller unchanged.
        poseStack.popPose();
    }
}
