// Stand-in for the Bukkit API: the materials that Bombs uses.
package org.bukkit;

public enum Material {
	AIR, TNT, PUMPKIN, OBSIDIAN, PISTON_STICKY_BASE, MAGMA_CREAM, SLIME_BALL, REDSTONE
}
