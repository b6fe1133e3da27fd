/*
 * Keeps the set of locked player-inventory indices in memory and mirrors it to dolar_slotlock.json
 * in the Fabric config directory. toggleLock writes the file after every change, while load reads
 * it at startup and falls back to slotlock.json, copying that content into the new file. Index 40
 * is kept out of the set on both paths. isSlotLocked looks up a screen slot only when its
 * inventory is a class_1661.
 */
package com.beltalia.slotlock;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashSet;
import java.util.Set;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1661;
import net.minecraft.class_1735;

public class DolarSlotLockManager {

    /**
     * Holds indices as given by method_34266 on class_1661 slots; the hotbar code elsewhere passes
     * 0 to 8 directly.
     */
    private static final Set<Integer> lockedSlots = new HashSet<>();
    private static final Path CONFIG_PATH = FabricLoader.getInstance().getConfigDir().resolve("dolar_slotlock.json");

    /**
     * Flips membership and persists at once; toggling 3 twice adds it and then removes it, writing
     * the file both times.
     */
    public static void toggleLock(int playerInventoryIndex) {
        // Slot 40 (off-hand) nie moze byc blokowany.
        if (playerInventoryIndex == 40) return;
        if (lockedSlots.contains(playerInventoryIndex)) {
            lockedSlots.remove(playerInventoryIndex);
        } else {
            lockedSlots.add(playerInventoryIndex);
        }
        save();
    }

    public static boolean isLocked(int playerInventoryIndex) {
        // Slot 40 (off-hand) NIGDY nie blokowany.
        if (playerInventoryIndex == 40) return false;
        return lockedSlots.contains(playerInventoryIndex);
    }

    public static boolean isSlotLocked(class_1735 slot) {
        if (slot == null) return false;
        // Stored indices carry no inventory identity, so only class_1661 slots are looked up at
        // all.
        if (!(slot.field_7871 instanceof class_1661)) return false;
        return isLocked(slot.method_34266());
    }

    public static void save() {
        try {
            JsonObject json = new JsonObject();
            JsonArray array = new JsonArray();
            // HashSet iteration order is unspecified, so the saved array order can differ from one
            // save to the next.
            for (int i : lockedSlots) {
                array.add(i);
            }
            json.add("lockedSlots", array);
            // A write failure is swallowed, which leaves the in-memory set as the only copy of the
            // change.
            Files.writeString(CONFIG_PATH, new GsonBuilder().setPrettyPrinting().create().toJson(json));
        } catch (IOException ignored) {}
    }

    public static void load() {
        Path legacy = FabricLoader.getInstance().getConfigDir().resolve("slotlock.json");
        Path source = null;
        // When both files exist the new one wins; the legacy file is read only when the new one is
        // missing.
        if (Files.exists(CONFIG_PATH)) {
            source = CONFIG_PATH;
        } else if (Files.exists(legacy)) {
            source = legacy;
        } else {
            return;
        }
        try {
            String content = Files.readString(source);
            JsonObject json = JsonParser.parseString(content).getAsJsonObject();
            JsonArray array = json.getAsJsonArray("lockedSlots");
            // Cleared only after the content parsed as an object with the array. If a later
            // element fails getAsInt, the loop stops there and the entries added so far stay.
            lockedSlots.clear();
            for (JsonElement e : array) {
                int s = e.getAsInt();
                if (s == 40) continue; // ignoruj off-hand lock.
                lockedSlots.add(s);
            }
            // One-time migration: the legacy content is written under the new name, so later loads
            // read the new file.
            if (source.equals(legacy) && !Files.exists(CONFIG_PATH)) {
                save();
            }
        } catch (Exception ignored) {
        }
    }
}
