package org.bukkit.craftbukkit.entity;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.server.EntityLiving;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.craftbukkit.inventory.CraftItemStack;
import org.bukkit.entity.Bat;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Giant;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.MagmaCube;
import org.bukkit.entity.Pig;
import org.bukkit.entity.Player;
import org.bukkit.entity.Skeleton;
import org.bukkit.entity.Slime;
import org.bukkit.entity.Squid;
import org.bukkit.entity.Wolf;
import org.bukkit.entity.Zombie;
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * Stand-in for CraftBukkit's living entity: health and maximum health by type, potion effects,
 * target and killer, and the equipment that its server-side handle holds, which it also serves as
 * its EntityEquipment. The state of zombies, slimes and wolves is kept here too; the nested classes
 * give each type the Bukkit interface it has.
 */
public class CraftLivingEntity extends CraftEntity implements LivingEntity, EntityEquipment {
	private static final String[] SLOTS = { "hand", "boots", "pants", "chestplate", "helmet" };
	private final EntityLiving handle = new EntityLiving();
	private final Map<PotionEffectType, PotionEffect> effects = new EnumMap<>(PotionEffectType.class);
	private final int maxHealth;
	private int health;
	private LivingEntity target;
	private Player killer;
	private int size;
	private boolean baby;
	private boolean angry;

	public CraftLivingEntity(EntityType type, Location location) {
		super(type, location);
		maxHealth = switch (type) {
		case GIANT -> 100;
		case WOLF -> 8;
		case PIG, SQUID -> 10;
		case BAT -> 6;
		case SPIDER -> 16;
		// A slime or magma cube gets 20 here whatever its size, whereas in Minecraft a slime's
		// maximum health is the square of its size.
		default -> 20;
		};
		health = maxHealth;
	}

	public EntityLiving getHandle() {
		return handle;
	}

	@Override
	public int getHealth() {
		return health;
	}

	@Override
	public int getMaxHealth() {
		return maxHealth;
	}

	@Override
	public void setHealth(int health) {
		if (health < 0 || health > maxHealth) {
			throw new IllegalArgumentException("Health must be between 0 and " + maxHealth + ", not " + health);
		}
		this.health = health;
	}

	@Override
	public EntityEquipment getEquipment() {
		return this;
	}

	@Override
	public ItemStack getItemInHand() {
		return slot(0);
	}

	@Override
	public void setItemInHand(ItemStack item) {
		slot(0, item);
	}

	@Override
	public ItemStack getChestplate() {
		return slot(3);
	}

	@Override
	public void setChestplate(ItemStack item) {
		slot(3, item);
	}

	@Override
	public ItemStack getHelmet() {
		return slot(4);
	}

	@Override
	public void setHelmet(ItemStack item) {
		slot(4, item);
	}

	/**
	 * The server-side slot, read and written as a Bukkit stack.
	 */
	private ItemStack slot(int slot) {
		return new CraftItemStack(handle.getEquipment(slot));
	}

	private void slot(int slot, ItemStack item) {
		handle.setEquipment(slot, new CraftItemStack(item).getHandle());
	}

	@Override
	public boolean addPotionEffect(PotionEffect effect) {
		// Always replaces any effect of the same type and returns true, whereas Bukkit refuses an
		// effect whose type is already active unless forced, returning false; effects here also
		// never run out.
		effects.put(effect.getType(), effect);
		return true;
	}

	@Override
	public boolean hasPotionEffect(PotionEffectType type) {
		return effects.containsKey(type);
	}

	@Override
	public Player getKiller() {
		return killer;
	}

	public void setKiller(Player killer) {
		this.killer = killer;
	}

	public void setTarget(LivingEntity target) {
		this.target = target;
	}

	public boolean isBaby() {
		return baby;
	}

	public void setBaby(boolean baby) {
		this.baby = baby;
	}

	public int getSize() {
		return size;
	}

	/**
	 * Only stores the size; unlike Minecraft, health and maximum health stay as they were.
	 */
	public void setSize(int size) {
		this.size = size;
	}

	public boolean isAngry() {
		return angry;
	}

	public void setAngry(boolean angry) {
		this.angry = angry;
	}

	@Override
	protected String details() {
		StringBuilder details = new StringBuilder(" " + health + "/" + maxHealth);
		for (int slot = 0; slot < SLOTS.length; slot++) {
			ItemStack item = slot(slot);
			if (item.getType() != Material.AIR) {
				details.append(" " + SLOTS[slot] + "=" + item);
			}
		}
		effects.values().forEach(effect -> details.append(" " + effect));
		return details + (size > 0 ? " size=" + size : "") + (baby ? " baby" : "") + (angry ? " angry" : "")
				+ (target != null ? " target=" + target.getEntityId() : "");
	}

	static class CraftZombie extends CraftLivingEntity implements Zombie {
		CraftZombie(EntityType type, Location location) {
			super(type, location);
		}
	}

	static class CraftGiant extends CraftLivingEntity implements Giant {
		CraftGiant(EntityType type, Location location) {
			super(type, location);
		}
	}

	static class CraftSkeleton extends CraftLivingEntity implements Skeleton {
		CraftSkeleton(EntityType type, Location location) {
			super(type, location);
		}
	}

	static class CraftSlime extends CraftLivingEntity implements Slime {
		CraftSlime(EntityType type, Location location) {
			super(type, location);
			setSize(1);
		}
	}

	static class CraftMagmaCube extends CraftSlime implements MagmaCube {
		CraftMagmaCube(EntityType type, Location location) {
			super(type, location);
		}
	}

	static class CraftWolf extends CraftLivingEntity implements Wolf {
		CraftWolf(EntityType type, Location location) {
			super(type, location);
		}
	}

	static class CraftPig extends CraftLivingEntity implements Pig {
		CraftPig(EntityType type, Location location) {
			super(type, location);
		}
	}

	static class CraftBat extends CraftLivingEntity implements Bat {
		CraftBat(EntityType type, Location location) {
			super(type, location);
		}
	}

	static class CraftSquid extends CraftLivingEntity implements Squid {
		CraftSquid(EntityType type, Location location) {
			super(type, location);
		}
	}
}
