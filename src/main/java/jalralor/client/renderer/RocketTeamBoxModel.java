package jalralor.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.Model;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

/**
 * Placeholder briefcase geometry (the art is not recreated), laid out as the box renderers expect.
 */
public class RocketTeamBoxModel extends Model {
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("jalralor", "rocketteamboxmodel"), "main");
    public static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath("jalralor", "textures/block/rocket_team_briefcase.png");
    private final ModelPart root;
    private final ModelPart badgeBox;
    private final ModelPart up;
    private final ModelPart[] slots = new ModelPart[22];

    public RocketTeamBoxModel(ModelPart root) {
        super(RenderType::entityCutoutNoCull);
        this.root = root;
        this.badgeBox = root.getChild("badge_box");
        this.up = badgeBox.getChild("up");
        for (int i = 0; i < slots.length; i++)
            slots[i] = badgeBox.getChild("slot_" + i);
    }

    /**
     * badge_box at y 24 sits on the floor under the block renderer's flip. The renderers set the
     * lid's rotation, so "up" is pivoted on the hinge at the back top edge. The 22 slots lie on the
     * base like the menu: a row of 6 at the back, then two rows of 8.
     */
    public static LayerDefinition createBodyLayer() {
        MeshDefinition meshdefinition = new MeshDefinition();
        PartDefinition badgeBox = meshdefinition.getRoot().addOrReplaceChild("badge_box", CubeListBuilder.create().texOffs(0, 0).addBox(-9.0F, -2.0F, -5.0F, 18.0F, 2.0F, 10.0F, new CubeDeformation(0.0F)), PartPose.offset(0.0F, 24.0F, 0.0F));
        badgeBox.addOrReplaceChild("up", CubeListBuilder.create().texOffs(0, 12).addBox(-9.0F, -2.0F, -10.0F, 18.0F, 2.0F, 10.0F, new CubeDeformation(0.0F)), PartPose.offset(0.0F, -2.0F, 5.0F));
        for (int i = 0; i < 22; i++) {
            int row = i < 6 ? 0 : (i - 6) / 8 + 1;
            int col = i < 6 ? i : (i - 6) % 8;
            float x = (row == 0 ? -5.0F : -7.0F) + 2.0F * col;
            badgeBox.addOrReplaceChild("slot_" + i, CubeListBuilder.create(), PartPose.offset(x, -2.0F, 3.0F - 3.0F * row));
        }
        return LayerDefinition.create(meshdefinition, 64, 64);
    }

    public ModelPart getBadgeBox() {
        return badgeBox;
    }

    public ModelPart getUp() {
        return up;
    }

    public ModelPart getSlot(int i) {
        return slots[i];
    }

    @Override
    public void renderToBuffer(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, int color) {
        root.render(poseStack, vertexConsumer, packedLight, packedOverlay, color);
    }
}
