// Stand-in: Minecraft 1.20.1 Registry.
package net.minecraft;
public interface class_2378<T> {
    T method_10223(class_2960 id);
    class_2960 method_10221(T value);
    /**
     * A duplicate id overwrites here, where Minecraft throws.
     */
    static <T> T method_10230(class_2378<? super T> registry, class_2960 id, T value) { ((class_2370<T>) registry).put(id, value); return value; }
}
