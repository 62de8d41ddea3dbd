/*
 * Draws the glasses model on the player's head while the head slot holds the Friede glasses. The
 * model is baked once when the layer is built. On each frame it checks the slot, poses the model,
 * moves into head space, draws, and restores the pose stack.
 */
package jalralor.client.renderer.glasses.layer;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;

import jalralor.client.model.FriedeGlasses;
import jalralor.init.JalralorModItems;

/**
 * Draws the worn Friede glasses on the head. Running setupAnim here every frame is what advances
 * the mask toggle's phases.
 */
public class FriedeGlassesLayer extends RenderLayer<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> {
    public static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath("jalralor", "textures/models/armor/friede_glasses.png");
    private final FriedeGlasses model;

    public FriedeGlassesLayer(RenderLayerParent<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> renderer, EntityModelSet modelSet) {
        super(renderer);
        this.model = new FriedeGlasses(modelSet.bakeLayer(FriedeGlasses.LAYER_LOCATION));
    }

    @Override
    public void render(PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, AbstractClientPlayer player, float limbSwing, float limbSwingAmount, float partialTick, float ageInTicks, float netHeadYaw, float headPitch) {
        // Any other head item, or an empty slot, skips both posing and drawing.
        if (!player.getItemBySlot(EquipmentSlot.HEAD).is(JalralorModItems.FRIEDE_GLASSES.get())) return;

        model.setupAnim(player, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
        poseStack.pushPose();
        // Copies the head bone's offset and rotation so the glasses follow head turns; push and
        // pop keep this transform from reaching later layers.
        this.getParentModel().head.translateAndRotate(poseStack);
        // 0xFFFFFFFF is opaque white, so the texture's colours are drawn untinted.
        model.renderToBuffer(poseStack, bufferSource.getBuffer(RenderType.entityCutoutNoCull(TEXTURE)), packedLight, OverlayTexture.NO_OVERLAY, 0xFFFFFFFF);
        poseStack.popPose();
    }
}
