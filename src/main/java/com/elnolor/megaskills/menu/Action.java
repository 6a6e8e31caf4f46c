/*
 * The click behaviours a menu slot can carry, with NOTHING as the default.
 */
package com.elnolor.megaskills.menu;

public enum Action {
	UPGRADE, POINT_COUNT,
	
	NOTHING;
}
