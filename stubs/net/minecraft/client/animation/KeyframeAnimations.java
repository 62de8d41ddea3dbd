// Stand-in for the host's class net.minecraft.client.animation.KeyframeAnimations.
package net.minecraft.client.animation;

import java.util.List;
import java.util.Map;

import org.joml.Vector3f;

import net.minecraft.client.model.HierarchicalModel;

public class KeyframeAnimations {
	/** Applies every channel of the definition at the given time (milliseconds) onto the model's parts. */
	public static void animate(HierarchicalModel<?> model, AnimationDefinition definition, long accumulatedTime, float scale, Vector3f cache) {
		float seconds = accumulatedTime / 1000.0F;
		// A zero length skips the wrap here; the game takes the remainder unchecked.
		float elapsed = definition.looping() && definition.lengthInSeconds() > 0 ? seconds % definition.lengthInSeconds() : seconds;
		for (Map.Entry<String, List<AnimationChannel>> entry : definition.boneAnimations().entrySet()) {
			model.getAnyDescendantWithName(entry.getKey()).ifPresent(part -> {
				for (AnimationChannel channel : entry.getValue()) {
					Keyframe[] keyframes = channel.keyframes();
					int next = 0;
					while (next < keyframes.length && elapsed > keyframes[next].timestamp())
						next++;
					int current = Math.max(0, next - 1);
					next = Math.min(keyframes.length - 1, current + 1);
					float span = keyframes[next].timestamp() - keyframes[current].timestamp();
					// The span > 0 guard is extra; the game divides by the keyframe gap directly.
					float alpha = next != current && span > 0 ? Math.clamp((elapsed - keyframes[current].timestamp()) / span, 0.0F, 1.0F) : 0.0F;
					keyframes[next].interpolation().apply(cache, alpha, keyframes, current, next, scale);
					channel.target().apply(part, cache);
				}
			});
		}
	}

	public static Vector3f posVec(float x, float y, float z) {
		return new Vector3f(x, -y, z);
	}

	public static Vector3f degreeVec(float x, float y, float z) {
		return new Vector3f(x, y, z).mul((float) (Math.PI / 180.0));
	}

	public static Vector3f scaleVec(double x, double y, double z) {
		return new Vector3f((float) (x - 1.0), (float) (y - 1.0), (float) (z - 1.0));
	}
}
