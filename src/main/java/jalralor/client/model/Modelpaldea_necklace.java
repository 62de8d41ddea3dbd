/*
 * Builds and renders a fixed-pose necklace mesh made of three parts attached directly to the root.
 * "paldea_necklace" holds a 9 by 4 by 5 band, a stack of small pendant boxes and one rotated
 * child, while "bone2" and "bone" are each a single box of zero size. The constructor looks up the
 * same three names, and rendering draws all three in turn.
 */
package jalralor.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

public class Modelpaldea_necklace<T extends Entity> extends EntityModel<T> {
	// This layer location should be baked with EntityRendererProvider.Context in the entity renderer and passed into this model's constructor
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(new ResourceLocation("jalralor", "modelpaldea_necklace"), "main");
	public final ModelPart paldea_necklace;
	public final ModelPart bone2;
	public final ModelPart bone;

	/**
	 * All three names sit directly under root, not nested, so each is looked up from root and each
	 * must be rendered on its own.
	 */
	public Modelpaldea_necklace(ModelPart root) {
		this.paldea_necklace = root.m_171324_("paldea_necklace");
		this.bone2 = root.m_171324_("bone2");
		this.bone = root.m_171324_("bone");
	}

	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.m_171576_();

		// The pendant boxes near y 3 are layered at depths -2.65, -2.8 and -2.89, and their
		// deformations range from 0.05 to -0.2. The box at x 0 with texture offset (5, 16) is the
		// right-hand twin of the one at x -1, which uses the same offset.
		PartDefinition paldea_necklace = partdefinition.m_171599_("paldea_necklace", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-4.5F, -0.5F, -2.5F, 9.0F, 4.0F, 5.0F, new CubeDeformation(0.0F))
		.m_171514_(0, 9).m_171488_(-1.0F, 3.0F, -2.65F, 2.0F, 2.0F, 1.0F, new CubeDeformation(0.0F))
		.m_171514_(6, 13).m_171488_(-0.5F, 3.0F, -2.8F, 1.0F, 2.0F, 1.0F, new CubeDeformation(-0.1F))
		.m_171514_(5, 16).m_171488_(-1.0F, 3.0F, -2.89F, 1.0F, 2.0F, 1.0F, new CubeDeformation(-0.2F))
		.m_171514_(5, 16).m_171480_().m_171488_(0.0F, 3.0F, -2.89F, 1.0F, 2.0F, 1.0F, new CubeDeformation(-0.2F)).m_171555_(false)
		.m_171514_(6, 9).m_171488_(-1.0F, 3.0F, -2.65F, 2.0F, 2.0F, 1.0F, new CubeDeformation(0.05F))
		.m_171514_(0, 0).m_171488_(-0.5F, 4.5F, -2.65F, 1.0F, 1.0F, 1.0F, new CubeDeformation(-0.25F))
		.m_171514_(0, 14).m_171488_(-0.5F, 5.25F, -2.65F, 1.0F, 0.0F, 1.0F, new CubeDeformation(-0.1F))
		.m_171514_(0, 2).m_171488_(-0.5F, 2.25F, -2.75F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 0.0F, 0.0F));

		// This 1-unit cube is turned an eighth turn about z, so it shows as a diamond. It is
		// shrunk by 0.26 on every side, which leaves 1 - 2 * 0.26 = 0.48 per edge.
		paldea_necklace.m_171599_("cube_r1", CubeListBuilder.m_171558_().m_171514_(0, 17).m_171488_(-0.5F, -0.5F, -0.5F, 1.0F, 1.0F, 1.0F, new CubeDeformation(-0.26F)), PartPose.m_171423_(0.0F, 5.25F, -2.15F, 0.0F, 0.0F, 0.7854F));

		// This box has size 0 by 0 by 0 at (0, 3.75, -2), so it adds a point rather than a
		// surface. bone below is identical.
		partdefinition.m_171599_("bone2", CubeListBuilder.m_171558_().m_171514_(4, 2).m_171488_(0.0F, 3.75F, -2.0F, 0.0F, 0.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 0.0F, 0.0F));

		partdefinition.m_171599_("bone", CubeListBuilder.m_171558_().m_171514_(4, 2).m_171488_(0.0F, 3.75F, -2.0F, 0.0F, 0.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 0.0F, 0.0F));
		// Every texture offset above is read against this 32 by 32 texture size.
		return LayerDefinition.m_171565_(meshdefinition, 32, 32);
	}

	/**
	 * This hook is empty, so no part moves with the entity.
	 */
	@Override
	public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
	}

	@Override
	public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
		// The three root parts are drawn in this order with the same light, overlay and colour
		// values. The child cube_r1 is drawn along with paldea_necklace.
		paldea_necklace.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
		bone2.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
		bone.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
	}
}
