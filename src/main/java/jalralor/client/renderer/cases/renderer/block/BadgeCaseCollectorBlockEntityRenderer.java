/*
 * Renders the plain collector badge case: the body, a lid turned on its hinge by the block
 * entity's interpolated lid angle, and the contents of up to 8 badge slots as flat miniature
 * items. The model is baked lazily on the first render and cached in a field. An outer pose sets
 * position and facing for everything. The lid and each badge are wrapped in their own push and
 * pop, so each starts from the case pose.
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
import jalralor.block.cases.entity.BadgeCaseCollectorBlockEntity;
import jalralor.client.renderer.cases.model.BadgeCaseCollectorModel;

public class BadgeCaseCollectorBlockEntityRenderer implements BlockEntityRenderer<BadgeCaseCollectorBlockEntity> {

    /**
     * Null before the first render, then holds the baked model reused by all later calls.
     */
    private BadgeCaseCollectorModel caseModel;

    /**
     * On the first call, bakes the layer from the client's global entity model set. Every later
     * call returns that same instance.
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
     * The context goes unused, because the model is created in getCaseModel when first needed.
     */
    public BadgeCaseCollectorBlockEntityRenderer(BlockEntityRendererProvider.Context context) {
    }

    @Override
    public void render(BadgeCaseCollectorBlockEntity blockEntity, float partialTick, PoseStack poseStack,
                       MultiBufferSource buffer, int packedLight, int packedOverlay) {

        BadgeCaseCollectorModel caseModel = getCaseModel();

        poseStack.pushPose();
        // Places the origin at the block's horizontal centre, 1.5 blocks up. Once the next line
        // flips X and Y, a point 24 model pixels down (24/16 = 1.5) meets the block's bottom.
        poseStack.translate(0.5, 1.5, 0.5);
        poseStack.scale(-1.0F, -1.0F, 1.0F);

        // Rotate based on block direction
        Direction facing = blockEntity.getBlockState().getValue(
                BadgeCaseCollectorBlock.FACING
        );
        // NORTH and any facing not listed give 0 degrees. For example, SOUTH gives 180, turning
        // the whole case, lid and badges included, to face the other way.
        float rotation = switch (facing) {
            case SOUTH -> 180.0F;
            case EAST -> 90.0F;
            case WEST -> 270.0F;
            default -> 0.0F;
        };
        poseStack.mulPose(Axis.YP.rotationDegrees(rotation));

        // Render case base
        VertexConsumer vertexConsumer = ItemRenderer.getFoilBufferDirect(buffer,
                caseModel.renderType(BadgeCaseCollectorModel.TEXTURE), false, false);

        // Get lid angle from block entity
        float lidAngle = blockEntity.getLidAngle(partialTick);

        // Temporarily hide "up" part from base render to avoid double rendering
        ModelPart upPart = caseModel.getUp();
        // Saves the current flag, so the restore below reinstates it as it was rather than forcing
        // true.
        boolean oldUpVisible = upPart.visible;
        upPart.visible = false;

        // Render base (badgeBox)
        caseModel.getBadgeBox().render(poseStack, vertexConsumer, packedLight, packedOverlay, 0xFFFFFFFF);

        // Restore visibility for animation
        upPart.visible = oldUpVisible;

        // Render lid with animation
        poseStack.pushPose();
        // The lid begins from the badge box transform, so it stays aligned with the box it is
        // drawn apart from.
        caseModel.getBadgeBox().translateAndRotate(poseStack);
        // With the rotation and the opposite translate, this makes the lid turn about the hinge at
        // (0.03125, -0.0625, 0.1875), which is 0.5, 1 and 3 model pixels. An angle of 0 keeps the
        // lid in its modelled closed pose.
        poseStack.translate(0.03125F, -0.0625F, 0.1875F);
        poseStack.mulPose(Axis.XP.rotationDegrees(lidAngle));
        // Cancels the hinge offset, so only the rotation stays in effect.
        poseStack.translate(-0.03125F, 0.0625F, -0.1875F);
        caseModel.getUp().render(poseStack, vertexConsumer, packedLight, packedOverlay, 0xFFFFFFFF);
        // Discards the lid transforms, so the badges start from the case pose.
        poseStack.popPose();

        // Render ONLY filled badge slots (max 8 badges)
        List<ItemStack> slotStacks = new ArrayList<>();

        // Collect the stacks of the first 8 slots
        for (int i = 0; i < blockEntity.getInventory().getSlots() && i < 8; i++) {
            // Gathers no more than the first 8 stacks. If the inventory has fewer slots, the list
            // is shorter, and with none it is empty.
            slotStacks.add(blockEntity.getInventory().getStackInSlot(i));
        }

        // Each index is both the position in the list and the slot whose model part is fetched.
        for (int i = 0; i < slotStacks.size() && i < 8; i++) {
            ItemStack stack = slotStacks.get(i);
            // Nothing is drawn for an empty slot.
            if (!stack.isEmpty()) {
                ModelPart slotPart = caseModel.getSlot(i);
                // A slot without a model part is skipped, so any item in it stays unseen.
                if (slotPart != null) {
                    poseStack.pushPose();
                    // Translate to slot position
                    caseModel.getBadgeBox().translateAndRotate(poseStack);
                    // The badge gets the box transform, then the slot part's own offset and
                    // rotation.
                    slotPart.translateAndRotate(poseStack);
                    poseStack.mulPose(Axis.XP.rotationDegrees(90.0F)); // Lay flat
                    // 1/16 scale: an item model one block wide becomes one model pixel wide.
                    poseStack.scale(0.0625F, 0.0625F, 0.0625F); // Scale for single item

                    // Fetched with no entity and a constant seed of 0.
                    BakedModel itemModel = Minecraft.getInstance().getItemRenderer()
                            .getModel(stack, blockEntity.getLevel(), null, 0);
                    // Rendered in the NONE display context with the left-hand flag off, lit by the
                    // block's light and overlay values.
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
                    // Returns to the case pose before the next slot.
                    poseStack.popPose();
                }
            }
        }

        // Pairs with the opening push, leaving the caller's stack exactly as received.
        poseStack.popPose();
    }
}
