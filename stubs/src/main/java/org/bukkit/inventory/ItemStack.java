package org.bukkit.inventory;

import java.util.Objects;

import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.LeatherArmorMeta;

/**
 * Stand-in for Bukkit's item stack: a material, an amount, a damage value and the colour its meta
 * gives it. Two stacks are equal when all four are.
 */
public class ItemStack {
	private final Material type;
	private final int amount;
	private final short damage;
	protected Color color;

	public ItemStack(Material type) {
		this(type, 1);
	}

	public ItemStack(Material type, int amount) {
		this(type, amount, (short) 0);
	}

	public ItemStack(Material type, int amount, short damage) {
		this.type = type;
		this.amount = amount;
		this.damage = damage;
	}

	public ItemStack(ItemStack stack) {
		this(stack.type, stack.amount, stack.damage);
		color = stack.color;
	}

	public Material getType() {
		return type;
	}

	public int getAmount() {
		return amount;
	}

	public short getDurability() {
		return damage;
	}

	/**
	 * A copy of the stack's meta; it takes effect once handed back to setItemMeta.
	 */
	public ItemMeta getItemMeta() {
		Meta meta = new Meta();
		meta.color = color;
		return meta;
	}

	public boolean setItemMeta(ItemMeta meta) {
		color = ((Meta) meta).color;
		return true;
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof ItemStack stack && type == stack.type && amount == stack.amount
				&& damage == stack.damage && Objects.equals(color, stack.color);
	}

	@Override
	public int hashCode() {
		return Objects.hash(type, amount, damage, color);
	}

	@Override
	public String toString() {
		return type + "x" + amount + (damage != 0 ? ":" + damage : "") + (color != null ? "(" + color + ")" : "");
	}

	private static class Meta implements LeatherArmorMeta {
		private Color color;

		@Override
		public void setColor(Color color) {
			this.color = color;
		}
	}
}
