// Stand-in for the host's interface net.minecraft.world.entity.OwnableEntity.
package net.minecraft.world.entity;

public interface OwnableEntity {
    default LivingEntity getOwner() {
        return null;
    }
}
