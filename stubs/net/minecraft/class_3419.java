// Stand-in: Minecraft 1.20.1 SoundSource.
package net.minecraft;
public enum class_3419 { field_15248 }
