/*
 * Builds and draws a hat-shaped model with one top-level part, "hat", which holds four boxes and
 * two child pieces. createBodyLayer describes the mesh and its 64 by 64 texture layout, and
 * LAYER_LOCATION names that layer. The constructor receives the built root and keeps the "hat"
 * part. The pose method is empty, so the hat never animates on its own. Drawing goes through that
 * one stored part.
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

public class Modelpikachu_hat<T extends Entity> extends EntityModel<T> {
	/**
	 * The layer key is namespace jalralor, path modelpikachu_hat, layer name "main", and it is the
	 * only link between this class and createBodyLayer.
	 */
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(new ResourceLocation("jalralor", "modelpikachu_hat"), "main");
	public final ModelPart hat;
	public Modelpikachu_hat(ModelPart root) {
		// The name here must match the part name given in createBodyLayer, or the hat field gets
		// no part.
		this.hat = root.m_171324_("hat");
	}
	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.m_171576_();

		// The first box has the widest inflation (0.6) and the other three use 0.1. Each box has
		// its own texture offset inside the 64 by 64 sheet set at the end of this method.
		PartDefinition hat = partdefinition.m_171599_("hat", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-4.0F, -11.0F, -4.0F, 8.0F, 5.0F, 8.0F, new CubeDeformation(0.6F))
		.m_171514_(0, 13).m_171488_(-3.5F, -12.7F, -3.5F, 7.0F, 1.0F, 7.0F, new CubeDeformation(0.1F))
		.m_171514_(0, 21).m_171488_(-4.0F, -6.5F, -8.7F, 8.0F, 1.0F, 4.0F, new CubeDeformation(0.1F))
		.m_171514_(21, 13).m_171488_(-3.0F, -6.5F, -9.9F, 6.0F, 1.0F, 1.0F, new CubeDeformation(0.1F)), PartPose.m_171419_(0.0F, 0.0F, 0.0F));

		// cube_r1 and cube_r2 use the same texture offset (24,0) and the same box numbers. They
		// sit at opposite x offsets (4 and -4) with opposite last angles (0.3927 and -0.3927), so
		// they form a mirrored pair. Only this one adds the m_171480_ and m_171555_(false) calls
		// around its box.
		hat.m_171599_("cube_r1", CubeListBuilder.m_171558_().m_171514_(24, 0).m_171480_().m_171488_(-2.5F, -4.5F, 0.0F, 5.0F, 8.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(4.0F, -13.7F, 0.0F, 0.0F, 0.0F, 0.3927F));

		hat.m_171599_("cube_r2", CubeListBuilder.m_171558_().m_171514_(24, 0).m_171488_(-2.5F, -4.5F, 0.0F, 5.0F, 8.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-4.0F, -13.7F, 0.0F, 0.0F, 0.0F, -0.3927F));
		return LayerDefinition.m_171565_(meshdefinition, 64, 64);
	}
	/**
	 * An empty body leaves every part at the pose built in createBodyLayer, whatever the entity is
	 * doing.
	 */
	@Override
	public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
	}
	@Override
	public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
		// The two pieces are added under hat rather than the root, so this single call is the
		// model's only draw, and light, overlay and color pass through unchanged.
		hat.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
	}



}
