// Stand-in for the host's enum net.minecraft.util.datafix.DataFixTypes (only passed as null).
package net.minecraft.util.datafix;

public enum DataFixTypes {
    SAVED_DATA_COMMAND_STORAGE
}
