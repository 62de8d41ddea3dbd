// Stand-in for the host's class net.minecraft.world.level.block.state.StateDefinition.
package net.minecraft.world.level.block.state;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.Property;

/** Builds every combination of the block's property values up front. */
public class StateDefinition<O, S> {
    private final Map<Map<Property<?>, Comparable<?>>, BlockState> states = new HashMap<>();
    private final List<BlockState> possibleStates = new ArrayList<>();

    private StateDefinition(Block owner, List<Property<?>> properties, BiFunction<Block, Map<Property<?>, Comparable<?>>, BlockState> factory) {
        List<Map<Property<?>, Comparable<?>>> combos = new ArrayList<>();
        combos.add(new LinkedHashMap<>());
        for (Property<?> property : properties) {
            List<Map<Property<?>, Comparable<?>>> next = new ArrayList<>();
            for (Map<Property<?>, Comparable<?>> combo : combos) {
                for (Comparable<?> value : property.getPossibleValues()) {
                    Map<Property<?>, Comparable<?>> m = new LinkedHashMap<>(combo);
                    m.put(property, value);
                    next.add(m);
                }
            }
            combos = next;
        }
        for (Map<Property<?>, Comparable<?>> combo : combos) {
            Map<Property<?>, Comparable<?>> values = java.util.Collections.unmodifiableMap(combo);
            BlockState state = factory.apply(owner, values);
            @SuppressWarnings("unchecked")
            StateDefinition<Block, BlockState> self = (StateDefinition<Block, BlockState>) this;
            state.definition = self;
            states.put(values, state);
            possibleStates.add(state);
        }
    }

    @SuppressWarnings("unchecked")
    public S any() {
        return (S) possibleStates.get(0);
    }

    BlockState lookup(BlockState from, Property<?> property, Comparable<?> value) {
        Map<Property<?>, Comparable<?>> key = new LinkedHashMap<>(from.getValues());
        key.put(property, value);
        BlockState state = states.get(key);
        if (state == null) throw new IllegalArgumentException("Cannot set property " + property + " to " + value + " on " + from.getBlock());
        return state;
    }

    public static class Builder<O, S> {
        private final O owner;
        private final List<Property<?>> properties = new ArrayList<>();

        public Builder(O owner) {
            this.owner = owner;
        }

        /**
         * Only duplicates are checked here, where the host's builder also rejects a property whose
         * name is not lower-case letters, digits and underscores, or which has fewer than two
         * values.
         */
        public Builder<O, S> add(Property<?>... toAdd) {
            for (Property<?> property : toAdd) {
                if (properties.contains(property)) throw new IllegalArgumentException("Duplicate property " + property.getName());
                properties.add(property);
            }
            return this;
        }

        public StateDefinition<O, S> create(BiFunction<Block, Map<Property<?>, Comparable<?>>, BlockState> factory) {
            return new StateDefinition<>((Block) owner, List.copyOf(properties), factory);
        }
    }
}
