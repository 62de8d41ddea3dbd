// Stand-in for the host's class net.minecraft.client.model.PlayerModel (the mixin target of "setupAnim").
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.world.entity.LivingEntity;

public class PlayerModel<T extends LivingEntity> extends HumanoidModel<T> {
	public final ModelPart rightSleeve;

	public PlayerModel(ModelPart root, boolean slim) {
		super(root);
		this.rightSleeve = root.getChild("right_sleeve");
	}

	/** The parts the stand-in player model has: head, body, right arm and its sleeve. */
	public static MeshDefinition createMesh(CubeDeformation deformation, boolean slim) {
		MeshDefinition mesh = new MeshDefinition();
		PartDefinition root = mesh.getRoot();
		int armWidth = slim ? 3 : 4;
		root.addOrReplaceChild("head", CubeListBuilder.create().addBox(-4, -8, -4, 8, 8, 8, deformation), PartPose.ZERO);
		root.addOrReplaceChild("body", CubeListBuilder.create().texOffs(16, 16).addBox(-4, 0, -2, 8, 12, 4, deformation), PartPose.ZERO);
		root.addOrReplaceChild("right_arm", CubeListBuilder.create().texOffs(40, 16).addBox(-3, -2, -2, armWidth, 12, 4, deformation), PartPose.offset(-5, 2, 0));
		// Fixed at 0.25 here, not the given deformation extended by 0.25 as in the game.
		root.addOrReplaceChild("right_sleeve", CubeListBuilder.create().texOffs(40, 32).addBox(-3, -2, -2, armWidth, 12, 4, new CubeDeformation(0.25F)), PartPose.offset(-5, 2, 0));
		return mesh;
	}

	@Override
	public void setupAnim(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
		super.setupAnim(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
		// The game copies every overlay layer here, not just one sleeve.
		rightSleeve.copyFrom(rightArm);
	}
}
