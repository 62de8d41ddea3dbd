// Stand-in for the host's class net.neoforged.neoforge.common.ModConfigSpec: values live in memory, no file.
package net.neoforged.neoforge.common;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.neoforged.fml.config.IConfigSpec;

public class ModConfigSpec implements IConfigSpec {
    private final List<ConfigValue<?>> values = new ArrayList<>();
    private boolean loaded;

    /** Stand-in for loading the config file: values become readable; out-of-range values fall back to their default. */
    public void load() {
        values.forEach(ConfigValue::correct);
        loaded = true;
    }

    /**
     * Does nothing in this stub, whereas NeoForge writes the loaded config back to its file.
     */
    public void save() {
    }

    public static class Builder {
        private final ModConfigSpec spec = new ModConfigSpec();
        private final List<String> path = new ArrayList<>();

        public Builder push(String name) {
            path.addAll(List.of(name.split("\\.")));
            return this;
        }

        public Builder pop() {
            path.remove(path.size() - 1);
            return this;
        }

        private List<String> path(String name) {
            List<String> full = new ArrayList<>(path);
            full.addAll(List.of(name.split("\\.")));
            return full;
        }

        public BooleanValue define(String name, boolean defaultValue) {
            return add(new BooleanValue(spec, path(name), defaultValue));
        }

        public IntValue defineInRange(String name, int defaultValue, int min, int max) {
            return add(new IntValue(spec, path(name), defaultValue, min, max));
        }

        private <V extends ConfigValue<?>> V add(V value) {
            spec.values.add(value);
            return value;
        }

        public ModConfigSpec build() {
            return spec;
        }
    }

    public static class ConfigValue<T> implements Supplier<T> {
        private final ModConfigSpec spec;
        private final T defaultValue;
        T value;

        /**
         * The path is not kept here, unlike NeoForge's ConfigValue, which stores it and returns it
         * from getPath().
         */
        ConfigValue(ModConfigSpec spec, List<String> path, T defaultValue) {
            this.spec = spec;
            this.defaultValue = defaultValue;
            this.value = defaultValue;
        }

        public T getDefault() {
            return defaultValue;
        }

        @Override
        public T get() {
            if (!spec.loaded) throw new IllegalStateException("Cannot get config value before config is loaded.");
            return value;
        }

        public void set(T value) {
            this.value = value;
        }

        public void save() {
            spec.save();
        }

        void correct() {
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(ModConfigSpec spec, List<String> path, boolean defaultValue) {
            super(spec, path, defaultValue);
        }
    }

    public static class IntValue extends ConfigValue<Integer> {
        private final int min;
        private final int max;

        IntValue(ModConfigSpec spec, List<String> path, int defaultValue, int min, int max) {
            super(spec, path, defaultValue);
            this.min = min;
            this.max = max;
        }

        @Override
        void correct() {
            if (value == null || value < min || value > max) value = getDefault();
        }
    }
}
