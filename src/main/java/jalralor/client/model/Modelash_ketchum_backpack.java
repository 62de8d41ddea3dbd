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

/**
 * Static backpack model with four angled strap cubes and one empty anchor part.
 */
public class Modelash_ketchum_backpack<T extends Entity> extends EntityModel<T> {
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(new ResourceLocation("jalralor", "modelash_ketchum_backpack"), "main");
	public final ModelPart backpack;
	public final ModelPart arm;

	/**
	 * These names must match the root children built in createBodyLayer.
	 */
	public Modelash_ketchum_backpack(ModelPart root) {
		this.backpack = root.m_171324_("backpack");
		this.arm = root.m_171324_("arm");
	}

	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.m_171576_();

		// The second cube has zero depth, which makes it a flat panel whose texture shows from the
		// front and back.
		PartDefinition backpack = partdefinition.m_171599_("backpack", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-5.0131F, 0.3982F, 2.49F, 10.0F, 12.0F, 5.0F, new CubeDeformation(0.0F))
				.m_171514_(9, 17).m_171488_(-2.0131F, -2.6018F, 2.489F, 4.0F, 3.0F, 0.0F, new CubeDeformation(0.0F))
				.m_171514_(0, 29).m_171488_(-4.0131F, 5.3982F, 7.49F, 8.0F, 6.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 0.0F, 0.0F));

		backpack.m_171599_("cube_r1", CubeListBuilder.m_171558_().m_171514_(14, 17).m_171488_(-1.0F, -1.0F, -1.0F, 2.0F, 7.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(3.6934F, 0.5412F, -1.5F, 0.0F, 0.0F, 0.3927F));

		// Shrinking by 0.02 keeps the lower straps from sharing faces with the upper ones; 2.7489
		// radians is about 157.5 degrees.
		backpack.m_171599_("cube_r2", CubeListBuilder.m_171558_().m_171514_(0, 17).m_171488_(-1.0F, -2.0F, -1.0F, 2.0F, 7.0F, 5.0F, new CubeDeformation(-0.02F)), PartPose.m_171423_(3.3108F, 9.9385F, -1.5F, 0.0F, 0.0F, 2.7489F));

		backpack.m_171599_("cube_r3", CubeListBuilder.m_171558_().m_171514_(23, 24).m_171488_(-1.0F, -2.0F, -1.0F, 2.0F, 7.0F, 5.0F, new CubeDeformation(-0.02F)), PartPose.m_171423_(-3.3108F, 9.9385F, -1.5F, 0.0F, 0.0F, -2.7489F));

		backpack.m_171599_("cube_r4", CubeListBuilder.m_171558_().m_171514_(28, 12).m_171488_(-1.0F, -1.0F, -1.0F, 2.0F, 7.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-3.6934F, 0.5412F, -1.5F, 0.0F, 0.0F, -0.3927F));

		// The arm cube has zero size, so it renders nothing and only marks a point.
		partdefinition.m_171599_("arm", CubeListBuilder.m_171558_().m_171514_(4, 2).m_171488_(1.0F, 2.25F, 5.0F, 0.0F, 0.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 0.0F, 0.0F));

		// Texture offsets assume a 64 by 64 sheet.
		return LayerDefinition.m_171565_(meshdefinition, 64, 64);
	}

	@Override
	public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {

	}

	@Override
	public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
		// Only the parts drawn here appear on screen; the arm adds no visible geometry.
		backpack.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay,red, green, blue, alpha);
		arm.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
	}
}
