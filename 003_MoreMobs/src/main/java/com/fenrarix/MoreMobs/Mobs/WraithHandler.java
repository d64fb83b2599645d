/*
 * Dresses a zombie as a wraith with a skull helmet, a black leather chestplate, an iron hoe and
 * invisibility, first replacing any non-zombie mob with a new zombie. Recognition checks those
 * three items and logs each matched step through plugin.debug. Its attack teleports a weakened
 * player to the configured wraith hell location when that feature is enabled, and announces it to
 * the server.
 */
package com.fenrarix.MoreMobs.Mobs;

import com.fenrarix.MoreMobs.MoreMobsCore;

import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.entity.Zombie;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.LeatherArmorMeta;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class WraithHandler implements BaseMobHandler {

	MoreMobsCore plugin;

	public WraithHandler(MoreMobsCore p) {
		plugin = p;
	}

	@Override
	public void create(Entity baseMob) {
		if (baseMob instanceof Zombie) {
			Zombie zom = (Zombie) baseMob;
			setup(zom);
		} else {
			Zombie z = (Zombie) baseMob.getWorld().spawnEntity(baseMob.getLocation(), EntityType.ZOMBIE);
			setup(z);
			baseMob.remove();
		}

	}

	@Override
	public boolean isThisType(Entity entity) {
		plugin.debug("isThistType called");
		if (entity instanceof Zombie) {
			EntityEquipment e = ((Zombie) entity).getEquipment();
			// The checks run chestplate, then helmet, then hand, and stop at the first mismatch;
			// the chestplate colour and skull variant that setup applies are not compared.
			if (e.getChestplate().getType() == Material.LEATHER_CHESTPLATE) {
				plugin.debug("chestplate is yes");
				if (e.getHelmet().getType() == Material.SKULL_ITEM) {
					plugin.debug("helmet is yes");
					if (e.getItemInHand().getType() == Material.IRON_HOE) {
						plugin.debug("iteminhand is yes");
						return true;
					}
				}
			}
		}
		return false;
	}

	@Override
	public void Die(EntityDeathEvent event) {

	}

	@Override
	public void specialAttack(Entity thisMob, Entity target) {
		if (target instanceof Player) {
			Player p = (Player) target;
			// Example: a player at 7.5 health is sent away, while one at exactly 8 is not.
			if (p.getHealth() < 8 && plugin.useWraithHell == true) {
				p.teleport(plugin.wraithHellLocation);
				p.getServer().broadcastMessage(p.getName() + " had their soul reaped by a wraith");
			}
		}
	}

	public void setup(Zombie z) {
		EntityEquipment e = z.getEquipment();
		e.setHelmet(new ItemStack(Material.SKULL_ITEM, 1, (short) 1));
		ItemStack chestplate = new ItemStack(Material.LEATHER_CHESTPLATE);
		LeatherArmorMeta m = (LeatherArmorMeta) chestplate.getItemMeta();
		m.setColor(Color.BLACK);
		chestplate.setItemMeta(m);
		e.setChestplate(chestplate);
		e.setItemInHand(new ItemStack(Material.IRON_HOE));
		// A duration of Integer.MAX_VALUE ticks keeps the invisibility on for the mob's lifetime
		// in practice.
		z.addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY, Integer.MAX_VALUE, 1, false));
	}

}
