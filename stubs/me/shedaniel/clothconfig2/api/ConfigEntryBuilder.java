// Stand-in for Cloth Config: an entry and its builder are one object here.
package me.shedaniel.clothconfig2.api;

import java.util.function.*;

import net.minecraft.network.chat.*;

public class ConfigEntryBuilder {
    public Entry<Integer> startIntField(Component label, int value) {
        return new Entry<>(label, value, Integer::valueOf);
    }

    public Entry<Boolean> startBooleanToggle(Component label, boolean value) {
        return new Entry<>(label, value, Boolean::valueOf);
    }

    public <E extends Enum<E>> Entry<E> startEnumSelector(Component label, Class<E> type, E value) {
        return new Entry<>(label, value, text -> Enum.valueOf(type, text));
    }

    public Entry<Integer> startIntSlider(Component label, int value, int min, int max) {
        return new Entry<>(label, value, text -> Math.max(min, Math.min(max, Integer.parseInt(text))));
    }

    public static class Entry<T> {
        final Component label;
        private final Function<String, T> parser;
        private T value;
        /**
         * Here the default is only printed by toString. Cloth Config also uses it for the entry's
         * reset button.
         */
        private T defaultValue;
        private Consumer<T> saveConsumer = value -> { };

        Entry(Component label, T value, Function<String, T> parser) {
            this.label = label;
            this.value = value;
            this.parser = parser;
        }

        public Entry<T> setDefaultValue(T defaultValue) {
            this.defaultValue = defaultValue;
            return this;
        }

        public Entry<T> setSaveConsumer(Consumer<T> saveConsumer) {
            this.saveConsumer = saveConsumer;
            return this;
        }

        public Entry<T> build() { return this; }

        /** As the user types or picks it. */
        public void type(String text) { value = parser.apply(text); }
        public void save() { saveConsumer.accept(value); }

        @Override
        public String toString() { return label + ": " + value + " (default " + defaultValue + ")"; }
    }
}
