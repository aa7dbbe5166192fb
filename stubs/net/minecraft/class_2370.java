// Stand-in: Minecraft 1.20.1 MappedRegistry.
package net.minecraft;
import java.util.HashMap;
import java.util.Map;
public class class_2370<T> implements class_7922<T> {
    final Map<class_2960, T> byId = new HashMap<>(); final Map<T, class_2960> keys = new HashMap<>();
    void put(class_2960 id, T value) { byId.put(id, value); keys.put(value, id); }
    /**
     * Unknown keys give null here, unlike Minecraft's defaulted registries, which return their
     * default entry.
     */
    public T method_10223(class_2960 id) { return byId.get(id); }
    public class_2960 method_10221(T value) { return keys.get(value); }
}
