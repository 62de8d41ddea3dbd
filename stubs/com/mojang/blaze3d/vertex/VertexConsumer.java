// Stand-in for the host's interface com.mojang.blaze3d.vertex.VertexConsumer (only passed through).
package com.mojang.blaze3d.vertex;

public interface VertexConsumer {
}
