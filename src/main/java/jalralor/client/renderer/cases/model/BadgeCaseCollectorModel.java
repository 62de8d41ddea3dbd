/*
 * Builds a case base with a lid part and eight cube-less slot parts, then caches them after baking
 * so renderers can pose the lid and place items at each slot. createBodyLayer defines the part
 * names the constructor looks up, so the two must change together. renderToBuffer draws from the
 * root, which carries the lid and slots along as children of badge_box.
 */
package jalralor.client.renderer.cases.model;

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
 * Placeholder case geometry (the art is not recreated), laid out as the case renderers expect. The
 * other case models reuse it under their own layer and texture.
 */
public class BadgeCaseCollectorModel extends Model {
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("jalralor", "badgecasecollectormodel"), "main");
    public static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath("jalralor", "textures/block/badge_case_collector.png");
    public static final ResourceLocation TEXTURE_BLUE = ResourceLocation.fromNamespaceAndPath("jalralor", "textures/block/badge_case_collector_azure.png");
    public static final ResourceLocation TEXTURE_GREEN = ResourceLocation.fromNamespaceAndPath("jalralor", "textures/block/badge_case_collector_emerald.png");
    private final ModelPart root;
    private final ModelPart badgeBox;
    private final ModelPart up;
    /**
     * Sized to match the eight slots made in createBodyLayer; a larger array would make the
     * constructor ask for a slot name that was never defined.
     */
    private final ModelPart[] slots = new ModelPart[8];

    public BadgeCaseCollectorModel(ModelPart root) {
        // entityCutoutNoCull draws back faces and cuts out transparent texels, so the thin base
        // and lid show from either side.
        super(RenderType::entityCutoutNoCull);
        this.root = root;
        this.badgeBox = root.getChild("badge_box");
        this.up = badgeBox.getChild("up");
        for (int i = 0; i < slots.length; i++)
            slots[i] = badgeBox.getChild("slot_" + i);
    }

    /**
     * badge_box at y 24 sits on the floor under the block renderer's flip. The lid's back edge is
     * the hinge (0.5, -1, 3) the renderers turn it about; the slots lie on the base in two rows of
     * four.
     */
    public static LayerDefinition createBodyLayer() {
        MeshDefinition meshdefinition = new MeshDefinition();
        // The 10 by 1 by 6 base spans y -1 to 0 below the pivot; its texture net is 2 × (6 + 10) =
        // 32 wide and 6 + 1 = 7 tall, filling rows 0 to 6, so the lid's net starts at row 7.
        PartDefinition badgeBox = meshdefinition.getRoot().addOrReplaceChild("badge_box", CubeListBuilder.create().texOffs(0, 0).addBox(-5.0F, -1.0F, -3.0F, 10.0F, 1.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.offset(0.0F, 24.0F, 0.0F));
        badgeBox.addOrReplaceChild("up", CubeListBuilder.create().texOffs(0, 7).addBox(-5.0F, -2.0F, -3.0F, 10.0F, 1.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.offset(0.0F, 0.0F, 0.0F));
        // Slot i takes column i % 4 and row i / 4; for i = 5 that is column 1, row 1, giving x =
        // -3.75 + 2.5 = -1.25 and z = -1.5 + 3 = 1.5, all at y -1, the base's top face.
        for (int i = 0; i < 8; i++)
            badgeBox.addOrReplaceChild("slot_" + i, CubeListBuilder.create(), PartPose.offset(-3.75F + 2.5F * (i % 4), -1.0F, -1.5F + 3.0F * (i / 4)));
        return LayerDefinition.create(meshdefinition, 64, 64);
    }

    public ModelPart getBadgeBox() {
        return badgeBox;
    }

    public ModelPart getUp() {
        return up;
    }

    public ModelPart getSlot(int i) {
        // i must lie from 0 to 7; any other value throws ArrayIndexOutOfBoundsException.
        return slots[i];
    }

    @Override
    public void renderToBuffer(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, int color) {
        root.render(poseStack, vertexConsumer, packedLight, packedOverlay, color);
    }
}
