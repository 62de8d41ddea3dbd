/*
 * Builds and renders a fixed-pose, bike-shaped mesh. createBodyLayer describes a tree of boxes: a
 * root part "bike" holds the frame pieces and two child parts, "frontwheel" and "backwheel", and
 * each wheel carries its own rim pieces. The LayerDefinition it returns is meant to be baked into
 * the ModelPart that the constructor receives, and the constructor looks up the same three names,
 * so the names in both methods must match. Rendering draws only "bike", and the wheels hang
 * beneath it. The animation hook is empty, so nothing moves here.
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

public class Modelmisty_bike<T extends Entity> extends EntityModel<T> {
	// This layer location should be baked with EntityRendererProvider.Context in the entity renderer and passed into this model's constructor
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(new ResourceLocation("jalralor", "modelmisty_bike"), "main");
	/**
	 * These fields are public, so code holding the model can change these parts' poses. Both
	 * wheels are reached through bike, so any change to bike's pose carries both wheels with it.
	 */
	public final ModelPart bike;
	public final ModelPart frontwheel;
	public final ModelPart backwheel;

	/**
	 * The root must be baked from createBodyLayer's layer, because each lookup below uses a name
	 * that method defines, at the same depth in the tree.
	 */
	public Modelmisty_bike(ModelPart root) {
		this.bike = root.m_171324_("bike");
		// Both wheels are children of the bike part
		this.frontwheel = this.bike.m_171324_("frontwheel");
		this.backwheel = this.bike.m_171324_("backwheel");
	}

	/**
	 * Each box is given as a texture offset pair, then a corner (x, y, z) and a size (width,
	 * height, depth) relative to its part's pivot, then a deformation that grows or shrinks it on
	 * every side. Each PartPose gives a pivot offset from the parent, and for the cube_r parts it
	 * also gives rotations in radians about x, y and z. The values 1.5708, 3.1416 and 0.7854 are
	 * quarter, half and eighth turns.
	 */
	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.m_171576_();

		// The bike pivot at (0.473, 8.237, -13.8369) is the origin for every offset below,
		// including both wheel pivots. Its own box spans x -2.476 to 2.524, which centres it at x
		// 0.024, the x that most of the frame pieces use.
		PartDefinition bike = partdefinition.m_171599_("bike", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-2.476F, -5.7745F, -3.4995F, 5.0F, 4.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.473F, 8.237F, -13.8369F));

		bike.m_171599_("cube_r1", CubeListBuilder.m_171558_().m_171514_(32, 21).m_171488_(-1.5F, -0.5F, 1.0F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-1.976F, 8.6429F, 13.9207F, -1.5708F, 0.0F, -3.1416F));

		// The third box has deformation -0.01, which shrinks its 1 by 15 by 1 size by 0.01 on
		// every side.
		bike.m_171599_("cube_r2", CubeListBuilder.m_171558_().m_171514_(26, 3).m_171488_(-0.5F, 3.5F, -0.5F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
		.m_171514_(43, 0).m_171488_(0.5F, 3.5F, -2.5F, 1.0F, 1.0F, 3.0F, new CubeDeformation(0.0F))
		.m_171514_(22, 0).m_171488_(-1.5F, -1.5F, -0.5F, 1.0F, 15.0F, 1.0F, new CubeDeformation(-0.01F)), PartPose.m_171423_(1.024F, 9.1429F, 9.9207F, 1.5708F, 0.0F, 0.0F));

		bike.m_171599_("cube_r3", CubeListBuilder.m_171558_().m_171514_(18, 21).m_171488_(1.5F, -10.5F, -0.5F, 1.0F, 12.0F, 5.0F, new CubeDeformation(0.0F))
		.m_171514_(4, 42).m_171488_(1.5F, -1.5F, 0.5F, 1.0F, 3.0F, 3.0F, new CubeDeformation(-0.001F)), PartPose.m_171423_(2.284F, 11.1329F, 13.9107F, -1.5708F, 0.0F, -3.1416F));

		bike.m_171599_("cube_r4", CubeListBuilder.m_171558_().m_171514_(14, 0).m_171488_(-0.5F, -1.0F, -2.75F, 1.0F, 2.0F, 1.0F, new CubeDeformation(0.0F))
		.m_171514_(36, 9).m_171488_(-1.0F, -1.0F, -1.75F, 2.0F, 2.0F, 1.0F, new CubeDeformation(0.0F))
		.m_171514_(21, 38).m_171488_(-1.5F, -1.0F, -0.75F, 3.0F, 2.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.024F, -1.9549F, 11.3261F, 0.0698F, 0.0F, 0.0F));

		bike.m_171599_("cube_r5", CubeListBuilder.m_171558_().m_171514_(25, 20).m_171488_(-1.5303F, -1.0F, 1.6517F, 1.0F, 2.0F, 1.0F, new CubeDeformation(0.0F))
		.m_171514_(0, 0).m_171488_(-2.6517F, -1.0F, 0.5303F, 1.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.024F, -1.9549F, 11.3261F, 0.0986F, 0.783F, 0.0696F));

		bike.m_171599_("cube_r6", CubeListBuilder.m_171558_().m_171514_(0, 42).m_171488_(-0.5F, -5.5F, -0.5F, 1.0F, 11.0F, 1.0F, new CubeDeformation(-0.01F)), PartPose.m_171423_(0.024F, 3.6616F, 10.7689F, 2.7925F, 0.0F, 0.0F));

		bike.m_171599_("cube_r7", CubeListBuilder.m_171558_().m_171514_(26, 7).m_171488_(1.5F, -1.5F, 0.5F, 3.0F, 3.0F, 1.0F, new CubeDeformation(0.1F)), PartPose.m_171423_(-0.976F, 6.3429F, 13.9207F, -1.5708F, 0.0F, -3.1416F));

		bike.m_171599_("cube_r8", CubeListBuilder.m_171558_().m_171514_(44, 28).m_171488_(-1.5F, -0.5F, -1.0F, 1.0F, 1.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-2.976F, 6.6429F, 13.9207F, -1.5708F, 0.0F, -3.1416F));

		bike.m_171599_("cube_r9", CubeListBuilder.m_171558_().m_171514_(7, 27).m_171488_(-0.5F, -1.5F, -1.0F, 3.0F, 3.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-2.976F, 4.8429F, 13.9207F, -1.5708F, 0.0F, -3.1416F));

		// Both boxes share one corner and one size. The first is inflated by 0.1 on every side, so
		// it encloses the second, which uses a different texture offset.
		bike.m_171599_("cube_r10", CubeListBuilder.m_171558_().m_171514_(33, 0).m_171488_(1.5F, -1.5F, -1.5F, 3.0F, 3.0F, 1.0F, new CubeDeformation(0.1F))
		.m_171514_(37, 42).m_171488_(1.5F, -1.5F, -1.5F, 3.0F, 3.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(1.024F, 10.1429F, 13.9207F, 1.5708F, 0.0F, 0.0F));

		// At 25 units tall, this is the longest box in the mesh. It is tilted 1.1345 rad (about 65
		// degrees) about x and inflated by 0.12.
		bike.m_171599_("cube_r11", CubeListBuilder.m_171558_().m_171514_(18, 0).m_171488_(-0.5F, -5.5F, -0.5F, 1.0F, 25.0F, 1.0F, new CubeDeformation(0.12F)), PartPose.m_171423_(0.024F, 1.15F, 5.9634F, 1.1345F, 0.0F, 0.0F));

		bike.m_171599_("cube_r12", CubeListBuilder.m_171558_().m_171514_(0, 27).m_171488_(-0.5F, -0.5F, -2.5F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.1F)), PartPose.m_171423_(0.025F, 8.3132F, 22.5198F, 2.3562F, 0.0F, 0.0F));

		bike.m_171599_("cube_r13", CubeListBuilder.m_171558_().m_171514_(33, 39).m_171488_(-0.5F, -1.5F, -0.5F, 1.0F, 12.0F, 1.0F, new CubeDeformation(-0.001F)), PartPose.m_171423_(0.024F, 1.8647F, 1.3497F, 0.7854F, 0.0F, 0.0F));

		bike.m_171599_("cube_r14", CubeListBuilder.m_171558_().m_171514_(23, 43).m_171488_(-0.5F, -0.5F, -1.5F, 1.0F, 1.0F, 3.0F, new CubeDeformation(-0.003F)), PartPose.m_171423_(-1.507F, -4.0801F, 2.6551F, -0.0879F, 0.1217F, -0.0107F));

		bike.m_171599_("cube_r15", CubeListBuilder.m_171558_().m_171514_(0, 29).m_171488_(-0.5F, -0.5F, -0.5F, 1.0F, 1.0F, 1.0F, new CubeDeformation(-0.0002F)), PartPose.m_171423_(-1.4759F, -4.2071F, 1.2355F, -0.1231F, 0.7816F, -0.0869F));

		// cube_r16 mirrors cube_r15 across x 0.024. Their pivots sit at 1.5239 and -1.4759, whose
		// midpoint is (1.5239 - 1.4759) / 2 = 0.024, and the y and z rotations flip sign. cube_r14
		// and cube_r17 are paired the same way.
		bike.m_171599_("cube_r16", CubeListBuilder.m_171558_().m_171514_(30, 25).m_171488_(-0.5F, -0.5F, -0.5F, 1.0F, 1.0F, 1.0F, new CubeDeformation(-0.0002F)), PartPose.m_171423_(1.5239F, -4.2072F, 1.2356F, -0.1231F, -0.7816F, 0.0869F));

		bike.m_171599_("cube_r17", CubeListBuilder.m_171558_().m_171514_(42, 43).m_171488_(-0.5F, -0.5F, -1.5F, 1.0F, 1.0F, 3.0F, new CubeDeformation(-0.003F)), PartPose.m_171423_(1.552F, -4.0828F, 2.6579F, -0.0879F, -0.1217F, 0.0107F));

		bike.m_171599_("cube_r18", CubeListBuilder.m_171558_().m_171514_(22, 18).m_171488_(-0.476F, -3.7745F, -0.4995F, 3.0F, 1.0F, 1.0F, new CubeDeformation(-0.0001F))
		.m_171514_(26, 0).m_171488_(0.524F, -3.7745F, -0.4995F, 1.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-1.0F, -0.9632F, 0.7434F, -0.0873F, 0.0F, 0.0F));

		bike.m_171599_("cube_r19", CubeListBuilder.m_171558_().m_171514_(0, 34).m_171488_(-0.476F, -6.7745F, -0.4995F, 1.0F, 5.0F, 1.0F, new CubeDeformation(0.0F))
		.m_171514_(29, 14).m_171488_(-0.975F, -1.7755F, -0.5005F, 2.0F, 1.0F, 1.0F, new CubeDeformation(-0.001F))
		.m_171514_(14, 30).m_171488_(-1.375F, -1.2255F, -0.5005F, 1.0F, 7.0F, 1.0F, new CubeDeformation(0.0F))
		.m_171514_(44, 16).m_171488_(0.375F, -1.2255F, -0.5005F, 1.0F, 7.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 3.8973F, -0.2726F, -0.1745F, 0.0F, 0.0F));

		bike.m_171599_("cube_r20", CubeListBuilder.m_171558_().m_171514_(30, 27).m_171488_(-0.5F, -0.5F, -2.5F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.1F)), PartPose.m_171423_(0.025F, 8.3132F, -2.7302F, 2.3562F, 0.0F, 0.0F));

		// Relative to the mesh root, the front wheel pivot is 0.473 + 0.527 = 1.0, 8.237 + 10.2846
		// = 18.5216, -13.8369 - 1.2703 = -15.1072. Its two base boxes run from x -1 to 0, so the
		// wheel is centred at x 0.5.
		PartDefinition frontwheel = bike.m_171599_("frontwheel", CubeListBuilder.m_171558_().m_171514_(39, 9).m_171488_(-1.0F, 3.4784F, -2.3929F, 1.0F, 2.0F, 5.0F, new CubeDeformation(0.0F))
		.m_171514_(0, 35).m_171488_(-1.0F, -6.5926F, -2.3929F, 1.0F, 2.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.527F, 10.2846F, -1.2703F));

		// Zero width in x makes this a flat 9 by 9 plane lying in the y-z plane. The quarter turn
		// about x spins it within that plane, and the -0.001 deformation shrinks it slightly.
		frontwheel.m_171599_("cube_r21", CubeListBuilder.m_171558_().m_171514_(0, 9).m_171488_(-0.5F, -4.5F, -6.5F, 0.0F, 9.0F, 9.0F, new CubeDeformation(-0.001F)), PartPose.m_171423_(0.0F, 1.0F, 0.0F, -1.5708F, 0.0F, 0.0F));

		// The two base boxes and cube_r22 to cube_r27 give eight 1 by 2 by 5 segments around the
		// pivot. Two are unrotated, two are at quarter turns and four are at eighth turns, so each
		// orientation is used by two segments.
		frontwheel.m_171599_("cube_r22", CubeListBuilder.m_171558_().m_171514_(37, 35).m_171488_(0.0F, -2.0F, 0.0F, 1.0F, 2.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-1.0F, -3.0571F, -5.9284F, -1.5708F, 0.0F, 0.0F));

		frontwheel.m_171599_("cube_r23", CubeListBuilder.m_171558_().m_171514_(14, 38).m_171488_(0.0F, -2.0F, 0.0F, 1.0F, 2.0F, 5.0F, new CubeDeformation(-0.001F)), PartPose.m_171423_(-1.0F, 1.9429F, -5.9284F, -0.7854F, 0.0F, 0.0F));

		frontwheel.m_171599_("cube_r24", CubeListBuilder.m_171558_().m_171514_(36, 2).m_171488_(0.0F, 0.0F, 1.0F, 1.0F, 2.0F, 5.0F, new CubeDeformation(-0.001F)), PartPose.m_171423_(-1.0F, -2.35F, -6.6355F, 0.7854F, 0.0F, 0.0F));

		frontwheel.m_171599_("cube_r25", CubeListBuilder.m_171558_().m_171514_(22, 11).m_171488_(0.0F, 0.0F, -5.0F, 1.0F, 2.0F, 5.0F, new CubeDeformation(-0.001F)), PartPose.m_171423_(-1.0F, -3.0571F, 6.1426F, -0.7854F, 0.0F, 0.0F));

		frontwheel.m_171599_("cube_r26", CubeListBuilder.m_171558_().m_171514_(37, 28).m_171488_(0.0F, -2.0F, -6.0F, 1.0F, 2.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-1.0F, -4.0571F, 6.1426F, 1.5708F, 0.0F, 0.0F));

		frontwheel.m_171599_("cube_r27", CubeListBuilder.m_171558_().m_171514_(37, 21).m_171488_(0.0F, -2.0F, -6.0F, 1.0F, 2.0F, 5.0F, new CubeDeformation(-0.001F)), PartPose.m_171423_(-1.0F, 1.2358F, 6.8497F, 0.7854F, 0.0F, 0.0F));

		// Relative to the mesh root, the back wheel pivot is 0.473 - 0.473 = 0, 8.237 + 10.763 =
		// 19.0, -13.8369 + 24.3369 = 10.5. Its base boxes run from x 0 to 1, which centres it at x
		// 0.5 like the front wheel. cube_r28 to cube_r34 repeat the front wheel's eight-segment
		// layout and its flat plane.
		PartDefinition backwheel = bike.m_171599_("backwheel", CubeListBuilder.m_171558_().m_171514_(32, 14).m_171488_(0.0F, -7.0711F, -2.75F, 1.0F, 2.0F, 5.0F, new CubeDeformation(0.0F))
		.m_171514_(26, 0).m_171488_(0.0F, 3.0F, -2.75F, 1.0F, 2.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(-0.473F, 10.763F, 24.3369F));

		backwheel.m_171599_("cube_r28", CubeListBuilder.m_171558_().m_171514_(7, 33).m_171488_(0.0F, -2.0F, 0.0F, 1.0F, 2.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -3.5355F, -6.2855F, -1.5708F, 0.0F, 0.0F));

		backwheel.m_171599_("cube_r29", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-0.5F, -4.5F, -6.5F, 0.0F, 9.0F, 9.0F, new CubeDeformation(-0.001F)), PartPose.m_171423_(1.0F, 0.5216F, -0.3571F, -1.5708F, 0.0F, 0.0F));

		backwheel.m_171599_("cube_r30", CubeListBuilder.m_171558_().m_171514_(0, 27).m_171488_(0.0F, -2.0F, -6.0F, 1.0F, 2.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -4.5355F, 5.7855F, 1.5708F, 0.0F, 0.0F));

		backwheel.m_171599_("cube_r31", CubeListBuilder.m_171558_().m_171514_(29, 7).m_171488_(0.0F, 0.0F, -5.0F, 1.0F, 2.0F, 5.0F, new CubeDeformation(-0.001F)), PartPose.m_171423_(0.0F, -3.5355F, 5.7855F, -0.7854F, 0.0F, 0.0F));

		backwheel.m_171599_("cube_r32", CubeListBuilder.m_171558_().m_171514_(30, 32).m_171488_(0.0F, -2.0F, -6.0F, 1.0F, 2.0F, 5.0F, new CubeDeformation(-0.001F)), PartPose.m_171423_(0.0F, 0.7574F, 6.4926F, 0.7854F, 0.0F, 0.0F));

		backwheel.m_171599_("cube_r33", CubeListBuilder.m_171558_().m_171514_(25, 18).m_171488_(0.0F, -2.0F, 0.0F, 1.0F, 2.0F, 5.0F, new CubeDeformation(-0.001F)), PartPose.m_171423_(0.0F, 1.4645F, -6.2855F, -0.7854F, 0.0F, 0.0F));

		backwheel.m_171599_("cube_r34", CubeListBuilder.m_171558_().m_171514_(30, 25).m_171488_(0.0F, 0.0F, 1.0F, 1.0F, 2.0F, 5.0F, new CubeDeformation(-0.001F)), PartPose.m_171423_(0.0F, -2.8284F, -6.9926F, 0.7854F, 0.0F, 0.0F));
		// Every texture offset above is read against this 64 by 64 texture size.
		return LayerDefinition.m_171565_(meshdefinition, 64, 64);
	}

	/**
	 * This hook is empty, so every part keeps whatever pose it holds. The wheels turn only if
	 * their rotations are set through the public fields.
	 */
	@Override
	public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
	}

	@Override
	public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
		// Drawing bike also draws frontwheel and backwheel, since they are its children. They use
		// the same light, overlay and colour values.
		bike.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
	}
}
