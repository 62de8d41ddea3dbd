/*
 * Defines a static backpack model. createBodyLayer builds a mesh whose root holds a "backpack"
 * part, with three boxes and four rotated child cubes, and an empty "arm" part. The constructor
 * receives the baked root and looks up both parts by name. setupAnim does nothing, so the parts
 * are drawn in the poses set at build time.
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

public class AshKetchumBackpackModel extends HierarchicalModel<Entity> {
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("jalralor", "modelash_ketchum_backpack"), "main");
	public static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath("jalralor", "textures/models/backpack/ash_ketchums_backpack.png");
	private final ModelPart root;
	public final ModelPart backpack;
	public final ModelPart arm;

	/**
	 * Both names are read directly from the root, with no wrapper part in between, so they must
	 * match the children that createBodyLayer adds to the root.
	 */
	public AshKetchumBackpackModel(ModelPart root) {
		this.root = root;
		this.backpack = root.getChild("backpack");
		this.arm = root.getChild("arm");
	}

	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.getRoot();

		// All three boxes share the part's pivot at the origin. The 10x12x5 body spans z 2.49 to
		// 7.49, and the 8x6x1 box starts at z 7.49, on the body's far face. The zero-depth 4x3
		// plane at z 2.489 sits 0.001 in front of the body's near face rather than on it.
		PartDefinition backpack = partdefinition.addOrReplaceChild("backpack", CubeListBuilder.create().texOffs(0, 0).addBox(-5.0131F, 0.3982F, 2.49F, 10.0F, 12.0F, 5.0F, new CubeDeformation(0.0F))
				.texOffs(9, 17).addBox(-2.0131F, -2.6018F, 2.489F, 4.0F, 3.0F, 0.0F, new CubeDeformation(0.0F))
				.texOffs(0, 29).addBox(-4.0131F, 5.3982F, 7.49F, 8.0F, 6.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.offset(0.0F, 0.0F, 0.0F));

		// cube_r1 and cube_r4 mirror each other across x = 0 through their pose only: pivot x is
		// ±3.6934 and z-rotation is ±0.3927 rad, about 22.5 degrees. Each keeps its own texture
		// offset. cube_r2 and cube_r3 form a second such pair at ±2.7489 rad, about 157.5 degrees.
		backpack.addOrReplaceChild("cube_r1", CubeListBuilder.create().texOffs(14, 17).addBox(-1.0F, -1.0F, -1.0F, 2.0F, 7.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(3.6934F, 0.5412F, -1.5F, 0.0F, 0.0F, 0.3927F));

		backpack.addOrReplaceChild("cube_r2", CubeListBuilder.create().texOffs(0, 17).addBox(-1.0F, -2.0F, -1.0F, 2.0F, 7.0F, 5.0F, new CubeDeformation(-0.02F)), PartPose.offsetAndRotation(3.3108F, 9.9385F, -1.5F, 0.0F, 0.0F, 2.7489F));

		backpack.addOrReplaceChild("cube_r3", CubeListBuilder.create().texOffs(23, 24).addBox(-1.0F, -2.0F, -1.0F, 2.0F, 7.0F, 5.0F, new CubeDeformation(-0.02F)), PartPose.offsetAndRotation(-3.3108F, 9.9385F, -1.5F, 0.0F, 0.0F, -2.7489F));

		backpack.addOrReplaceChild("cube_r4", CubeListBuilder.create().texOffs(28, 12).addBox(-1.0F, -1.0F, -1.0F, 2.0F, 7.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(-3.6934F, 0.5412F, -1.5F, 0.0F, 0.0F, -0.3927F));

		// A 0x0x0 box adds no visible geometry; the part exists so that the constructor lookup and
		// the public arm field resolve.
		partdefinition.addOrReplaceChild("arm", CubeListBuilder.create().texOffs(4, 2).addBox(1.0F, 2.25F, 5.0F, 0.0F, 0.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.offset(0.0F, 0.0F, 0.0F));

		// The texture offsets above are pixel positions in a 64x64 sheet.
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
