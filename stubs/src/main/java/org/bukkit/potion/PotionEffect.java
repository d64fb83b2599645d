package org.bukkit.potion;

import org.bukkit.entity.LivingEntity;

/**
 * Stand-in for Bukkit's potion effect: a type, a duration in ticks and an amplifier.
 */
public class PotionEffect {
	private final PotionEffectType type;
	private final int duration;
	private final int amplifier;

	public PotionEffect(PotionEffectType type, int duration, int amplifier) {
		this.type = type;
		this.duration = duration;
		this.amplifier = amplifier;
	}

	/**
	 * This stub drops ambient, unlike Bukkit, which keeps it for isAmbient.
	 */
	public PotionEffect(PotionEffectType type, int duration, int amplifier, boolean ambient) {
		this(type, duration, amplifier);
	}

	public PotionEffectType getType() {
		return type;
	}

	public boolean apply(LivingEntity entity) {
		return entity.addPotionEffect(this);
	}

	@Override
	public String toString() {
		return type + ":" + duration + ":" + amplifier;
	}
}
