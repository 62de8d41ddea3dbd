// Stand-in for the host's class net.minecraft.client.model.geom.ModelPart: a real part tree; render draws nothing.
package net.minecraft.client.model.geom;

import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.stream.Stream;

import org.joml.Quaternionf;
import org.joml.Vector3f;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

public final class ModelPart {
	public float x, y, z;
	public float xRot, yRot, zRot;
	public float xScale = 1.0F, yScale = 1.0F, zScale = 1.0F;
	public boolean visible = true;
	public boolean skipDraw;
	private final List<Cube> cubes;
	private final Map<String, ModelPart> children;
	private PartPose initialPose = PartPose.ZERO;

	public ModelPart(List<Cube> cubes, Map<String, ModelPart> children) {
		this.cubes = cubes;
		this.children = children;
	}

	public void setInitialPose(PartPose pose) {
		this.initialPose = pose;
	}

	public void resetPose() {
		loadPose(initialPose);
	}

	public void loadPose(PartPose pose) {
		x = pose.x; y = pose.y; z = pose.z;
		xRot = pose.xRot; yRot = pose.yRot; zRot = pose.zRot;
		xScale = yScale = zScale = 1.0F;
	}

	public void copyFrom(ModelPart part) {
		x = part.x; y = part.y; z = part.z;
		xRot = part.xRot; yRot = part.yRot; zRot = part.zRot;
		xScale = part.xScale; yScale = part.yScale; zScale = part.zScale;
	}

	public boolean hasChild(String name) {
		return children.containsKey(name);
	}

	public ModelPart getChild(String name) {
		ModelPart part = children.get(name);
		if (part == null)
			throw new NoSuchElementException("Can't find part " + name);
		return part;
	}

	public List<Cube> cubes() {
		return cubes;
	}

	public void render(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay) {
		render(poseStack, buffer, packedLight, packedOverlay, -1);
	}

	public void render(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, int color) {
		if (!visible || cubes.isEmpty() && children.isEmpty())
			return;
		poseStack.pushPose();
		translateAndRotate(poseStack);
		if (!skipDraw)
			for (Cube cube : cubes)
				cube.compile(poseStack.last(), buffer, packedLight, packedOverlay, color);
		for (ModelPart child : children.values())
			child.render(poseStack, buffer, packedLight, packedOverlay, color);
		poseStack.popPose();
	}

	public void translateAndRotate(PoseStack poseStack) {
		poseStack.translate(x / 16.0F, y / 16.0F, z / 16.0F);
		if (xRot != 0 || yRot != 0 || zRot != 0)
			poseStack.mulPose(new Quaternionf().rotationZYX(zRot, yRot, xRot));
		if (xScale != 1 || yScale != 1 || zScale != 1)
			poseStack.scale(xScale, yScale, zScale);
	}

	public Stream<ModelPart> getAllParts() {
		return Stream.concat(Stream.of(this), children.values().stream().flatMap(ModelPart::getAllParts));
	}

	public void offsetPos(Vector3f offset) {
		x += offset.x(); y += offset.y(); z += offset.z();
	}

	public void offsetRotation(Vector3f offset) {
		xRot += offset.x(); yRot += offset.y(); zRot += offset.z();
	}

	public void offsetScale(Vector3f offset) {
		xScale += offset.x(); yScale += offset.y(); zScale += offset.z();
	}

	/** A box in model units; compile hands its eight corners, posed, to the buffer (no faces, UVs or normals). */
	public record Cube(int texU, int texV, float minX, float minY, float minZ, float maxX, float maxY, float maxZ, boolean mirror) {
		public void compile(PoseStack.Pose pose, VertexConsumer buffer, int packedLight, int packedOverlay, int color) {
			for (int i = 0; i < 8; i++) {
				// Unlike the host Cube, which emits textured quads built from texU, texV and
				// mirror, this takes bits 0, 1 and 2 of i to pick min or max on x, y and z, so i=5
				// gives (maxX, minY, maxZ) divided by 16; texU, texV and mirror go unused.
				Vector3f corner = pose.pose().transformPosition((i & 1) == 0 ? minX / 16 : maxX / 16, (i & 2) == 0 ? minY / 16 : maxY / 16, (i & 4) == 0 ? minZ / 16 : maxZ / 16, new Vector3f());
				buffer.addVertex(corner.x, corner.y, corner.z, color, 0, 0, packedOverlay, packedLight, 0, 0, 0);
			}
		}
	}
}
