package net.minecraft.server;

/**
 * Stand-in for the Minecraft server's living entity: its five equipment slots (0 hand, 1 boots,
 * 2 pants, 3 chestplate, 4 helmet); an empty slot holds null.
 */
public class EntityLiving {
	private final ItemStack[] equipment = new ItemStack[5];

	public ItemStack getEquipment(int slot) {
		return equipment[slot];
	}

	public void setEquipment(int slot, ItemStack item) {
		equipment[slot] = item;
	}
}
