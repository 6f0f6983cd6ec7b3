// Stand-in for a Minecraft server's world: blocks by coordinates, and explosions recorded, not simulated.
package org.bukkit;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;

public class World {
	private final Map<List<Integer>, Block> blocks = new HashMap<List<Integer>, Block>();
	public final List<String> explosions = new ArrayList<String>();

	public Block getBlockAt(int x, int y, int z) {
		List<Integer> key = Arrays.asList(x, y, z);
		if (!blocks.containsKey(key)) {
			blocks.put(key, new Block(this, x, y, z));
		}
		return blocks.get(key);
	}

	/**
	 * Always returns true, where Bukkit returns false for a cancelled explosion. A power of 2.0 is
	 * logged as 2.
	 */
	public boolean createExplosion(Location loc, float power) {
		String explosion = "explosion " + loc.getBlockX() + " " + loc.getBlockY() + " " + loc.getBlockZ()
				+ " power " + BigDecimal.valueOf(power).stripTrailingZeros().toPlainString();
		explosions.add(explosion);
		System.out.println(explosion);
		return true;
	}
}
