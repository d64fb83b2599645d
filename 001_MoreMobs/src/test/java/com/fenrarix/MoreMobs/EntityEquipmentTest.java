/*
 * Checks the EntityEquipment getters and setters for its five slots on a skeleton, a zombie, a pig
 * zombie and a spider, then checks the server's list output. Each mob gets the same five items,
 * and the first three must give back exactly those items. The spider must give back nothing.
 */
package com.fenrarix.MoreMobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.craftbukkit.StandIn;
import org.bukkit.entity.LivingEntity;
import org.bukkit.inventory.ItemStack;
import org.junit.Test;

public class EntityEquipmentTest {

	@Test
	public void setsAndGetsTheFiveSlotsOfSkeletonsZombiesAndPigZombiesOnly() throws Exception {
		// Zero chances keep the skeleton from bringing a wolf, and keep the zombie, pig zombie and
		// spider from being replaced, so the four mobs keep ids 1 to 4.
		StandIn s = StandIn.fresh("hellhoundChance: 0", "giantZombieChance: 0", "pigJockeyChance: 0", "wraithChance: 0");
		s.run("spawn SKELETON", "spawn ZOMBIE", "spawn PIG_ZOMBIE", "spawn SPIDER");
		List<ItemStack> items = List.of(new ItemStack(Material.BOW), new ItemStack(Material.DIAMOND, 2),
				new ItemStack(Material.EMERALD), new ItemStack(Material.IRON_CHESTPLATE), new ItemStack(Material.PUMPKIN));
		for (int id = 1; id <= 4; id++) {
			LivingEntity mob = (LivingEntity) s.server.entities.get(id);
			EntityEquipment.setWeapon(mob, items.get(0));
			EntityEquipment.setBoots(mob, items.get(1));
			EntityEquipment.setPants(mob, items.get(2));
			EntityEquipment.setChestplate(mob, items.get(3));
			EntityEquipment.setHelmet(mob, items.get(4));
			// Only the spider, id 4, ignores the setters: its helmet reads null, and its list line
			// shows no slots.
			if (id < 4) {
				assertEquals(items, List.of(EntityEquipment.getWeapon(mob), EntityEquipment.getBoots(mob),
						EntityEquipment.getPants(mob), EntityEquipment.getChestplate(mob), EntityEquipment.getHelmet(mob)));
			} else {
				assertNull(EntityEquipment.getHelmet(mob));
			}
		}
		// Slots print in the order hand, boots, pants, chestplate, helmet, each as MATERIALxcount,
		// so the stack of two diamonds shows as DIAMONDx2.
		String worn = " world 0 64 0 20/20 hand=BOWx1 boots=DIAMONDx2 pants=EMERALDx1 chestplate=IRON_CHESTPLATEx1 helmet=PUMPKINx1\n";
		assertTrue(s.run("list").endsWith("1 SKELETON" + worn + "2 ZOMBIE" + worn + "3 PIG_ZOMBIE" + worn + "4 SPIDER world 0 64 0 16/16\n"));
	}
}
