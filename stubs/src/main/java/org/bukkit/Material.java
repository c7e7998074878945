// Bukkit API stand-in.
package org.bukkit;

public enum Material {
	EMERALD_BLOCK, REDSTONE_BLOCK
}
