/*
 * Runs the inherited MoreMobsListenerTest cases on this plugin and adds two more: spawns that the
 * plugin must leave unchanged, and a skeleton that has invisibility but an AIR helmet, so it is no
 * hero block.
 */
package com.fenrarix.MoreMobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.bukkit.Material;
import org.bukkit.craftbukkit.StandIn;
import org.bukkit.entity.Skeleton;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.junit.Test;

/**
 * 003's listener tests, run on 002's listener and hero block handler, and what 002 does otherwise.
 */
public class MoreMobsListenerOf002Test extends MoreMobsListenerTest {

	@Test
	public void spawnerAndCancelledSpawnsAreLeftAlone() throws Exception {
		StandIn s = StandIn.fresh("GiantZombieChance: 100");
		// With the chance at 100, a SPAWNER zombie is still kept as a zombie.
		assertEquals("spawned 1 ZOMBIE world 0 64 0 20/20\n1 ZOMBIE world 0 64 0 20/20\n", s.run("spawn ZOMBIE SPAWNER", "list"));
		s.cancelSpawns();
		// A cancelled natural spawn is removed with no giant made in its place.
		assertEquals("spawned 2 ZOMBIE world 0 64 0 20/20\nremoved 2\n", s.run("spawn ZOMBIE"));
	}

	@Test
	public void anInvisibleSkeletonWithAnEmptyHelmetIsNoHeroBlock() throws Exception {
		StandIn s = StandIn.fresh();
		s.run("spawn SKELETON CUSTOM");
		Skeleton skeleton = (Skeleton) s.server.entities.get(1);
		skeleton.addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY, 100, 1));
		skeleton.getEquipment().setHelmet(new ItemStack(Material.AIR));
		// Invisibility alone is not enough: the AIR helmet keeps isThisType false.
		assertFalse(((MoreMobsCore) s.plugin).HBH.isThisType(skeleton));
	}
}
