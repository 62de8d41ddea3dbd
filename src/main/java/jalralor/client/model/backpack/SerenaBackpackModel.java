/*
 * Builds a static backpack model under a "wrapper" part that gives its contents a half turn about
 * the vertical axis and a lift of 12.16. The pack part holds two boxes and five rotated child
 * cubes. Two flat or degenerate pieces sit beside it under the wrapper. The constructor reads the
 * wrapper's children by name, and setupAnim leaves the built poses as they are.
 */
package jalralor.client.model.backpack;

import net.minecraft.client.model.HierarchicalModel;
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
 * Three parts under the wrapper: "serenabackpack", "bone2" and "bone"; each name must match its
 * createBodyLayer entry or the constructor lookup fails.
 */
public class SerenaBackpackModel extends HierarchicalModel<Entity> {
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("jalralor", "modelserena_backpack"), "main");
	public static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath("jalralor", "textures/models/backpack/serena_backpack.png");
	private final ModelPart root;
	public final ModelPart serenabackpack;
	public final ModelPart bone2;
	public final ModelPart bone;
	public SerenaBackpackModel(ModelPart root) {
		this.root = root;
		ModelPart wrapper = root.getChild("wrapper");
		this.serenabackpack = wrapper.getChild("serenabackpack");
		this.bone2 = wrapper.getChild("bone2");
		this.bone = wrapper.getChild("bone");
	}
	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		// The cubes are built in the player's body frame; this wrapper undoes the turn and lift of this
		// model's entry in UnifiedBackpackLayer, so the worn and placed packs sit where those expect.
		PartDefinition wrapper = meshdefinition.getRoot().addOrReplaceChild("wrapper", CubeListBuilder.create(), PartPose.offsetAndRotation(0.0F, 12.16F, 3.68F, 0.0F, (float) Math.PI, 0.0F));

		// On the 32x32 sheet, the 4x2x3 box at offset (18, 8) uses 2*(4+3) = 14 pixels of width,
		// ending exactly at the sheet's right edge at 32.
		PartDefinition serenabackpack = wrapper.addOrReplaceChild("serenabackpack", CubeListBuilder.create().texOffs(14, 0).addBox(-2.4581F, 6.2995F, 2.25F, 5.0F, 5.0F, 3.0F, new CubeDeformation(0.0F))
		.texOffs(18, 8).addBox(-1.9581F, 5.7995F, 2.45F, 4.0F, 2.0F, 3.0F, new CubeDeformation(0.201F)), PartPose.offset(0.0F, 0.0F, 0.0F));

		// This is a 1x1x1 cube centred on its pivot and turned -0.7854 rad (-45 degrees) about z,
		// so it shows as a diamond.
		serenabackpack.addOrReplaceChild("cube_r1", CubeListBuilder.create().texOffs(0, 0).addBox(-0.5F, -0.5F, -0.5F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(0.0419F, 7.7995F, 5.45F, 0.0F, 0.0F, -0.7854F));

		// cube_r2 and cube_r5 mirror each other across x = 0: pivot x is ±3.8108, with a
		// z-rotation of the same sign, and only the negative-x copy flips the shared texture.
		// cube_r3 and cube_r4 pair up at ±1.8973 with the opposite rotation sign and a -0.002
		// growth.
		serenabackpack.addOrReplaceChild("cube_r2", CubeListBuilder.create().texOffs(0, 0).mirror().addBox(-1.0F, -2.0F, -1.0F, 2.0F, 9.0F, 5.0F, new CubeDeformation(0.0F)).mirror(false), PartPose.offsetAndRotation(-3.8108F, 1.4651F, -1.5F, 0.0F, 0.0F, -0.3927F));

		serenabackpack.addOrReplaceChild("cube_r3", CubeListBuilder.create().texOffs(9, 9).mirror().addBox(-1.0F, -2.0F, -1.0F, 2.0F, 6.0F, 5.0F, new CubeDeformation(-0.002F)).mirror(false), PartPose.offsetAndRotation(-1.8973F, 9.0146F, -1.5F, 0.0F, 0.0F, 0.3927F));

		serenabackpack.addOrReplaceChild("cube_r4", CubeListBuilder.create().texOffs(9, 9).addBox(-1.0F, -2.0F, -1.0F, 2.0F, 6.0F, 5.0F, new CubeDeformation(-0.002F)), PartPose.offsetAndRotation(1.8973F, 9.0146F, -1.5F, 0.0F, 0.0F, -0.3927F));

		serenabackpack.addOrReplaceChild("cube_r5", CubeListBuilder.create().texOffs(0, 0).addBox(-1.0F, -2.0F, -1.0F, 2.0F, 9.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(3.8108F, 1.4651F, -1.5F, 0.0F, 0.0F, 0.3927F));

		// A flat 2x1x0 plane, added directly under the wrapper, not under serenabackpack.
		wrapper.addOrReplaceChild("bone2", CubeListBuilder.create().texOffs(2, 18).addBox(-1.0F, 9.0F, 4.0F, 2.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.offset(0.0F, 0.0F, 0.0F));

		// Height and depth are both 0, so this box is a 2-unit line with no area and draws
		// nothing. It exists for the lookup and the public bone field.
		wrapper.addOrReplaceChild("bone", CubeListBuilder.create().texOffs(2, 16).addBox(-1.0F, 6.0F, 4.0F, 2.0F, 0.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.offset(0.0F, 0.0F, 0.0F));
		// The texture offsets are pixel positions in a 32x32 sheet.
		return LayerDefinition.create(meshdefinition, 32, 32);
	}
	@Override
	public void setupAnim(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
	}
	/**
	 * HierarchicalModel draws from the part returned here, the baked root that holds the wrapper.
	 */
	@Override
	public ModelPart root() {
		return this.root;
	}



}
