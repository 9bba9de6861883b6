// Stand-in for WorldGuard's StateFlag: the plugin only declares a field of this type.
package com.sk89q.worldguard.protection.flags;

public class StateFlag {
}
