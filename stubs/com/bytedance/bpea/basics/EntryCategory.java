// Stand-in for com.bytedance.bpea.basics.EntryCategory of ByteDance's privacy-entry (BPEA) SDK, which no registry serves.
package com.bytedance.bpea.basics;

/** Category of a privacy-sensitive entry point. */
public enum EntryCategory {
    BPEA_ENTRY;

    /** The category's label, as recorded with each entry. */
    public String getType() {
        return name().toLowerCase(java.util.Locale.ROOT);
    }
}
