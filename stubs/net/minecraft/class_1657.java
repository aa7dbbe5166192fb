// Stand-in: Minecraft 1.20.1 Player.
package net.minecraft;
public abstract class class_1657 extends class_1309 {}
