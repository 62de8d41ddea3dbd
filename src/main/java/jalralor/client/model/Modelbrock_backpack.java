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
 * Backpack model built from a body, side pouches, a rolled item and four shoulder straps, all
 * fixed in place.
 */
public class Modelbrock_backpack<T extends Entity> extends EntityModel<T> {
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(new ResourceLocation("jalralor", "modelbrock_backpack"), "main");
	public final ModelPart brock_backpack;
	public final ModelPart bone;

	/**
	 * The lookup names must match the root children defined in createBodyLayer.
	 */
	public Modelbrock_backpack(ModelPart root) {
		this.brock_backpack = root.m_171324_("brock_backpack");
		this.bone = root.m_171324_("bone");
	}

	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.m_171576_();

		// The two side pouches reuse texture region (14, 25), with one of them mirrored, so both
		// sides show the same image flipped.
		PartDefinition brock_backpack = partdefinition.m_171599_("brock_backpack", CubeListBuilder.m_171558_().m_171514_(0, 22).m_171488_(-3.4411F, 4.5762F, 5.0F, 7.0F, 4.0F, 1.0F, new CubeDeformation(0.0F))
				.m_171514_(0, 6).m_171488_(-3.9411F, 2.6762F, 2.5F, 8.0F, 7.0F, 3.0F, new CubeDeformation(0.0F))
				.m_171514_(14, 25).m_171480_().m_171488_(3.5589F, 4.5762F, 3.0F, 1.0F, 4.0F, 2.0F, new CubeDeformation(0.0F)).m_171555_(false)
				.m_171514_(14, 25).m_171488_(-4.5589F, 4.5762F, 3.0F, 1.0F, 4.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 0.0F, 0.0F));

		// Rotating 2.3562 radians (135 degrees) about x tilts these small blocks back over the top
		// of the pack.
		brock_backpack.m_171599_("cube_r1", CubeListBuilder.m_171558_()
				.m_171514_(22, 12).m_171480_().m_171488_(-2.9911F, -1.5F, -1.0F, 1.0F, 3.0F, 2.0F, new CubeDeformation(0.0F)).m_171555_(false)
				.m_171514_(22, 12).m_171488_(1.9911F, -1.5F, -1.0F, 1.0F, 3.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 2.3226F, 3.4494F, 2.3562F, 0.0F, 0.0F));

		brock_backpack.m_171599_("cube_r2", CubeListBuilder.m_171558_().m_171514_(22, 12).m_171480_().m_171488_(-3.0F, -1.5F, -1.5F, 1.0F, 3.0F, 2.0F, new CubeDeformation(0.0F)).m_171555_(false)
				.m_171514_(22, 12).m_171488_(1.9823F, -1.5F, -1.5F, 1.0F, 3.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0089F, 4.1762F, 4.4243F, -1.5708F, 0.0F, 0.0F));

		// Negative inflation of -0.5 and -0.3002 shrinks the rolled cubes so the nested layers do
		// not share surfaces; the slightly different amounts keep their faces apart.
		brock_backpack.m_171599_("cube_r3", CubeListBuilder.m_171558_().m_171514_(22, 6).m_171488_(2.0F, -1.5F, -1.5F, 1.0F, 3.0F, 3.0F, new CubeDeformation(0.0F))
				.m_171514_(22, 6).m_171480_().m_171488_(-2.9823F, -1.5F, -1.5F, 1.0F, 3.0F, 3.0F, new CubeDeformation(0.0F)).m_171555_(false)
				.m_171514_(0, 0).m_171488_(-4.8823F, -1.5F, -1.5F, 10.0F, 3.0F, 3.0F, new CubeDeformation(-0.5F))
				.m_171514_(0, 16).m_171488_(-4.3823F, -1.5F, -1.5F, 9.0F, 3.0F, 3.0F, new CubeDeformation(-0.3002F)), PartPose.m_171423_(-0.0089F, 2.6762F, 3.8029F, -0.7854F, 0.0F, 0.0F));

		// The strap cubes use tiny shrinks (-0.001, -0.002) so overlapping strap pairs do not
		// flicker; 0.1745 radians is about 10 degrees.
		brock_backpack.m_171599_("cube_r4", CubeListBuilder.m_171558_().m_171514_(19, 17).m_171488_(-1.0F, 1.5F, -2.5F, 2.0F, 5.0F, 5.0F, new CubeDeformation(-0.001F)), PartPose.m_171423_(2.75F, -1.5F, 0.0F, 0.0F, 0.0F, -0.1745F));

		brock_backpack.m_171599_("cube_r5", CubeListBuilder.m_171558_().m_171514_(0, 28).m_171488_(-1.0F, 1.5F, -2.5F, 2.0F, 5.0F, 5.0F, new CubeDeformation(-0.002F)), PartPose.m_171423_(4.1392F, 3.0751F, 0.0F, 0.0F, 0.0F, 0.1745F));

		// Mirrored copy of cube_r5 with x and rotation negated, so the same texture covers the
		// left side.
		brock_backpack.m_171599_("cube_r6", CubeListBuilder.m_171558_().m_171514_(0, 28).m_171480_().m_171488_(-1.0F, 1.5F, -2.5F, 2.0F, 5.0F, 5.0F, new CubeDeformation(-0.002F)).m_171555_(false), PartPose.m_171423_(-4.1392F, 3.0751F, 0.0F, 0.0F, 0.0F, -0.1745F));

		brock_backpack.m_171599_("cube_r7", CubeListBuilder.m_171558_().m_171514_(19, 17).m_171480_().m_171488_(-1.0F, 1.5F, -2.5F, 2.0F, 5.0F, 5.0F, new CubeDeformation(-0.001F)).m_171555_(false), PartPose.m_171423_(-2.75F, -1.5F, 0.0F, 0.0F, 0.0F, 0.1745F));

		// A zero-size cube means bone draws nothing and only provides a pivot at (0, 8.75, 4.25).
		partdefinition.m_171599_("bone", CubeListBuilder.m_171558_().m_171514_(2, 2).m_171488_(-1.0F, -2.0F, 1.0F, 0.0F, 0.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 8.75F, 4.25F));

		// Texture offsets up to (22, 12) plus cube size must stay within this 64 by 64 sheet.
		return LayerDefinition.m_171565_(meshdefinition, 64, 64);
	}

	/**
	 * Animation is left empty, so the parts never move with the entity.
	 */
	@Override
	public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {

	}

	@Override
	public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
		brock_backpack.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay,red, green, blue, alpha);
		bone.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
	}
}
