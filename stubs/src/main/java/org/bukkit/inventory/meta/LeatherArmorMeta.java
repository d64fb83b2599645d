package org.bukkit.inventory.meta;

import org.bukkit.Color;

/**
 * Stand-in for the meta of leather armour, which keeps its colour.
 */
public interface LeatherArmorMeta extends ItemMeta {
	void setColor(Color color);
}
