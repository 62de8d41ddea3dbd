// Stand-in for the host's interface net.minecraft.client.renderer.MultiBufferSource.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.VertexConsumer;

public interface MultiBufferSource {
	VertexConsumer getBuffer(RenderType renderType);

	/** Hands out no-op consumers and records every RenderType asked for, in order. */
	class BufferSource implements MultiBufferSource {
		private static final VertexConsumer NO_OP = new VertexConsumer() {};
		private final List<RenderType> requested = new ArrayList<>();

		@Override
		public VertexConsumer getBuffer(RenderType renderType) {
			requested.add(renderType);
			return NO_OP;
		}

		/** Stand-in accessor: the RenderTypes asked for so far. */
		public List<RenderType> requested() {
			return requested;
		}

		public void endBatch() {
		}

		public void endBatch(RenderType renderType) {
		}
	}
}
