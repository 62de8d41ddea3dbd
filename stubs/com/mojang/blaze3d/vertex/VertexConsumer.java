// Stand-in for the host's interface com.mojang.blaze3d.vertex.VertexConsumer: takes vertices and keeps none.
package com.mojang.blaze3d.vertex;

public interface VertexConsumer {
	default void addVertex(float x, float y, float z, int color, float u, float v, int packedOverlay, int packedLight, float normalX, float normalY, float normalZ) {
	}
}
