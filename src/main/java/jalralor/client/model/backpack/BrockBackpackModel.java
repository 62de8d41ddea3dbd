/*
 * Builds a static backpack model under a "wrapper" part that turns everything half a turn about
 * the vertical axis. Under the wrapper sit the pack body, with seven posed child cubes in mirrored
 * sets, and an empty "bone" part. The constructor reads the two wrapper children by name, and
 * setupAnim leaves every pose as built.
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

public class BrockBackpackModel extends HierarchicalModel<Entity> {
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("jalralor", "modelbrock_backpack"), "main");
	public static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath("jalralor", "textures/models/backpack/brocks_backpack.png");
	private final ModelPart root;
	public final ModelPart brock_backpack;
	public final ModelPart bone;

	/**
	 * The lookup names must match the wrapper's children defined in createBodyLayer.
	 */
	public BrockBackpackModel(ModelPart root) {
		this.root = root;
		ModelPart wrapper = root.getChild("wrapper");
		this.brock_backpack = wrapper.getChild("brock_backpack");
		this.bone = wrapper.getChild("bone");
	}

	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		// The cubes are built in the player's body frame; this wrapper undoes the turn and lift of this
		// model's entry in UnifiedBackpackLayer, so the worn and placed packs sit where those expect.
		PartDefinition wrapper = meshdefinition.getRoot().addOrReplaceChild("wrapper", CubeListBuilder.create(), PartPose.offsetAndRotation(0.0F, 12.16F, 7.04F, 0.0F, (float) Math.PI, 0.0F));

		// A half turn about y maps (x, y, z) to (-x, y, -z) before the wrapper's offset is added.
		// So this first box's corner (-3.4411, 4.5762, 5.0) lands at (3.4411, 16.7362, 2.04) in
		// the root frame.
		PartDefinition brock_backpack = wrapper.addOrReplaceChild("brock_backpack", CubeListBuilder.create().texOffs(0, 22).addBox(-3.4411F, 4.5762F, 5.0F, 7.0F, 4.0F, 1.0F, new CubeDeformation(0.0F))
				.texOffs(0, 6).addBox(-3.9411F, 2.6762F, 2.5F, 8.0F, 7.0F, 3.0F, new CubeDeformation(0.0F))
				.texOffs(14, 25).mirror().addBox(3.5589F, 4.5762F, 3.0F, 1.0F, 4.0F, 2.0F, new CubeDeformation(0.0F)).mirror(false)
				.texOffs(14, 25).addBox(-4.5589F, 4.5762F, 3.0F, 1.0F, 4.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.offset(0.0F, 0.0F, 0.0F));

		// mirror() flips the texture of the boxes that follow it, and mirror(false) switches that
		// off again. Here the box at x -2.9911 gets the flipped copy of offset (22, 12), and the
		// box at 1.9911 does not. The pose turns both 2.3562 rad (135 degrees) about x.
		brock_backpack.addOrReplaceChild("cube_r1", CubeListBuilder.create()
				.texOffs(22, 12).mirror().addBox(-2.9911F, -1.5F, -1.0F, 1.0F, 3.0F, 2.0F, new CubeDeformation(0.0F)).mirror(false)
				.texOffs(22, 12).addBox(1.9911F, -1.5F, -1.0F, 1.0F, 3.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(0.0F, 2.3226F, 3.4494F, 2.3562F, 0.0F, 0.0F));

		// This is the same pair, turned -1.5708 rad (-90 degrees) about x; cube_r3 below uses
		// -0.7854 rad (-45 degrees).
		brock_backpack.addOrReplaceChild("cube_r2", CubeListBuilder.create().texOffs(22, 12).mirror().addBox(-3.0F, -1.5F, -1.5F, 1.0F, 3.0F, 2.0F, new CubeDeformation(0.0F)).mirror(false)
				.texOffs(22, 12).addBox(1.9823F, -1.5F, -1.5F, 1.0F, 3.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(0.0089F, 4.1762F, 4.4243F, -1.5708F, 0.0F, 0.0F));

		// All four boxes start at the same y and z and share one pose. Each side moves by the
		// growth amount, so -0.5 shrinks the 10x3x3 box to 9x2x2, and -0.3002 shrinks the 9x3x3
		// box to about 8.4x2.4x2.4.
		brock_backpack.addOrReplaceChild("cube_r3", CubeListBuilder.create().texOffs(22, 6).addBox(2.0F, -1.5F, -1.5F, 1.0F, 3.0F, 3.0F, new CubeDeformation(0.0F))
				.texOffs(22, 6).mirror().addBox(-2.9823F, -1.5F, -1.5F, 1.0F, 3.0F, 3.0F, new CubeDeformation(0.0F)).mirror(false)
				.texOffs(0, 0).addBox(-4.8823F, -1.5F, -1.5F, 10.0F, 3.0F, 3.0F, new CubeDeformation(-0.5F))
				.texOffs(0, 16).addBox(-4.3823F, -1.5F, -1.5F, 9.0F, 3.0F, 3.0F, new CubeDeformation(-0.3002F)), PartPose.offsetAndRotation(-0.0089F, 2.6762F, 3.8029F, -0.7854F, 0.0F, 0.0F));

		// cube_r4/cube_r7 (pivot x ±2.75) and cube_r5/cube_r6 (±4.1392) mirror each other across x
		// = 0, and the negative-x copy in each pair also flips its texture. The two pairs use
		// growths of -0.001 and -0.002, so their z faces, both at ±2.5 before growth, end at
		// ±2.499 and ±2.498 instead of coinciding.
		brock_backpack.addOrReplaceChild("cube_r4", CubeListBuilder.create().texOffs(19, 17).addBox(-1.0F, 1.5F, -2.5F, 2.0F, 5.0F, 5.0F, new CubeDeformation(-0.001F)), PartPose.offsetAndRotation(2.75F, -1.5F, 0.0F, 0.0F, 0.0F, -0.1745F));

		brock_backpack.addOrReplaceChild("cube_r5", CubeListBuilder.create().texOffs(0, 28).addBox(-1.0F, 1.5F, -2.5F, 2.0F, 5.0F, 5.0F, new CubeDeformation(-0.002F)), PartPose.offsetAndRotation(4.1392F, 3.0751F, 0.0F, 0.0F, 0.0F, 0.1745F));

		brock_backpack.addOrReplaceChild("cube_r6", CubeListBuilder.create().texOffs(0, 28).mirror().addBox(-1.0F, 1.5F, -2.5F, 2.0F, 5.0F, 5.0F, new CubeDeformation(-0.002F)).mirror(false), PartPose.offsetAndRotation(-4.1392F, 3.0751F, 0.0F, 0.0F, 0.0F, -0.1745F));

		brock_backpack.addOrReplaceChild("cube_r7", CubeListBuilder.create().texOffs(19, 17).mirror().addBox(-1.0F, 1.5F, -2.5F, 2.0F, 5.0F, 5.0F, new CubeDeformation(-0.001F)).mirror(false), PartPose.offsetAndRotation(-2.75F, -1.5F, 0.0F, 0.0F, 0.0F, 0.1745F));

		// This 0x0x0 box draws nothing. The part's position comes only from its pivot (0, 8.75,
		// 4.25), which is relative to the wrapper.
		wrapper.addOrReplaceChild("bone", CubeListBuilder.create().texOffs(2, 2).addBox(-1.0F, -2.0F, 1.0F, 0.0F, 0.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.offset(0.0F, 8.75F, 4.25F));

		return LayerDefinition.create(meshdefinition, 64, 64);
	}

	@Override
	public void setupAnim(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {

	}

	@Override
	public ModelPart root() {
		return this.root;
	}
}
