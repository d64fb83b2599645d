package org.bukkit.craftbukkit.entity;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.minecart.StorageMinecart;
import org.bukkit.event.entity.EntityDamageEvent;

/**
 * Stand-in for CraftBukkit's entity: an id, a type and a location, kept by the server while it is
 * in a world.
 */
public class CraftEntity implements Entity {
	private final int id;
	private final EntityType type;
	private Location location;
	private Entity passenger;
	private int fireTicks;
	private EntityDamageEvent lastDamageCause;

	public CraftEntity(EntityType type, Location location) {
		this.type = type;
		this.location = location;
		id = getServer().nextEntityId();
		getServer().entities.put(id, this);
	}

	/**
	 * A new entity of that type, of the class that Bukkit gives it.
	 */
	public static CraftEntity create(EntityType type, Location location) {
		return switch (type) {
		case ZOMBIE, PIG_ZOMBIE -> new CraftLivingEntity.CraftZombie(type, location);
		case GIANT -> new CraftLivingEntity.CraftGiant(type, location);
		case SKELETON -> new CraftLivingEntity.CraftSkeleton(type, location);
		case SLIME -> new CraftLivingEntity.CraftSlime(type, location);
		case MAGMA_CUBE -> new CraftLivingEntity.CraftMagmaCube(type, location);
		case WOLF -> new CraftLivingEntity.CraftWolf(type, location);
		case PIG -> new CraftLivingEntity.CraftPig(type, location);
		case BAT -> new CraftLivingEntity.CraftBat(type, location);
		case SQUID -> new CraftLivingEntity.CraftSquid(type, location);
		case MINECART_CHEST -> new CraftStorageMinecart(type, location);
		default -> new CraftLivingEntity(type, location);
		};
	}

	@Override
	public int getEntityId() {
		return id;
	}

	@Override
	public EntityType getType() {
		return type;
	}

	@Override
	public Server getServer() {
		return location.getWorld().getServer();
	}

	@Override
	public World getWorld() {
		return location.getWorld();
	}

	@Override
	public Location getLocation() {
		return location;
	}

	@Override
	public boolean teleport(Location location) {
		// Always succeeds and just moves the entity, whereas CraftBukkit refuses, returning false,
		// when the entity is dead or carries a passenger.
		this.location = location;
		System.out.println(id + " teleported to " + location);
		return true;
	}

	@Override
	public void remove() {
		getServer().entities.remove(id);
		System.out.println("removed " + id);
	}

	@Override
	public boolean isValid() {
		return getServer().entities.containsKey(id);
	}

	@Override
	public Entity getPassenger() {
		return passenger;
	}

	@Override
	public boolean setPassenger(Entity passenger) {
		// Only records the passenger; Bukkit also makes that entity ride this one.
		this.passenger = passenger;
		return true;
	}

	@Override
	public int getFireTicks() {
		return fireTicks;
	}

	@Override
	public void setFireTicks(int ticks) {
		fireTicks = ticks;
	}

	@Override
	public EntityDamageEvent getLastDamageCause() {
		return lastDamageCause;
	}

	@Override
	public void setLastDamageCause(EntityDamageEvent event) {
		lastDamageCause = event;
	}

	/**
	 * What is set beside the type and place, for the stand-in's list.
	 */
	protected String details() {
		return "";
	}

	@Override
	public String toString() {
		return id + " " + type + " " + location + details() + (fireTicks > 0 ? " fire=" + fireTicks : "")
				+ (passenger != null ? " passenger=" + passenger.getEntityId() : "");
	}

	static class CraftStorageMinecart extends CraftEntity implements StorageMinecart {
		CraftStorageMinecart(EntityType type, Location location) {
			super(type, location);
		}
	}
}
