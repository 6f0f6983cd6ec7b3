// Stand-in for the Bukkit API: a player's inventory, reduced to the item in hand.
package org.bukkit.inventory;

import org.bukkit.Material;

public class PlayerInventory {
	private ItemStack itemInHand = new ItemStack(Material.AIR, 0);

	public ItemStack getItemInHand() {
		return itemInHand;
	}

	public void setItemInHand(ItemStack item) {
		itemInHand = item;
	}

	public void removeItem(ItemStack item) {
		if (itemInHand.getType() == item.getType()) {
			itemInHand.setAmount(itemInHand.getAmount() - item.getAmount());
			if (itemInHand.getAmount() <= 0) {
				itemInHand = new ItemStack(Material.AIR, 0);
			}
		}
	}
}
