/*
 * Renders a solar badge case block entity in three passes under one outer pose. The first draws
 * the case body with the lid hidden. The second draws the lid, rotated by the block entity's lid
 * angle for the partial tick. The third draws the non-empty stacks among the first eight inventory
 * slots as small items on the model's slot parts. getCaseModel bakes the model once, on the first
 * render call. Each inner pass pushes its own pose and starts again from the badge box's
 * transform, so every push is paired with a pop.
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

import jalralor.block.cases.BadgeCaseSolarBlock;
import jalralor.block.cases.entity.BadgeCaseSolarBlockEntity;
import jalralor.client.renderer.cases.model.BadgeCaseSolarModel;

/**
 * Solar Badge Case Block Entity Renderer
 * Renders the solar badge case with a lid animation and badges inside
 */
public class BadgeCaseSolarBlockEntityRenderer implements BlockEntityRenderer<BadgeCaseSolarBlockEntity> {
    
    /**
     * Stays null until the first render bakes it.
     */
    private BadgeCaseSolarModel caseModel;
    
    public BadgeCaseSolarBlockEntityRenderer(BlockEntityRendererProvider.Context context) {}
    
    private BadgeCaseSolarModel getCaseModel() {
        // The constructor's context goes unused; the layer comes from the global entity model set.
        if (this.caseModel == null) {
            EntityModelSet models = Minecraft.getInstance().getEntityModels();
            this.caseModel = new BadgeCaseSolarModel(models.bakeLayer(BadgeCaseSolarModel.LAYER_LOCATION));
        }
        return this.caseModel;
    }
    
    @Override
    public void render(BadgeCaseSolarBlockEntity be, float partialTick, PoseStack poseStack,
                       MultiBufferSource buffer, int packedLight, int packedOverlay) {
        BadgeCaseSolarModel model = getCaseModel();
        
        poseStack.pushPose();
        // Centres the model in the block and raises it 1.5 blocks before the X and Y flip, which
        // turns the Y-down model upright.
        poseStack.translate(0.5, 1.5, 0.5);
        poseStack.scale(-1.0F, -1.0F, 1.0F);
        
        // Apply facing rotation
        Direction facing = be.getBlockState().getValue(BadgeCaseSolarBlock.FACING);
        // Only SOUTH, EAST and WEST rotate; NORTH and every other value keep 0 degrees.
        float yRot = switch (facing) {
            case SOUTH -> 180.0F;
            case EAST -> 90.0F;
            case WEST -> 270.0F;
            default -> 0.0F;
        };
        poseStack.mulPose(Axis.YP.rotationDegrees(yRot));
        
        // This is a plain case texture buffer: the false flags leave out the glint.
        VertexConsumer builder = ItemRenderer.getFoilBufferDirect(buffer, model.renderType(BadgeCaseSolarModel.TEXTURE), false, false);
        
        // Render base case (without lid)
        float lidRotation = be.getLidAngle(partialTick);
        ModelPart upPart = model.getUp();
        boolean upVisible = upPart.visible;
        // Hides the lid for the body pass and then puts back its earlier flag, which keeps the lid
        // out of this pass and leaves the model unchanged for later frames.
        upPart.visible = false;
        model.getBadgeBox().render(poseStack, builder, packedLight, packedOverlay, -1);
        upPart.visible = upVisible;
        
        // Render lid with animation
        poseStack.pushPose();
        model.getBadgeBox().translateAndRotate(poseStack);
        // Pivot at (0.03125, -0.0625, 0.1875) in badge box space: the lid angle is applied about X
        // around this point.
        poseStack.translate(0.03125F, -0.0625F, 0.1875F);
        poseStack.mulPose(Axis.XP.rotationDegrees(lidRotation));
        poseStack.translate(-0.03125F, 0.0625F, -0.1875F);
        model.getUp().render(poseStack, builder, packedLight, packedOverlay, -1);
        poseStack.popPose();
        
        // Render badges from inventory
        List<ItemStack> slots = new ArrayList<>();
        // Copies the first min(slot count, 8) stacks, so extra inventory slots are never drawn.
        for (int i = 0; i < be.getInventory().getSlots() && i < 8; i++) {
            slots.add(be.getInventory().getStackInSlot(i));
        }
        for (int i = 0; i < slots.size() && i < 8; i++) {
            ItemStack slotStack = slots.get(i);
            if (!slotStack.isEmpty()) {
                ModelPart slotPart = model.getSlot(i);
                // If the model has no slot part for this index, that badge is not drawn.
                if (slotPart != null) {
                    poseStack.pushPose();
                    model.getBadgeBox().translateAndRotate(poseStack);
                    slotPart.translateAndRotate(poseStack);
                    poseStack.mulPose(Axis.XP.rotationDegrees(90));
                    float badgeScale = 0.0625F;
                    // The 0.0625 scale makes each badge one sixteenth of its normal item size.
                    poseStack.scale(badgeScale, badgeScale, badgeScale);
                    BakedModel badgeItemModel = Minecraft.getInstance().getItemRenderer().getModel(slotStack, be.getLevel(), null, 0);
                    Minecraft.getInstance().getItemRenderer().render(slotStack, ItemDisplayContext.NONE, false, poseStack, buffer, packedLight, packedOverlay, badgeItemModel);
                    poseStack.popPose();
                }
            }
        }
        
        poseStack.popPose();
    }
}
